package com.galmetra.apartsman.alipay;

import android.util.Base64;

/**
 * Base64 text of bytes and back, without line breaks, for RsaSigner's keys and signatures.
 */
class Base64Util {
    static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
