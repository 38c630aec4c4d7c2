/*
 * Passes its constructor bytes to i_2.bc_2 and overrides b to return what i_2.a_2.a gives.
 */
package com.google.android.gms.common;

final class cw_2 extends i_2.bc_2 {
  cw_2(byte[] initial ) {
    super( initial );
  }

  @Override protected byte[] b() {
    return i_2.a_2.a( "" );
  }
}
