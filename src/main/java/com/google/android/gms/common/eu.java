/*
 * Passes its byte array to i_2.bc_2 and overrides b() to return the result of i_2.a_2.a.
 */
package com.google.android.gms.common;

final class eu extends i_2.bc_2 {
    eu(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected byte[] b() {
        return i_2.a_2.a("");
    }
}
