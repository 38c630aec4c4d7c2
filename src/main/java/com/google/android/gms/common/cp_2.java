/*
 * Subclasses i_2.bc_2, passing its byte array to the superclass and overriding b().
 */
package com.google.android.gms.common;

final class cp_2 extends i_2.bc_2
{
    cp_2(byte bytes[])
    {
        super(bytes);
    }

    @Override
    protected final byte[] b()
    {
        return i_2.a_2.a("");
    }
}
