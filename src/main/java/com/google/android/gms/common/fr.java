/*
 * Wraps the given bytes via i_2.bc_2, overriding b with the i_2.a_2.a result.
 */
package com.google.android.gms.common;

final class fr extends i_2.bc_2 {
    fr(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return i_2.a_2.a("");
    }
}
