package app.catalog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest of passwords (and of the unused request sign) before they are sent.
 */
public class DigestUtil {

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String digest(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Hands the text on as it is. TokenStore.cipherText is an encoded API key that is kept hidden:
     * no decoder is written for it, so the key is sent still encoded. The replacement server does
     * not check the key.
     */
    public static String decode(String text) {
        return text;
    }
}
