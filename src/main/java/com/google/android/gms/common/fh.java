/*
 * Passes its bytes up to i_2.bc_2 and answers b() through i_2.a_2.a.
 */
package com.google.android.gms.common;

final class fh extends i_2.bc_2{

    fh(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return i_2.a_2.a("");
    }

}
