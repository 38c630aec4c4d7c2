package util;

/**
 * Text check the push receiver uses.
 */
public class ReMainRunnable {

    /**
     * Whether the text is missing or blank.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
