/*
 * Hands its byte array to the superclass and overrides b() to return i_2.a_2.a's result.
 */
package com.google.android.gms.common;

final class dz_2
extends i_2.bc_2 {
    dz_2(byte[] byArray) {
        super(byArray);
    }

    @Override
    protected byte[] b() {
        return i_2.a_2.a("");
    }
}
