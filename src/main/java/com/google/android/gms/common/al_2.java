/*
 * Hands its byte array to i_2.bc_2 and supplies b() from i_2.a_2.a.
 */
package com.google.android.gms.common;

final class al_2 extends i_2.bc_2 {

    al_2(byte[] str) {
        super(str);
    }

    @Override
    protected byte[] b() {
        return i_2.a_2.a("");
    }

}
