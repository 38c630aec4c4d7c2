package com.google.android.gms.common;

/**
 * A {@link i_2.bc_2} whose bytes are decoded from an empty string.
 */
final class da_2 extends i_2.bc_2 {
    da_2(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected byte[] b() {
        return i_2.a_2.a("");
    }
}
