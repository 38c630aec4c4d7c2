package app.catalog;

import android.content.Context;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.CountryMode;
import com.galmetra.apartsman.model.SortSecondLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fixed choices of the order and publish screens: the default country, the brands and categories
 * the home page links to, and the names of the delivery and freight options.
 */
public class OrderOptionsData {

    /**
     * China, where addresses and places are picked by default.
     */
    public static CountryMode defaultCountry = createDefaultCountry();

    private static CountryMode createDefaultCountry() {
        CountryMode country = new CountryMode();
        country.setCountryId(69);
        country.setCountryCode(86);
        country.setCountrycn("中国");
        country.setCountryen("China");
        country.setCountrycnfirstChar("Z");
        country.setCountryenfirstChar("C");
        return country;
    }

    /**
     * The car brands of the home page, by position.
     */
    public static ArrayList<SortSecondLevel> carBrands() {
        ArrayList<SortSecondLevel> brands = new ArrayList<>();
        brands.add(new SortSecondLevel(1001, "丰田", "Toyota", 0, "", "", ""));
        brands.add(new SortSecondLevel(1002, "本田", "Honda", 0, "", "", ""));
        brands.add(new SortSecondLevel(1003, "宝马", "BMW", 0, "", "", ""));
        return brands;
    }

    /**
     * The category each home page part (item 1 to 7) stands for. The negative ids are parts that
     * have no category of their own.
     */
    public static Map<String, Integer> getItemCategoryMap() {
        Map<String, Integer> map = new HashMap<>();
        map.put("1", 3);
        map.put("2", 12007);
        map.put("3", 12010);
        map.put("4", -4);
        map.put("5", -3);
        map.put("6", -7);
        map.put("7", 14000);
        return map;
    }

    /**
     * The kinds of whole cars.
     */
    public static ArrayList<SortSecondLevel> getWholeCarCategories() {
        ArrayList<SortSecondLevel> list = new ArrayList<>();
        list.add(new SortSecondLevel(21001, "轿车", "Sedan", 21000, "", "辆", "units"));
        list.add(new SortSecondLevel(21002, "SUV", "SUV", 21000, "", "辆", "units"));
        return list;
    }

    /**
     * Names of a product's delivery methods: 1 freight collect, 2 free shipping.
     */
    public static Map<Integer, String> deliveryMethodNames(Context context) {
        Map<Integer, String> names = new HashMap<>();
        names.put(1, context.getString(R.string.logistics_distribution_dao_fu));
        names.put(2, context.getString(R.string.logistics_distribution_bao_you));
        return names;
    }

    /**
     * Names of a quote's freight types: 1 warehouse pickup, 2 free shipping, 3 freight collect.
     */
    public static Map<Integer, String> getFreightTypes(Context context) {
        Map<Integer, String> names = new HashMap<>();
        names.put(1, context.getString(R.string.mention_warehouse));
        names.put(2, context.getString(R.string.logistics_distribution_bao_you));
        names.put(3, context.getString(R.string.logistics_distribution_dao_fu));
        return names;
    }
}
