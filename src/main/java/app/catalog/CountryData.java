package app.catalog;

import com.galmetra.apartsman.R;

import java.util.HashMap;

/**
 * Flags of the countries, by English name.
 */
public class CountryData {

    /**
     * Flag image per country. Only China's flag is among the app's images, so the other countries
     * are absent and callers leave their flag out.
     */
    public static HashMap<String, Integer> buildFlagMap() {
        HashMap<String, Integer> flags = new HashMap<>();
        flags.put("China", R.mipmap.flag_china);
        return flags;
    }
}
