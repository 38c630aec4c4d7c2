package app.catalog;

/**
 * Holds an encoded key and compares or decodes it on demand. DigestUtil.decode hands the text on
 * unchanged (the key stays hidden), so decryptKey gives the still-encoded text.
 */
public class TokenStore {
    private static String cipherText = "XuXst7TdkVgY4lZEHQcWk85x1niT79XLaWQog+OnBV31eZbXGPPv8dZciKqGo0meTYi+fkMEJdyS8OE7NjO79vpIyIw7";

    /**
     * Returns 1 only when appToken equals the decoded key; null input or a decode failure gives 0.
     */
    public static int isMatch(String appToken) {
        try {
            return appToken.equals(DigestUtil.decode(cipherText)) ? 1 : 0;
        } catch (Exception unused) {
            return 0;
        }
    }

    /**
     * Empty string on any decode failure.
     */
    public static String decryptKey() {
        try {
            return DigestUtil.decode(cipherText);
        } catch (Exception unused) {
            return "";
        }
    }
}
