package com.google.android.gms.common;

import java.nio.charset.StandardCharsets;

/**
 * Base of this package's byte holders: each subclass is built with its bytes and gives its own
 * through b().
 */
final class i_2 {

    abstract static class bc_2 {
        final byte[] bytes;

        bc_2(byte[] bytes) {
            this.bytes = bytes;
        }

        protected abstract byte[] b();
    }

    static final class a_2 {
        /**
         * The string's bytes, one byte per char.
         */
        static byte[] a(String s) {
            return s.getBytes(StandardCharsets.ISO_8859_1);
        }
    }
}
