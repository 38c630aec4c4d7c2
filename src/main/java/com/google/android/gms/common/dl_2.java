/*
 * Hands its constructor bytes to the parent class and overrides b() with one fixed-argument call.
 */
package com.google.android.gms.common;

final class dl_2 extends i_2.bc_2 {
    dl_2(byte[] anchorBytes) {
        super(anchorBytes);
    }

    @Override
    protected byte[] b() {
        return i_2.a_2.a("");
    }
}
