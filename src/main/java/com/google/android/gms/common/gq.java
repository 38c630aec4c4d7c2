/*
 * Passes constructor bytes to bc_2; b returns what i_2.a_2.a gives for a fixed literal.
 */
package com.google.android.gms.common;

final class gq extends i_2.bc_2 {
    gq(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return i_2.a_2.a("");
    }
}
