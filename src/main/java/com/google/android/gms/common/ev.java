/*
 * Hands its byte array to the i_2.bc_2 constructor; b() returns whatever i_2.a_2.a produces.
 */
package com.google.android.gms.common;

final class ev extends i_2.bc_2 {
    ev(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected byte[] b() {
        return i_2.a_2.a("");
    }
}
