package com.google.android.gms.common;

final class cm_2 extends i_2.bc_2 {

    cm_2(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        // Bytes of the empty string
        return i_2.a_2.a("");
    }
}
