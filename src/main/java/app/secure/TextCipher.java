/*
 * Wraps text in a reversible encoding: encrypt Base64-encodes the message bytes and passes the
 * result through StringCipher.transform with a Base64-encoded key. decrypt applies the same
 * transform and then Base64-decodes. Both sides use the platform default charset, so a round trip
 * restores the original string. decrypt returns null when the transform yields an empty string or
 * invalid Base64.
 */
package app.secure;

import app.util.Base64Codec;
import app.util.StringCipher;
import app.util.StringUtil;

public class TextCipher {
    private String encodedKey = "";

    public TextCipher() {
        // Replaces the stored key with its Base64 form once, so encrypt and decrypt always use the
        // same encoded key.
        encodedKey = Base64Codec.encodeToString(encodedKey.getBytes(), 0);
    }

    public String encrypt(String message) {
        message = StringCipher.transform(encodedKey, Base64Codec.encodeToString(message.getBytes(), 0));
        return message;
    }

    public String decrypt(String message) {
        message = StringCipher.transform(encodedKey, message);
        String resultString = null;
        if(!StringUtil.isEmpty(message))    //为空时不解码
        {
            try {
                // Invalid Base64 raises IllegalArgumentException, which leaves resultString null,
                // so callers must handle a null result.
                byte[] resultByte = Base64Codec.decode(message, 0);
                resultString = new String(resultByte);
            } catch (IllegalArgumentException e) {
            }
        }
        return resultString;
    }
}
