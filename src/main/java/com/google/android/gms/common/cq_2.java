package com.google.android.gms.common;

final class cq_2 extends i_2.bc_2 {

	cq_2(byte[] bytes) {
    	super(bytes);
    }
    
	// Bytes of the empty string
    @Override
    protected byte[] b() {
    	return i_2.a_2.a("");
    }
}
