package util;

import app.catalog.AlertUtils;

/**
 * Text helpers some screens reach under this name.
 */
public class StringHelper {

    /**
     * The title behind its city in brackets, as AlertUtils.formatTitle.
     */
    public static String formatTitle(String city, String title) {
        return AlertUtils.formatTitle(city, title);
    }
}
