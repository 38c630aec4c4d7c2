package util;

import app.catalog.CountryData;

import java.util.HashMap;

/**
 * Country flags by English name, as CountryData keeps them.
 */
public class CountryFlags {

    public static HashMap<String, Integer> getFlags() {
        return CountryData.buildFlagMap();
    }
}
