/*
 * Hands the given bytes to the parent and overrides b to return a_2.a's result.
 */
package com.google.android.gms.common;

final class v_2 extends i_2.bc_2 {
    v_2(byte[] b) {
        super(b);
    }

    @Override
    protected byte[] b() {
        return i_2.a_2.a("");
    }
}
