// Stands in for the app's REST backend (part of the replacement server, see BackendServer): the
// state kept while the server runs (accounts, tokens, listings, orders, uploaded files ...) and the
// seed catalogue read from seed.json. Rows are plain maps keyed by the names the app's models read.
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

/**
 * Keeps the server's whole state in memory, in insertion-ordered maps of rows, and answers lookups
 * against the catalogue parsed from seed.json when it is built. Tokens are random UUIDs without
 * dashes, held with their user id and expiry time: userOfToken checks the access expiry, refresh
 * uses up its refresh token before issuing a new pair, and expireTokens sets every access expiry
 * to zero so later checks fail. Uploads are stored under keys cleaned by objectKey. Seed keys that
 * nothing has uploaded are filled on first read and cached: a generated single-colour picture for
 * each PNG name, or the matching file beside seed.json.
 */
final class Store {

    static final long ACCESS_MILLIS = 2L * 3600 * 1000;
    static final long REFRESH_MILLIS = 30L * 24 * 3600 * 1000;

    final Map<String, Object> seed;

    final Map<Long, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> items = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> procurements = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> quotes = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> carts = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> addresses = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> favorites = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> comments = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> reviews = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> messages = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> feedback = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> chats = new LinkedHashMap<>();
    /** The app's activity log (InsertActiveService): one row per report. */
    final Map<Long, Map<String, Object>> activities = new LinkedHashMap<>();
    /** Image ids of items and wanted requests: id -> {imgID, ownerID, url}. */
    final Map<Long, Map<String, Object>> images = new LinkedHashMap<>();
    /** Last SMS code per phone: {code, phone, sendType, userID}. */
    final Map<String, Map<String, Object>> codes = new HashMap<>();

    private final Map<String, long[]> accessTokens = new HashMap<>();   // token -> {userID, expires}
    private final Map<String, long[]> refreshTokens = new HashMap<>();  // token -> {userID, expires}
    private final Map<String, StoredObject> objects = new HashMap<>();
    /** The folder of seed.json; its seed/ files are served under /static/seed/. */
    private final Path seedDir;
    private long nextId = 10001;

    static final class StoredObject {
        final byte[] bytes;
        final String type;

        StoredObject(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    @SuppressWarnings("unchecked")
    Store(String seedPath) throws IOException {
        seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        seedDir = Paths.get(seedPath).toAbsolutePath().getParent();
    }

    long newId() {
        return nextId++;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String dateAfterMonths(long months) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.MONTH, (int) Math.max(1, months));
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    // ---- tokens ----

    Map<String, Object> issueTokens(long userId) {
        long now = System.currentTimeMillis();
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, new long[]{userId, now + ACCESS_MILLIS});
        refreshTokens.put(refresh, new long[]{userId, now + REFRESH_MILLIS});
        return Call.map("accessToken", access, "refreshToken", refresh,
                "atExpiresDate", now + ACCESS_MILLIS, "rtExpiresDate", now + REFRESH_MILLIS);
    }

    Map<String, Object> userOfToken(String token) {
        long[] t = accessTokens.get(token);
        if (t == null || t[1] < System.currentTimeMillis()) return null;
        return users.get(t[0]);
    }

    /** A new token pair for a valid refresh token, which is used up; the user's expired access tokens are dropped. */
    Map<String, Object> refresh(String refreshToken) {
        long[] t = refreshTokens.remove(refreshToken);
        if (t == null || t[1] < System.currentTimeMillis()) return null;
        accessTokens.values().removeIf(a -> a[0] == t[0] && a[1] < System.currentTimeMillis());
        return issueTokens(t[0]);
    }

    void expireTokens() {
        for (long[] t : accessTokens.values()) t[1] = 0;
    }

    // ---- uploaded objects ----

    /** The object key of a stored path: no leading slashes, no doubled ones, no image-style suffix. */
    static String objectKey(String path) {
        String k = path.replaceAll("/+", "/");
        if (k.startsWith(BackendServer.STATIC)) k = k.substring(BackendServer.STATIC.length());
        while (k.startsWith("/")) k = k.substring(1);
        int style = k.indexOf("@!");
        return style >= 0 ? k.substring(0, style) : k;
    }

    void putObject(String key, byte[] bytes, String type) {
        objects.put(key, new StoredObject(bytes, type == null || type.isEmpty() || type.contains("form")
                ? guessType(key) : type));
    }

    StoredObject getObject(String key) throws IOException {
        StoredObject o = objects.get(key);
        if (o == null && key.startsWith("seed/") && key.endsWith(".png")) {
            o = new StoredObject(placeholder(key), "image/png");
            objects.put(key, o);
        } else if (o == null && key.startsWith("seed/") && Files.isRegularFile(seedDir.resolve(key))) {
            o = new StoredObject(Files.readAllBytes(seedDir.resolve(key)), guessType(key));
            objects.put(key, o);
        }
        return o;
    }

    private static String guessType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".gif")) return "image/gif";
        return "application/octet-stream";
    }

    /** A plain coloured picture for the seed banners. */
    private static byte[] placeholder(String key) {
        BufferedImage img = new BufferedImage(640, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        g.fillRect(0, 0, 640, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- seed lookups ----

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> seedList(String name) {
        Object v = seed.get(name);
        return v instanceof List ? (List<Map<String, Object>>) v : Collections.emptyList();
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> seedMap(String name) {
        Object v = seed.get(name);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    Map<String, Object> seedRow(String list, String idKey, long id) {
        if (id == 0) return null;
        for (Map<String, Object> row : seedList(list)) {
            if (Call.num(row.get(idKey)) == id) return row;
        }
        return null;
    }

    Map<String, Object> country(long id) {
        return seedRow("countries", "countryId", id);
    }

    /** A country or province by its id or by its area code ("0" + countryCode as the app sends it). */
    Map<String, Object> place(Object idOrCode) {
        String s = Call.str(idOrCode).trim();
        if (s.startsWith("0") && s.length() > 1) {
            for (Map<String, Object> row : seedList("countries")) {
                if (Call.str(row.get("countryCode")).equals(s.substring(1))) return row;
            }
        }
        return country(Call.num(idOrCode));
    }

    /** A country by its dialling code (e.g. "86"), else by its id. */
    Map<String, Object> countryByCode(Object code) {
        for (Map<String, Object> row : seedList("countries")) {
            if (Call.num(row.get("parentId")) == 0 && Call.str(row.get("countryCode")).equals(Call.str(code).trim())) return row;
        }
        return country(Call.num(code));
    }

    Map<String, Object> category(long id) {
        Map<String, Object> c = seedRow("categories", "categoryID", id);
        return c != null ? c : seedRow("remanufacture", "categoryID", id);
    }

    Map<String, Object> brand(long id) {
        return seedRow("brands", "categoryID", id);
    }

    Map<String, Object> currency(long id) {
        Map<String, Object> c = seedRow("currencies", "priceUnitID", id);
        return c != null ? c : seedRow("currencies", "priceUnitID", 2);
    }

    String currencyName(long id) {
        Map<String, Object> c = currency(id);
        return c == null ? "" : Call.str(c.get("monetary"));
    }

    /** Units of this currency per US dollar. */
    double rate(long id) {
        Map<String, Object> c = currency(id);
        double r = c == null ? 1 : Call.dbl(c.get("exchangeRate"));
        return r > 0 ? r : 1;
    }

    // ---- users ----

    Map<String, Object> user(long id) {
        return users.get(id);
    }

    Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> u : users.values()) {
            if (Call.str(u.get("phone")).equals(phone)) return u;
        }
        return null;
    }

    static String fullName(Map<String, Object> u) {
        if (u == null) return "";
        return (Call.str(u.get("firstName")) + " " + Call.str(u.get("lastName"))).trim();
    }

    /** Rows of a table matching a test, newest first. */
    static List<Map<String, Object>> newest(Map<Long, Map<String, Object>> table, java.util.function.Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table.values()) {
            if (test.test(row)) out.add(0, row);
        }
        return out;
    }
}
