package com.google.android.gms.common;

final class p_2 extends i_2.bc_2 {
    p_2(byte[] bytes) {
        super(bytes);
    }

    // Bytes produced from an empty string.
    @Override
    protected byte[] b() {
        return i_2.a_2.a("");
    }
}
