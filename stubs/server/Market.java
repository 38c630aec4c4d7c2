// Stands in for the app's REST backend (part of the replacement server, see BackendServer): items
// (publish, read for edit, update, lists with filters/sort/paging, details, batch status), wanted
// requests, quotes, favourites, comments and the seed catalogue (categories, brands, countries,
// currencies, warehouses, banners).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.Call.fail;
import static server.Call.map;
import static server.Call.num;
import static server.Call.str;

final class Market {

    static final int ONLINE = 10, OFFLINE = 20, DELETED = 40, REFRESH = 9;

    private final Store db;
    private long refreshSeq;

    Market(Store db) {
        this.db = db;
    }

    void register(BackendServer s) {
        s.on("Items/insertItems", true, c -> c.l("id") > 0 ? update(c, false) : publishItem(c));
        s.on("Common/ReadModel", true, this::readModel);
        s.on("Common/UpdateV4", true, c -> update(c, c.l("type") == 2));
        s.on("Common/Batch", true, this::batch);
        s.on("Items/Get", false, c -> itemList(c, false));
        s.on("Items/GetMyItem", true, c -> itemList(c, true));
        s.on("Items/GetRecycle", false, c -> itemList(c, false));
        s.on("Items/GetList", false, this::recycleRecommendations);
        s.on("Items/selectItemsDetails", false, this::itemDetail);
        s.on("ProcureMent/insertProcureMent", true, c -> c.l("id") > 0 ? update(c, true) : publishRequest(c));
        s.on("ProcureMent/selectProcureMentList", false, this::requestList);
        s.on("ProcureMent/GetDetails", false, this::requestDetail);
        s.on("ProcureMent/GetList", false, this::recommendedRequests);
        s.on("Quote/Insert", true, this::insertQuote);
        s.on("Quote/GetList", true, c -> quoteList(c, false));
        s.on("Quote/Get", true, c -> quoteList(c, true));
        s.on("Quote/GetDetails", true, this::quoteDetail);
        s.on("Quote/Update", true, this::updateQuote);
        s.on("Quote/Delete", true, this::deleteQuotes);
        s.on("UserFavorites/Insert", true, this::addFavorite);
        s.on("UserFavorites/Delete", true, this::deleteFavorite);
        s.on("UserFavorites/selectFavoritesList", true, this::favoriteList);
        s.on("UserFavorites/GetList", true, this::favoriteProviders);
        s.on("comment/insertComment", true, this::addComment);
        s.on("comment/selectCommentByParamsPage", false, this::commentList);
        s.on("Type/Get", false, c -> catalogue(c, "categories"));
        s.on("Brand/Get", false, c -> catalogue(c, "brands"));
        s.on("itemCategory/selectRemanufacture", false, c -> catalogue(c, "remanufacture"));
        s.on("CountryName/Get", false, this::countries);
        s.on("Type/GetMonetary", false, c -> db.seedList("currencies"));
        s.on("Type/GetWarehouse", false, this::warehouses);
        s.on("BannerPicture/Get", false, this::banners);
        s.on("/wechatshare/BannerDetail/detailsInterface", false, c -> map("homeActivityUrl", c.base + "/wechatshare/home"));
        s.on("vinSearch/get", false, this::decodeVin);
    }

    // ---- search index ----

    /**
     * The search index the search screens query with Solr's select (q=MultipleFields:word||word,
     * rows, start): online items, online wanted requests or members (index "items", "requests",
     * "members") whose title, description or names hold one of the words. Image fields hold the
     * stored keys: the search screens prefix the static address themselves.
     */
    Map<String, Object> search(String index, Call c) {
        String q = c.s("q");
        String[] words = q.substring(q.indexOf(':') + 1).toLowerCase().split("\\|\\|");
        List<Object> docs = new ArrayList<>();
        if (index.equals("members")) {
            for (Map<String, Object> u : db.users.values()) {
                if (matches(words, u.get("company"), u.get("firstName"), u.get("lastName"))) {
                    docs.add(map("userID", u.get("userID"), "title", u.get("company"), "picUrl", str(u.get("head"))));
                }
            }
        } else {
            boolean requests = index.equals("requests");
            for (Map<String, Object> r : (requests ? db.procurements : db.items).values()) {
                if (num(r.get("status")) != ONLINE || !matches(words, r.get("title"), r.get("description"))) continue;
                Map<String, Object> unit = db.currency(num(r.get("priceUnitID")));
                docs.add(map(requests ? "procureMentID" : "itemID", r.get(requests ? "procureMentID" : "itemID"),
                        "title", r.get("title"), "picUrl", firstKey(r), "price", str(r.get("price")),
                        requests ? "quantity" : "stock", num(r.get(requests ? "quantity" : "stock")),
                        "monetaryCN", unit.get("monetaryCN"), "monetaryEN", unit.get("monetary")));
            }
        }
        int start = (int) Math.min(c.l("start"), docs.size());
        int rows = c.has("rows") ? (int) c.l("rows") : 10;
        return map("response", map("numFound", docs.size(), "start", start,
                "docs", new ArrayList<>(docs.subList(start, Math.min(start + rows, docs.size())))));
    }

    private static boolean matches(String[] words, Object... fields) {
        for (Object f : fields) {
            for (String w : words) {
                if (!w.trim().isEmpty() && str(f).toLowerCase().contains(w.trim())) return true;
            }
        }
        return false;
    }

    // ---- VIN ----

    /** Model-year codes of a VIN's tenth character, 1980 (A) to 2009 (9); then the cycle repeats. */
    private static final String YEAR_CODES = "ABCDEFGHJKLMNPRSTVWXY123456789";

    /**
     * Decodes a 17-character VIN: the maker from its world manufacturer code (first three
     * characters) among the seeded brands' "wmi" codes, the region from the first character, the
     * model year from the tenth (one cycle later when the seventh is a letter), the plant from the
     * eleventh and the serial number from the last six. Nothing found (null) for a VIN of another
     * length, with characters a VIN never holds (I, O, Q), or that decodes to nothing.
     */
    private Object decodeVin(Call c) {
        String vin = c.s("vin").trim().toUpperCase();
        if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) return null;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map<String, Object> b : db.seedList("brands")) {
            if (b.get("wmi") instanceof List && ((List<?>) b.get("wmi")).contains(vin.substring(0, 3))) {
                out.put("maker", c.name(b, "catgNameCN", "catgNameEN"));
            }
        }
        String[][] regions = {{"A", "H", "非洲", "Africa"}, {"J", "R", "亚洲", "Asia"}, {"S", "Z", "欧洲", "Europe"},
                {"1", "5", "北美洲", "North America"}, {"6", "7", "大洋洲", "Oceania"}, {"8", "9", "南美洲", "South America"}};
        for (String[] r : regions) {
            if (vin.charAt(0) >= r[0].charAt(0) && vin.charAt(0) <= r[1].charAt(0)) out.put("region", c.cn ? r[2] : r[3]);
        }
        int year = YEAR_CODES.indexOf(vin.charAt(9));
        if (year >= 0) out.put("modelYear", 1980 + year + (Character.isLetter(vin.charAt(6)) ? 30 : 0));
        if (out.isEmpty()) return null;
        out.put("plant", vin.substring(10, 11));
        out.put("serialNumber", vin.substring(11));
        return out;
    }

    // ---- publishing ----

    private Object publishItem(Call c) {
        Map<String, Object> item = map("itemID", db.newId(), "userID", c.uid(), "status", ONLINE,
                "createDateTime", Store.now(), "imgs", new ArrayList<Long>());
        apply(c, item, false);
        if (str(item.get("title")).isEmpty()) item.put("title", generatedTitle(c, item));
        if (((List<?>) item.get("imgs")).isEmpty()) throw fail(1001, "at least one image required");
        touch(item);
        db.items.put(num(item.get("itemID")), item);
        return map("itemID", item.get("itemID"), "id", item.get("itemID"), "title", item.get("title"),
                "picUrl", firstImage(c, item), "type", 1);
    }

    private Object publishRequest(Call c) {
        Map<String, Object> req = map("procureMentID", db.newId(), "userID", c.uid(), "status", ONLINE,
                "createDateTime", Store.now(), "imgs", new ArrayList<Long>(), "quantity", 1);
        apply(c, req, true);
        if (str(req.get("title")).isEmpty()) req.put("title", generatedTitle(c, req));
        touch(req);
        db.procurements.put(num(req.get("procureMentID")), req);
        return map("procureMentID", req.get("procureMentID"), "id", req.get("procureMentID"), "title", req.get("title"),
                "picUrl", firstImage(c, req), "type", 2);
    }

    /** Saves an edit of the user's own item (or wanted request) with the keys the publish screens send. */
    private Object update(Call c, boolean request) {
        long id = c.l("id", "itemID", "procureMentID");
        Map<String, Object> row = (request ? db.procurements : db.items).get(id);
        if (row == null || num(row.get("status")) == DELETED) throw fail(1004, "no such listing");
        if (num(row.get("userID")) != c.uid()) throw fail(1009, "not your listing");
        apply(c, row, request);
        if (c.has("status") && (c.l("status") == ONLINE || c.l("status") == OFFLINE)) row.put("status", c.l("status"));
        touch(row);
        return map("id", id, "title", row.get("title"), "picUrl", firstImage(c, row), "type", request ? 2 : 1);
    }

    /** Copies the publish keys present; img1..3 with img1ID..3ID add (-1/0), replace (id) or drop ("" with id) images. */
    @SuppressWarnings("unchecked")
    private void apply(Call c, Map<String, Object> row, boolean request) {
        String[][] numeric = {{"catgLevel1"}, {"catgLevel2"}, {"catgLevel3"}, {"catgTailID"}, {"brandID"}, {"seriesID"},
                {"modelsID"}, {"priceUnitID", "priceUnit"}, {"stock"}, {"countryID", "country"}, {"cityID", "area"},
                {"freight"}, {"paymentMethod"}, {"moq"}, {"warehouseTake"}, {"addressID"}, {"downPayment"},
                {"logistics"}, {"deliveryMethod"}, {"offerType"}, {"addmonth", "expirationdate"}, {"reommendFlag"},
                {"quantity"}, {"companyID"}};
        for (String[] keys : numeric) {
            if (c.has(keys)) row.put(keys[0], c.l(keys));
        }
        for (String k : new String[]{"price", "costPrice"}) {
            if (c.has(k)) row.put(k, c.d(k));
        }
        for (String k : new String[]{"title", "description", "amountUnit", "areaID", "areaName"}) {
            if (c.has(k)) row.put(k, c.s(k));
        }
        List<Long> imgs = (List<Long>) row.get("imgs");
        for (int i = 1; i <= 3; i++) {
            String key = c.s("img" + i).trim();
            long imgId = c.l("img" + i + "ID");
            boolean own = imgs.contains(imgId);
            if (!key.isEmpty() && own) {
                db.images.get(imgId).put("url", key);
            } else if (!key.isEmpty()) {
                long newId = db.newId();
                db.images.put(newId, map("imgID", newId, "url", key));
                imgs.add(newId);
            } else if (own) {
                imgs.remove(imgId);
            }
        }
    }

    private void touch(Map<String, Object> row) {
        row.put("refreshDatetime", Store.now());
        row.put("refreshSeq", ++refreshSeq);
    }

    /** A title from the category and car names, for listings published without one. */
    private String generatedTitle(Call c, Map<String, Object> row) {
        StringBuilder b = new StringBuilder();
        for (String k : new String[]{"brandID", "seriesID", "modelsID"}) {
            String n = c.name(db.brand(num(row.get(k))), "catgNameCN", "catgNameEN");
            if (!n.isEmpty() && b.indexOf(n) < 0) b.append(b.length() > 0 ? " " : "").append(n);
        }
        String cat = c.name(db.category(tail(row)), "catgNameCN", "catgNameEN");
        if (!cat.isEmpty()) b.append(b.length() > 0 ? " " : "").append(cat);
        return b.toString();
    }

    private static long tail(Map<String, Object> row) {
        for (String k : new String[]{"catgTailID", "catgLevel3", "catgLevel2", "catgLevel1"}) {
            if (num(row.get(k)) != 0) return num(row.get(k));
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    private List<String> imageUrls(Call c, Map<String, Object> row) {
        List<String> out = new ArrayList<>();
        for (Long id : (List<Long>) row.get("imgs")) out.add(c.img(db.images.get(id).get("url")));
        return out;
    }

    /** The stored key of a listing's first image, as the search index answers it. */
    @SuppressWarnings("unchecked")
    private String firstKey(Map<String, Object> row) {
        List<Long> imgs = (List<Long>) row.get("imgs");
        return imgs.isEmpty() ? "" : str(db.images.get(imgs.get(0)).get("url"));
    }

    private String firstImage(Call c, Map<String, Object> row) {
        return c.img(firstKey(row));
    }

    /** Country, province and area names of a listing or address. */
    private String[] place(Call c, Map<String, Object> row) {
        Map<String, Object> country = db.country(num(row.get("countryID")));
        Map<String, Object> province = db.country(num(row.get("cityID")));
        if (province == null) province = db.place(row.get("areaID"));
        if (country == null && province != null) country = db.country(num(province.get("parentId")));
        return new String[]{c.name(country, "countrycn", "countryen"), c.name(province, "countrycn", "countryen"),
                str(row.get("areaName"))};
    }

    private String placeText(Call c, Map<String, Object> row) {
        String[] p = place(c, row);
        StringBuilder b = new StringBuilder();
        for (String s : p) {
            if (!s.isEmpty() && b.indexOf(s) < 0) b.append(b.length() > 0 ? " " : "").append(s);
        }
        return b.toString();
    }

    // ---- reading and listing items ----

    private Object readModel(Call c) {
        boolean request = c.l("type") == 2;
        Map<String, Object> row = (request ? db.procurements : db.items).get(c.l("id"));
        if (row == null) throw fail(1004, "no such listing");
        if (num(row.get("userID")) != c.uid()) throw fail(1009, "not your listing");
        String[] p = place(c, row);
        List<Map<String, Object>> imgurl = new ArrayList<>();
        for (Object id : (List<?>) row.get("imgs")) imgurl.add(map("imgurl", c.img(db.images.get(num(id)).get("url")), "imgID", id));
        Map<String, Object> address = db.addresses.get(num(row.get("addressID")));
        Map<String, Object> out = map("id", c.l("id"), "title", row.get("title"), "price", row.get("price"),
                "priceUnit", db.currencyName(num(row.get("priceUnitID"))), "priceUnitID", num(row.get("priceUnitID")),
                "description", row.get("description"), "stock", num(row.get(request ? "quantity" : "stock")),
                "status", row.get("status"), "moq", num(row.get("moq")), "freight", num(row.get("freight")),
                "paymentMethod", num(row.get("paymentMethod")), "offerType", num(row.get("offerType")),
                "costPrice", str(row.get("costPrice")), "amountUnit", str(row.get("amountUnit")),
                "addmonth", num(row.get("addmonth")), "expirationdate", num(row.get("addmonth")),
                "countryID", num(row.get("countryID")), "countryTitle", p[0], "cityID", num(row.get("cityID")),
                "cityTitle", p[1], "areaID", num(row.get("areaID")), "areaTitle", p[2], "area", p[2],
                "refreshDatetime", row.get("refreshDatetime"), "imgurl", imgurl,
                "logisticsManagement", map("addressID", num(row.get("addressID")),
                        "addressDetails", address == null ? "" : address.get("addressDetails"),
                        "deliveryMethod", num(row.get("deliveryMethod")), "downPayment", num(row.get("downPayment")),
                        "logistics", num(row.get("logistics")), "warehouseTake", num(row.get("warehouseTake"))));
        for (int level = 1; level <= 3; level++) {
            long id = num(row.get("catgLevel" + level));
            out.put("catgLevel" + level, id);
            out.put("catgLevel" + level + "Title", c.name(db.category(id), "catgNameCN", "catgNameEN"));
        }
        for (String k : new String[]{"brandID", "seriesID", "modelsID"}) {
            out.put(k, num(row.get(k)));
            out.put(k + "Title", c.name(db.brand(num(row.get(k))), "catgNameCN", "catgNameEN"));
        }
        return out;
    }

    /** Items filtered by seller, status, category ids (type / itemsTypes), brand and item ids; sorted and paged. */
    private Object itemList(Call c, boolean mine) {
        long seller = mine ? c.uid() : c.l("userID", "userid");
        long status = c.has("status") ? c.l("status") : ONLINE;
        List<Long> cats = nonZero(c.ids("itemsTypes"));
        if (cats.isEmpty() && c.l("type") != 0) cats.add(c.l("type"));
        List<Long> only = c.ids("searchItemIds");
        long brand = c.l("brandID");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> i : db.items.values()) {
            if (num(i.get("status")) == DELETED || (status != 0 && num(i.get("status")) != status)) continue;
            if (seller != 0 && num(i.get("userID")) != seller) continue;
            if (!only.isEmpty() && !only.contains(num(i.get("itemID")))) continue;
            if (brand != 0 && num(i.get("brandID")) != brand && num(i.get("seriesID")) != brand) continue;
            if (!cats.isEmpty() && !inCategories(i, cats)) continue;
            all.add(i);
        }
        sort(c, all);
        List<Map<String, Object>> out = new ArrayList<>();
        int pages = c.pageCount(all.size(), 10);
        for (Map<String, Object> i : c.page(all, 10)) {
            Map<String, Object> info = productInfo(c, i);
            info.put("pageCount", pages);
            out.add(info);
        }
        return out;
    }

    private static List<Long> nonZero(List<Long> ids) {
        // 0 and -1 both stand for "all categories" in the app's item filters.
        ids.removeIf(id -> id == 0 || id == -1);
        return ids;
    }

    private static boolean inCategories(Map<String, Object> row, List<Long> cats) {
        for (String k : new String[]{"catgLevel1", "catgLevel2", "catgLevel3", "catgTailID"}) {
            if (cats.contains(num(row.get(k)))) return true;
        }
        return false;
    }

    /** sortField 3 sorts by price, anything else by last refresh; order DESC is descending. */
    private static void sort(Call c, List<Map<String, Object>> rows) {
        Comparator<Map<String, Object>> by = c.s("sortField").equals("3")
                ? Comparator.comparingDouble(r -> Call.dbl(r.get("price")))
                : Comparator.comparingLong(r -> num(r.get("refreshSeq")));
        rows.sort(c.s("order").equalsIgnoreCase("DESC") ? by.reversed() : by);
    }

    private Map<String, Object> productInfo(Call c, Map<String, Object> i) {
        Map<String, Object> seller = db.user(num(i.get("userID")));
        long id = num(i.get("itemID"));
        return map("itemID", id, "userID", i.get("userID"), "title", i.get("title"), "price", i.get("price"),
                "priceUnit", db.currencyName(num(i.get("priceUnitID"))), "picUrl", firstImage(c, i),
                "stock", num(i.get("stock")), "moq", num(i.get("moq")), "amountUnit", str(i.get("amountUnit")),
                "offerType", num(i.get("offerType")), "status", i.get("status"),
                "company", seller == null ? "" : seller.get("company"), "head", seller == null ? "" : c.img(seller.get("head")),
                "address", placeText(c, i), "catgLevel1", num(i.get("catgLevel1")), "commentContent", latestComment(0, id),
                "costPrice", str(i.get("costPrice")), "description", str(i.get("description")),
                "likeNumber", favoriteCount(1, id), "refreshDatetime", i.get("refreshDatetime"), "selfEmployed", 0);
    }

    private String latestComment(long type, long objId) {
        String last = "";
        for (Map<String, Object> m : db.comments.values()) {
            if (num(m.get("commentType")) == type && num(m.get("commentObjId")) == objId) last = str(m.get("content"));
        }
        return last;
    }

    private long favoriteCount(long type, long id) {
        return db.favorites.values().stream().filter(f -> num(f.get("type")) == type && num(f.get("itemID")) == id).count();
    }

    private long favoriteOf(long user, long type, long id) {
        for (Map<String, Object> f : db.favorites.values()) {
            if (num(f.get("userID")) == user && num(f.get("type")) == type && num(f.get("itemID")) == id) return num(f.get("favoritesID"));
        }
        return 0;
    }

    private long viewer(Call c) {
        return c.uid() != 0 ? c.uid() : c.l("userID", "userid");
    }

    private Object itemDetail(Call c) {
        Map<String, Object> i = db.items.get(c.l("itemID", "itemid"));
        if (i == null || num(i.get("status")) == DELETED) throw fail(1004, "no such item");
        long sellerId = num(i.get("userID"));
        Map<String, Object> u = db.user(sellerId);
        String[] p = place(c, i);
        String[] up = place(c, map("countryID", u.get("countryID")));
        long items = db.items.values().stream().filter(x -> num(x.get("userID")) == sellerId && num(x.get("status")) == ONLINE).count();
        long requests = db.procurements.values().stream().filter(x -> num(x.get("userID")) == sellerId && num(x.get("status")) == ONLINE).count();
        return map("itemID", i.get("itemID"), "title", i.get("title"), "price", i.get("price"), "stock", num(i.get("stock")),
                "priceUnit", db.currencyName(num(i.get("priceUnitID"))), "currencySign", db.rate(num(i.get("priceUnitID"))),
                "description", str(i.get("description")), "content", c.name(db.brand(num(i.get("modelsID"))), "catgNameCN", "catgNameEN"),
                "brandName", c.name(db.brand(num(i.get("brandID"))), "catgNameCN", "catgNameEN"),
                "seriesName", c.name(db.brand(num(i.get("seriesID"))), "catgNameCN", "catgNameEN"),
                "refreshDatetime", i.get("refreshDatetime"), "createDateTime", i.get("createDateTime"),
                "downPayment", str(num(i.get("downPayment"))), "country", p[0], "province", p[1], "city", p[2],
                "costPrice", str(i.get("costPrice")), "selfEmployed", "0", "amountUnit", str(i.get("amountUnit")),
                "warehouseTake", num(i.get("warehouseTake")), "logistics", num(i.get("logistics")),
                "deliveryMethod", num(i.get("deliveryMethod")), "moq", num(i.get("moq")), "offerType", num(i.get("offerType")),
                "status", i.get("status"), "imglist", imageUrls(c, i), "favoritesID", favoriteOf(viewer(c), 1, num(i.get("itemID"))),
                "userID", sellerId, "username", Store.fullName(u), "head", c.img(u.get("head")), "company", u.get("company"),
                "phone", u.get("phone"), "enterprise", u.get("enterprise"), "userCountry", up[0], "userProvince", up[1],
                "userCity", up[2], "itemsCount", str(items), "procurementCount", str(requests));
    }

    private Object recycleRecommendations(Call c) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> i : db.items.values()) {
            if (num(i.get("status")) == ONLINE && num(i.get("catgLevel1")) == 3) all.add(0, i);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : c.page(all, 10)) {
            out.add(map("itemID", i.get("itemID"), "title", i.get("title"), "price", i.get("price"),
                    "priceUnit", db.currencyName(num(i.get("priceUnitID"))), "isMake", 0,
                    "catgTail", c.name(db.category(tail(i)), "catgNameCN", "catgNameEN"), "picUrl", firstImage(c, i)));
        }
        return out;
    }

    /** Changes the status of the user's items (type 1) or wanted requests (type 2): 9 refreshes, 10 on, 20 off, 40 deletes. */
    private Object batch(Call c) {
        Map<Long, Map<String, Object>> table = c.l("type") == 2 ? db.procurements : db.items;
        long status = c.l("status");
        if (status != REFRESH && status != ONLINE && status != OFFLINE && status != DELETED) throw fail(1001, "bad status");
        int n = 0;
        for (long id : c.ids("ids")) {
            Map<String, Object> row = table.get(id);
            if (row == null || num(row.get("userID")) != c.uid() || num(row.get("status")) == DELETED) continue;
            if (status == REFRESH) {
                touch(row);
            } else {
                row.put("status", status);
                if (status == ONLINE) touch(row);
            }
            n++;
        }
        if (n == 0) throw fail(1004, "no listing changed");
        return map("count", n);
    }

    // ---- wanted requests ----

    private Object requestList(Call c) {
        long owner = c.l("userID", "userid");
        long status = c.has("status") && c.l("status") != 0 ? c.l("status") : ONLINE;
        List<Long> only = c.ids("searchItemIds");
        long brand = c.l("brandID");
        long type = c.l("type");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> r : db.procurements.values()) {
            if (num(r.get("status")) != status) continue;
            if (owner != 0 && num(r.get("userID")) != owner) continue;
            if (!only.isEmpty() && !only.contains(num(r.get("procureMentID"))) && !inCategories(r, only)) continue;
            if (brand != 0 && num(r.get("brandID")) != brand) continue;
            if (type != 0 && !inCategories(r, List.of(type))) continue;
            all.add(r);
        }
        sort(c, all);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.page(all, 10)) out.add(buyListModel(c, r));
        return out;
    }

    private Map<String, Object> buyListModel(Call c, Map<String, Object> r) {
        Map<String, Object> u = db.user(num(r.get("userID")));
        long id = num(r.get("procureMentID"));
        Map<String, Object> country = db.country(num(r.get("countryID")));
        return map("procureMentID", id, "userID", r.get("userID"), "title", r.get("title"), "price", r.get("price"),
                "priceUnit", db.currencyName(num(r.get("priceUnitID"))), "stock", num(r.get("quantity")),
                "amountUnit", str(r.get("amountUnit")), "content", str(r.get("description")),
                "catgLevel1", num(r.get("catgLevel1")), "city", place(c, r)[1].isEmpty() ? str(r.get("areaName")) : place(c, r)[1],
                "countrycn", country == null ? "" : country.get("countrycn"), "countryen", country == null ? "" : country.get("countryen"),
                "company", u.get("company"), "enterprise", u.get("enterprise"), "headurl", c.img(u.get("head")),
                "imgs", imageUrls(c, r), "expiration", Store.dateAfterMonths(num(r.get("addmonth"))),
                "expirationdate", Store.dateAfterMonths(num(r.get("addmonth"))), "refreshDatetime", r.get("refreshDatetime"),
                "attention", str(favoriteCount(2, id)), "commentNumber", db.comments.values().stream()
                        .filter(m -> num(m.get("commentType")) == 1 && num(m.get("commentObjId")) == id).count(),
                "commentContent", latestComment(1, id), "status", r.get("status"));
    }

    private Object requestDetail(Call c) {
        Map<String, Object> r = db.procurements.get(c.l("itemID", "procureMentID", "procurementID"));
        if (r == null || num(r.get("status")) == DELETED) throw fail(1004, "no such request");
        long id = num(r.get("procureMentID"));
        Map<String, Object> u = db.user(num(r.get("userID")));
        String[] p = place(c, r);
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (Object imgId : (List<?>) r.get("imgs")) {
            imgs.add(map("picID", str(imgId), "itemID", str(id), "picUrl", c.img(db.images.get(num(imgId)).get("url"))));
        }
        long count = db.procurements.values().stream().filter(x -> num(x.get("userID")) == num(u.get("userID"))).count();
        Map<String, Object> details = map("procurementid", id, "title", r.get("title"), "procureTitle", r.get("title"),
                "pice", str(r.get("price")), "priceUnit", db.currencyName(num(r.get("priceUnitID"))),
                "brandName", c.name(db.brand(num(r.get("brandID"))), "catgNameCN", "catgNameEN"),
                "expirationdate", Store.dateAfterMonths(num(r.get("addmonth"))), "stock", num(r.get("quantity")),
                "description", str(r.get("description")), "userFavorites", favoriteOf(viewer(c), 2, id), "imglist", imgs,
                "countryTitle", p[0], "cityTitle", p[1], "area", p[2], "countryID", num(r.get("countryID")),
                "cityID", num(r.get("cityID")), "amountUnit", str(r.get("amountUnit")), "status", r.get("status"));
        Map<String, Object> merchant = map("userid", str(u.get("userID")), "userHead", c.img(u.get("head")),
                "firstName", u.get("firstName"), "lastName", u.get("lastName"), "enterprise", u.get("enterprise"),
                "company", u.get("company"), "companycn", u.get("company"), "companyen", u.get("company"),
                "phone", u.get("phone"), "sum", str(count));
        return map("itemsDetails", details, "merchant", merchant);
    }

    private Object recommendedRequests(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : db.procurements.values()) {
            if (num(r.get("status")) != ONLINE) continue;
            String[] p = place(c, r);
            out.add(0, map("procureMentID", r.get("procureMentID"), "title", r.get("title"),
                    "city", p[1].isEmpty() ? p[2] : p[1], "stock", num(r.get("quantity")),
                    "expirationdate", Store.dateAfterMonths(num(r.get("addmonth")))));
        }
        return c.page(out, 10);
    }

    // ---- quotes ----

    /** offerType 0 quotes on a wanted request, 1 offers a price on an item; the owner receives it. */
    private Object insertQuote(Call c) {
        long target = c.l("procurementID", "procureMentID");
        boolean onItem = c.l("offerType") == 1;
        Map<String, Object> row = (onItem ? db.items : db.procurements).get(target);
        if (row == null || num(row.get("status")) != ONLINE) throw fail(1004, "no such listing");
        long owner = num(row.get("userID"));
        if (owner == c.uid()) throw fail(1011, "cannot quote on your own listing");
        if (c.d("sumPrice") <= 0) throw fail(1001, "price required");
        long id = db.newId();
        db.quotes.put(id, map("quoteID", id, "userID", c.uid(), "merchantID", owner, "procurementID", target,
                "offerType", onItem ? 1 : 0, "title", c.s("title").isEmpty() ? row.get("title") : c.s("title"),
                "sumPrice", c.d("sumPrice"), "priceUnitID", c.l("priceUnitID"), "freightType", c.l("freightType"),
                "freight", c.d("freight"), "freightUnitID", c.l("freightUnitID"), "countryID", c.l("countryID"),
                "cityID", c.l("cityID"), "areaID", c.s("area"), "areaName", c.s("areaName"),
                "describeorremark", c.s("describeorremark"), "imgUrl", c.s("imgUrl"), "status", 0, "createDate", Store.now()));
        return map("quoteID", id);
    }

    /** Quotes the user sent or received (received only for Quote/Get), optionally for one listing. */
    private Object quoteList(Call c, boolean receivedOnly) {
        long me = c.uid();
        long target = c.l("procurementID");
        List<Map<String, Object>> all = Store.newest(db.quotes, q ->
                (num(q.get("merchantID")) == me || !receivedOnly && num(q.get("userID")) == me)
                        && (target == 0 || num(q.get("procurementID")) == target));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : c.page(all, 10)) {
            long other = num(q.get(num(q.get("userID")) == me ? "merchantID" : "userID"));
            Map<String, Object> u = db.user(other);
            Map<String, Object> listing = (num(q.get("offerType")) == 1 ? db.items : db.procurements).get(num(q.get("procurementID")));
            String[] p = place(c, q);
            out.add(map("quoteID", q.get("quoteID"), "title", q.get("title"), "status", q.get("status"),
                    "city", p[2].isEmpty() ? p[1] : p[2], "country", p[0], "company", u.get("company"),
                    "enterprise", u.get("enterprise"), "head", c.img(u.get("head")), "sumPrice", q.get("sumPrice"),
                    "priceUnit", db.currencyName(num(q.get("priceUnitID"))), "offerType", q.get("offerType"),
                    "userID", q.get("userID"), "merchantID", q.get("merchantID"), "procurementID", q.get("procurementID"),
                    "expirationdate", listing == null ? "" : Store.dateAfterMonths(num(listing.get("addmonth"))),
                    "createDate", q.get("createDate")));
        }
        return out;
    }

    private Map<String, Object> myQuote(Call c) {
        Map<String, Object> q = db.quotes.get(c.l("quoteID"));
        if (q == null || num(q.get("userID")) != c.uid() && num(q.get("merchantID")) != c.uid()) throw fail(1004, "no such quote");
        return q;
    }

    private Object quoteDetail(Call c) {
        Map<String, Object> q = myQuote(c);
        Map<String, Object> u = db.user(num(q.get("userID")));
        String[] p = place(c, q);
        String[] up = place(c, map("countryID", u.get("countryID")));
        return map("quoteID", q.get("quoteID"), "procureMentID", q.get("procurementID"), "offerType", q.get("offerType"),
                "title", q.get("title"), "titleCity", p[2].isEmpty() ? p[1] : p[2], "city", p[2].isEmpty() ? p[1] : p[2],
                "country", p[0], "status", q.get("status"), "sumPrice", q.get("sumPrice"),
                "sumPriceUnit", db.currencyName(num(q.get("priceUnitID"))), "freight", q.get("freight"),
                "freightType", q.get("freightType"), "freightUnit", db.currencyName(num(q.get("freightUnitID"))),
                "describeorremark", q.get("describeorremark"), "imgUrl", c.img(q.get("imgUrl")),
                "userID", q.get("userID"), "merchantID", q.get("merchantID"), "company", u.get("company"),
                "enterprise", u.get("enterprise"), "headUrl", c.img(u.get("head")), "userCountry", up[0]);
    }

    private Object updateQuote(Call c) {
        Map<String, Object> q = myQuote(c);
        q.put("status", c.l("status"));
        return map("quoteID", q.get("quoteID"), "status", q.get("status"));
    }

    private Object deleteQuotes(Call c) {
        int n = 0;
        for (long id : c.ids("quoteID", "ids")) {
            Map<String, Object> q = db.quotes.get(id);
            if (q != null && (num(q.get("userID")) == c.uid() || num(q.get("merchantID")) == c.uid())) {
                db.quotes.remove(id);
                n++;
            }
        }
        if (n == 0) throw fail(1004, "no such quote");
        return map("count", n);
    }

    // ---- favourites ----

    /** type 1 an item, 2 a wanted request, 3 a provider (itemID is then the user id). */
    private Object addFavorite(Call c) {
        long type = c.l("type");
        long id = c.l("itemID", "itemid");
        Object target = type == 1 ? db.items.get(id) : type == 2 ? db.procurements.get(id) : type == 3 ? db.user(id) : null;
        if (target == null) throw fail(1004, "nothing to add to favourites");
        long existing = favoriteOf(c.uid(), type, id);
        if (existing != 0) return map("favoritesID", existing);
        long favId = db.newId();
        db.favorites.put(favId, map("favoritesID", favId, "userID", c.uid(), "type", type, "itemID", id, "createDate", Store.now()));
        return map("favoritesID", favId);
    }

    private Object deleteFavorite(Call c) {
        long favId = c.l("favoritesID", "favoriteID");
        long id = c.l("itemID", "itemid");
        boolean removed = db.favorites.values().removeIf(f -> num(f.get("userID")) == c.uid()
                && (favId != 0 ? num(f.get("favoritesID")) == favId : num(f.get("itemID")) == id));
        if (!removed) throw fail(1004, "no such favourite");
        return null;
    }

    private Object favoriteList(Call c) {
        long type = c.l("type");
        List<Map<String, Object>> all = Store.newest(db.favorites, f -> num(f.get("userID")) == c.uid()
                && (type == 0 ? num(f.get("type")) != 3 : num(f.get("type")) == type));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : c.page(all, 12)) {
            boolean request = num(f.get("type")) == 2;
            Map<String, Object> row = (request ? db.procurements : db.items).get(num(f.get("itemID")));
            if (row == null) continue;
            out.add(map("favoriteID", f.get("favoritesID"), "favoritesID", f.get("favoritesID"), "type", f.get("type"),
                    "itemID", f.get("itemID"), "title", row.get("title"), "price", row.get("price"),
                    "priceUnit", db.currencyName(num(row.get("priceUnitID"))), "picUrl", firstImage(c, row),
                    "stock", num(row.get(request ? "quantity" : "stock")), "status", row.get("status"),
                    "offerType", request ? 1 : num(row.get("offerType")), "city", placeText(c, row),
                    "content", str(row.get("description"))));
        }
        return out;
    }

    /** Favourite providers grouped by the first letter of their names. */
    private Object favoriteProviders(Call c) {
        Map<String, List<Map<String, Object>>> groups = new TreeMap<>();
        for (Map<String, Object> f : db.favorites.values()) {
            if (num(f.get("userID")) != c.uid() || num(f.get("type")) != 3) continue;
            Map<String, Object> u = db.user(num(f.get("itemID")));
            if (u == null) continue;
            String name = Store.fullName(u).isEmpty() ? str(u.get("company")) : Store.fullName(u);
            String first = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
            groups.computeIfAbsent(first, k -> new ArrayList<>()).add(map("userID", u.get("userID"),
                    "firstName", u.get("firstName"), "lastName", u.get("lastName"), "company", u.get("company"),
                    "headurl", c.img(u.get("head")), "favoritesID", f.get("favoritesID"), "phone", u.get("phone")));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) {
            out.add(map("fistChar", g.getKey(), "list", g.getValue()));
        }
        return out;
    }

    // ---- comments ----

    private Object addComment(Call c) {
        String content = c.s("content").trim();
        if (content.isEmpty()) throw fail(1001, "comment content required");
        long type = c.l("commentType");
        long obj = c.l("commentObjId");
        Map<String, Object> row = (type == 1 ? db.procurements : db.items).get(obj);
        if (row == null) throw fail(1004, "no such listing");
        Map<String, Object> replyTo = db.user(c.l("commentUserId"));
        long id = db.newId();
        db.comments.put(id, map("id", id, "commentType", type, "commentObjId", obj, "parentId", c.l("parentId"),
                "userId", c.uid(), "commentUserId", replyTo == null ? 0 : replyTo.get("userID"),
                "commentObjUserId", row.get("userID"), "content", content, "createTime", Store.now()));
        return map("id", id);
    }

    private Object commentList(Call c) {
        long type = c.l("commentType");
        long obj = c.l("commentObjId");
        List<Map<String, Object>> all = Store.newest(db.comments, m -> num(m.get("commentType")) == type && num(m.get("commentObjId")) == obj);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : c.page(all, 12)) {
            Map<String, Object> u = db.user(num(m.get("userId")));
            Map<String, Object> row = new LinkedHashMap<>(m);
            row.put("userName", Store.fullName(u));
            row.put("commentUserName", Store.fullName(db.user(num(m.get("commentUserId")))));
            row.put("enterprise", u.get("enterprise"));
            row.put("head", c.img(u.get("head")));
            out.add(row);
        }
        return out;
    }

    // ---- seed catalogue ----

    /** Rows of a seed list under parentCatgId (remanufacture conditions: under 23185); at the top level a nonzero type picks the brand kind. */
    private Object catalogue(Call c, String list) {
        long parent = c.has("parentCatgId") || !list.equals("remanufacture") ? c.l("parentCatgId") : 23185;
        long type = c.l("type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : db.seedList(list)) {
            long rowParent = num(row.get("parentCatgId"));
            if (rowParent != parent) continue;
            if (list.equals("brands") && parent == 0 && type != 0 && num(row.get("type")) != type) continue;
            Map<String, Object> r = map("categoryID", row.get("categoryID"), "parentCatgId", rowParent,
                    "catgNameCN", row.get("catgNameCN"), "catgNameEN", row.get("catgNameEN"), "imgUrl", "",
                    "unit", str(row.get("unit")), "unitEN", str(row.get("unitEN")), "typeClass", num(row.get("type")),
                    "firstChar", str(row.get("firstChar")));
            out.add(r);
        }
        return out;
    }

    /** Countries (parentCatgId 0) or the provinces of one, grouped by first letter. */
    private Object countries(Call c) {
        long parent = c.l("parentCatgId");
        Map<String, List<Map<String, Object>>> groups = new TreeMap<>();
        for (Map<String, Object> row : db.seedList("countries")) {
            if (num(row.get("parentId")) != parent) continue;
            String first = str(row.get(c.cn ? "countrycnfirstChar" : "countryenfirstChar"));
            Map<String, Object> r = new LinkedHashMap<>(row);
            r.remove("parentId");
            groups.computeIfAbsent(first, k -> new ArrayList<>()).add(r);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) {
            out.add(map("firstChar", g.getKey(), "countryNameList", g.getValue()));
        }
        return out;
    }

    private Object warehouses(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : db.seedList("warehouses")) {
            out.add(map("warehouseID", w.get("warehouseID"), "warehouseAddress", c.name(w, "warehouseAddressCN", "warehouseAddress")));
        }
        return out;
    }

    private Object banners(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : db.seedList("banners")) {
            Map<String, Object> r = new LinkedHashMap<>(b);
            r.put("picUrlCN", c.img(b.get("picUrlCN")));
            r.put("picUrlEN", c.img(b.get("picUrlEN")));
            r.put("updateDate", "");
            out.add(r);
        }
        out.sort(Comparator.comparingLong(r -> num(r.get("seq"))));
        return out;
    }
}
