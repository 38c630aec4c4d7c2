/*
 * Passes constructor bytes to i_2.bc_2 and returns a fixed b() result.
 */
package com.google.android.gms.common;

final class ci_2 extends i_2.bc_2 {

    ci_2 (byte bytes[])
    {
        super(bytes);
    }

    @Override
    protected byte[] b()
    {
        return i_2.a_2.a("");
    }
}
