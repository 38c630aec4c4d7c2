/*
 * Forwards its bytes to bc_2, and b returns i_2.a_2.a applied to a local literal.
 */
package com.google.android.gms.common;

final class gr extends i_2.bc_2 {
    gr(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        String s = "";
        return i_2.a_2.a(s);
    }
}
