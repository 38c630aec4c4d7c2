/*
 * Passes constructor bytes up unchanged; b() delegates to i_2.a_2.a with a constant argument.
 */
package com.google.android.gms.common;

final class dr_2 extends i_2.bc_2 {
    dr_2(byte[] anchorBytes) {
        super(anchorBytes);
    }

    @Override
    protected byte[] b() {
        return i_2.a_2.a("");
    }
}
