// Stands in for the app's REST backend (part of the replacement server, see BackendServer):
// SMS codes, register, login, password reset, tokens, profile, avatar, enterprise certification,
// third-party sign-in binding, providers, chat contact profiles, messages, feedback, version.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static server.Call.fail;
import static server.Call.map;
import static server.Call.num;
import static server.Call.str;

final class Accounts {

    private final Store db;
    private final Random random = new Random();

    Accounts(Store db) {
        this.db = db;
    }

    void register(BackendServer s) {
        s.on("Send/Send", false, this::sendCode);
        s.on("Register/Register", false, this::registerUser);
        s.on("Login/Login", false, this::login);
        s.on("Register/GetPwd", false, this::resetPassword);
        s.on("/UserInfo/RefreshToken", false, this::refreshToken);
        s.on("Login/insertUserActive", false, this::insertActive);
        s.on("User/GetAccount", true, c -> account(c, c.user));
        s.on("User/Update", true, this::updateAccount);
        s.on("User/UpdateUser", true, this::updateUser);
        s.on("User/UpdateHeadV4", true, this::updateHead);
        s.on("UserEnterprise/InsertV4", true, this::certify);
        s.on("thirdpartylogin/wechatlogin", false, this::thirdPartyLogin);
        s.on("thirdpartylogin/qqlogin", false, this::thirdPartyLogin);
        s.on("thirdpartylogin/loginBinding", false, this::bindLogin);
        s.on("thirdpartylogin/joinLoginBindRegister", false, this::bindRegister);
        s.on("thirdpartylogin/register", false, this::bindRegister);
        s.on("Common/selectOSSParams", false, c -> map("endpoint", c.base + BackendServer.STATIC,
                "bucketName", str(db.seed.get("ossBucket")), "staticBaseUrl", c.base + BackendServer.STATIC));
        s.on("Easemobmessage/Get", false, this::chatContacts);
        s.on("Easemobmessage/Insert", true, this::saveChat);
        s.on("Easemobmessage/Delete", true, c -> {
            db.chats.values().removeIf(m -> num(m.get("sendUserID")) == c.uid() && c.ids("ids", "id").contains(num(m.get("id"))));
            return null;
        });
        s.on("User/selectUserDetails", false, this::providerDetail);
        s.on("User/Get", false, this::popProvider);
        s.on("User/GetUserList", false, this::userList);
        s.on("UpdateVersions/Get", false, this::version);
        s.on("Message/Insert", true, this::sendMessage);
        s.on("Message/Get", true, this::messageList);
        s.on("Message/Update", true, this::readMessages);
        s.on("Message/Delete", true, c -> {
            db.messages.values().removeIf(m -> num(m.get("receiveUserID")) == c.uid() && c.ids("ids", "messageID").contains(num(m.get("messageID"))));
            return null;
        });
        s.on("UserFeedback/Insert", true, this::saveFeedback);
        s.on("UserFeedback/Get", true, c -> {
            List<Map<String, Object>> mine = Store.newest(db.feedback, f -> num(f.get("userID")) == c.uid());
            return mine.isEmpty() ? null : mine.get(0);
        });
        s.on("internalInformation/selectInternalInformation", false, c -> str(db.seed.get("internalInformation")));
    }

    // ---- codes, register, login ----

    /** sendType 1 registers (phone must be free), 2 resets a password (phone must exist), 4 binds a third-party sign-in. */
    private Object sendCode(Call c) {
        String phone = c.s("phone").trim();
        if (phone.isEmpty()) throw fail(1001, "phone required");
        long type = c.l("sendType");
        Map<String, Object> u = db.userByPhone(phone);
        if (type == 1 && u != null) throw fail(1003, "phone already registered");
        if (type == 2 && u == null) throw fail(1004, "phone not registered");
        // No SMS is sent from here, unlike a real code service: the six-digit code is only stored
        // under the phone, replacing any earlier one, and returned in the reply.
        String code = String.format("%06d", random.nextInt(1000000));
        Map<String, Object> sent = map("code", code, "phone", phone, "sendType", type, "userID", u == null ? 0 : u.get("userID"));
        db.codes.put(phone, sent);
        return sent;
    }

    private Object registerUser(Call c) {
        return loginReturn(c, newUser(c, c.s("phone").trim(), c.s("password", "passWord")));
    }

    private Map<String, Object> newUser(Call c, String phone, String password) {
        if (phone.isEmpty()) throw fail(1001, "phone required");
        if (db.userByPhone(phone) != null) throw fail(1003, "phone already registered");
        long id = db.newId();
        Map<String, Object> country = c.has("countryID") ? db.country(c.l("countryID")) : db.countryByCode(c.s("country_code"));
        Map<String, Object> u = map("userID", id, "phone", phone, "password", password,
                "firstName", c.s("first_name", "firstName"), "lastName", c.s("last_name", "lastName"),
                "company", c.s("company"), "email", c.s("email"), "head", c.s("head"), "sex", c.l("sex"),
                "countrycn", c.has("country_cn") ? c.s("country_cn") : country == null ? "" : country.get("countrycn"),
                "countryen", c.has("country_en") ? c.s("country_en") : country == null ? "" : country.get("countryen"),
                "countryID", country == null ? 69 : country.get("countryId"), "uuid", c.s("uuid"),
                "accountType", 0, "vipLevel", 0, "enterprise", 0, "aboutUs", "", "bank", "", "bankAccount", "",
                "aliPay", "", "openids", new ArrayList<String>(), "createDate", Store.now());
        db.users.put(id, u);
        return u;
    }

    private Object login(Call c) {
        Map<String, Object> u = db.userByPhone(c.s("phone").trim());
        if (u == null) throw fail(1004, "phone not registered");
        if (!str(u.get("password")).equals(c.s("password", "passWord"))) throw fail(1002, "wrong password");
        return loginReturn(c, u);
    }

    /** LoginReturn, carrying the token pair also under the OAuthInfo names. */
    private Map<String, Object> loginReturn(Call c, Map<String, Object> u) {
        Map<String, Object> t = db.issueTokens(num(u.get("userID")));
        Map<String, Object> r = map("userID", u.get("userID"), "firstName", u.get("firstName"), "lastName", u.get("lastName"),
                "company", u.get("company"), "email", u.get("email"), "countrycn", u.get("countrycn"),
                "countryen", u.get("countryen"), "head", c.img(u.get("head")), "phone", u.get("phone"),
                "password", u.get("password"), "accountType", u.get("accountType"),
                "access_token", t.get("accessToken"), "refresh_token", t.get("refreshToken"), "out_date", t.get("atExpiresDate"));
        r.putAll(t);
        return r;
    }

    /** Sets a new password for a user who was sent a reset code (the app checks the code itself). */
    private Object resetPassword(Call c) {
        Map<String, Object> u = db.user(c.l("userID", "userid"));
        if (u == null) throw fail(1004, "phone not registered");
        Map<String, Object> sent = db.codes.get(str(u.get("phone")));
        if (sent == null || num(sent.get("userID")) != num(u.get("userID"))) throw fail(1005, "no verification code was sent");
        if (c.s("password").isEmpty()) throw fail(1006, "password required");
        u.put("password", c.s("password"));
        db.codes.remove(str(u.get("phone")));
        return null;
    }

    private Object refreshToken(Call c) {
        Map<String, Object> t = db.refresh(c.s("refreshToken"));
        if (t == null) throw fail(1007, "refresh token invalid");
        return t;
    }

    // ---- third-party sign-in ----

    private static String openid(Call c) {
        return c.s("openid", "openId", "uid", "unionid").trim();
    }

    private Map<String, Object> userByOpenid(String openid) {
        for (Map<String, Object> u : db.users.values()) {
            if (((List<?>) u.get("openids")).contains(openid)) return u;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void bind(Map<String, Object> u, String openid) {
        if (!openid.isEmpty() && !((List<String>) u.get("openids")).contains(openid)) ((List<String>) u.get("openids")).add(openid);
    }

    /** Signs in the account bound to the openid; an unbound openid is refused with 1010. */
    private Object thirdPartyLogin(Call c) {
        String openid = openid(c);
        if (openid.isEmpty()) throw fail(1001, "openid required");
        Map<String, Object> u = userByOpenid(openid);
        if (u == null) throw fail(1010, "openid not bound to an account");
        return loginReturn(c, u);
    }

    /** Binds the openid to an existing account after checking its phone and password. */
    private Object bindLogin(Call c) {
        Map<String, Object> u = db.userByPhone(c.s("phone").trim());
        if (u == null) throw fail(1004, "phone not registered");
        if (!str(u.get("password")).equals(c.s("passWord", "password"))) throw fail(1002, "wrong password");
        bind(u, openid(c));
        return loginReturn(c, u);
    }

    /** Binds the openid to the account of the phone, creating the account when there is none. */
    private Object bindRegister(Call c) {
        String phone = c.s("phone").trim();
        Map<String, Object> u = db.userByPhone(phone);
        if (u == null) u = newUser(c, phone, c.s("password"));
        bind(u, openid(c));
        return loginReturn(c, u);
    }

    // ---- profile ----

    private Map<String, Object> account(Call c, Map<String, Object> u) {
        return map("userID", u.get("userID"), "aboutUs", u.get("aboutUs"), "aliPay", u.get("aliPay"), "bank", u.get("bank"),
                "bankAccount", u.get("bankAccount"), "company", u.get("company"), "email", u.get("email"),
                "firstName", u.get("firstName"), "lastName", u.get("lastName"), "headImg", c.img(u.get("head")),
                "vipLevel", u.get("vipLevel"), "enterprise", u.get("enterprise"), "phone", u.get("phone"),
                "accountType", u.get("accountType"));
    }

    /** Saves the keys present; a changed company drops an earlier certification. */
    private Object updateAccount(Call c) {
        Map<String, Object> u = c.user;
        copy(c, u, "aboutUs", "AboutUs");
        copy(c, u, "bank", "Bank");
        copy(c, u, "bankAccount", "bankAccount");
        copy(c, u, "aliPay", "aliPay");
        copy(c, u, "head", "headImg");
        copy(c, u, "firstName", "firstName");
        copy(c, u, "lastName", "lastName");
        copy(c, u, "email", "email");
        if (c.has("company") && !c.s("company").equals(str(u.get("company")))) {
            u.put("company", c.s("company"));
            if (num(u.get("vipLevel")) == 2) {
                u.put("vipLevel", 0);
                u.put("enterprise", 0);
            }
        }
        return account(c, u);
    }

    private static void copy(Call c, Map<String, Object> u, String field, String key) {
        if (c.has(key)) u.put(field, c.s(key));
    }

    private Object updateUser(Call c) {
        copy(c, c.user, "firstName", "firstName");
        copy(c, c.user, "lastName", "lastName");
        copy(c, c.user, "company", "company");
        copy(c, c.user, "email", "email");
        return "ok";
    }

    private Object updateHead(Call c) {
        if (c.s("userHead").isEmpty()) throw fail(1001, "userHead required");
        c.user.put("head", c.s("userHead"));
        return c.img(c.user.get("head"));
    }

    /** Records the certification request; the account shows it as pending (vipLevel 1). */
    private Object certify(Call c) {
        if (c.s("picUrl").isEmpty()) throw fail(1001, "picUrl required");
        c.user.put("certDescription", c.s("description"));
        c.user.put("certPicture", c.s("picUrl"));
        c.user.put("vipLevel", 1);
        c.user.put("enterprise", 1);
        return map("vipLevel", 1);
    }

    // ---- providers, contacts ----

    private Object providerDetail(Call c) {
        long merchant = c.l("merchantUserID");
        Map<String, Object> u = db.user(merchant);
        if (u == null) throw fail(1004, "no such user");
        long viewer = c.uid() != 0 ? c.uid() : c.l("userid", "userID");
        Map<String, Object> country = db.country(num(u.get("countryID")));
        long fav = 0, likes = 0;
        for (Map<String, Object> f : db.favorites.values()) {
            if (num(f.get("type")) != 3 || num(f.get("itemID")) != merchant) continue;
            likes++;
            if (num(f.get("userID")) == viewer) fav = num(f.get("favoritesID"));
        }
        long published = db.items.values().stream().filter(i -> num(i.get("userID")) == merchant && num(i.get("status")) == 10).count();
        long reviewed = db.reviews.values().stream().filter(r -> num(r.get("merchantUserID")) == merchant).count();
        return map("userID", merchant, "phone", u.get("phone"), "userName", Store.fullName(u), "company", u.get("company"),
                "enterprise", u.get("enterprise"), "aboutUs", u.get("aboutUs"), "country", c.name(country, "countrycn", "countryen"),
                "province", "", "city", "", "likeTotal", likes, "publishTotal", published, "commentTotal", reviewed,
                "favoriteId", fav, "head", c.img(u.get("head")));
    }

    private Object popProvider(Call c) {
        Map<String, Object> item = db.items.get(c.l("itemid", "itemID"));
        if (item == null) throw fail(1004, "no such item");
        Map<String, Object> u = db.user(num(item.get("userID")));
        return map("userID", u.get("userID"), "company", u.get("company"), "firstName", u.get("firstName"),
                "lastName", u.get("lastName"), "head", c.img(u.get("head")), "phone", u.get("phone"));
    }

    private Object userList(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : db.users.values()) {
            String title = str(u.get("company")).isEmpty() ? Store.fullName(u) : str(u.get("company"));
            out.add(map("userID", u.get("userID"), "title", title, "picUrl", c.img(u.get("head"))));
        }
        return c.page(out, 10);
    }

    /** Profiles of the chat users named by their phones (chat ids are phones). */
    private Object chatContacts(Call c) {
        List<Object> phones = c.list("phones");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : db.users.values()) {
            if (!phones.contains(str(u.get("phone")))) continue;
            String name = Store.fullName(u).isEmpty() ? str(u.get("company")) : Store.fullName(u);
            out.add(map("phone", u.get("phone"), "realName", name, "userHead", c.img(u.get("head")), "userID", u.get("userID")));
        }
        return out;
    }

    private Object saveChat(Call c) {
        long id = db.newId();
        db.chats.put(id, map("id", id, "sendUserID", c.uid(), "receiveUserID", c.l("receiveUserID"),
                "content", c.s("content", "sendContent"), "createDate", Store.now()));
        return map("id", id);
    }

    private Object version(Call c) {
        Map<String, Object> v = new LinkedHashMap<>(db.seedMap("version"));
        v.put("downloadUrl", c.img(v.get("downloadUrl")));
        return num(v.get("versionsCode")) > c.l("versionsCode") ? v : null;
    }

    /** Keeps one row of the app's activity log. */
    private Object insertActive(Call c) {
        db.activities.put(db.newId(), map("userId", c.l("userId"), "phone", c.s("phone"),
                "terminalType", c.s("terminalType"), "version", c.s("version"), "createDateTime", Store.now()));
        return "ok";
    }

    // ---- messages, feedback ----

    /** Sends a message; with an orderID and no receiver it goes to the other party of the order. */
    private Object sendMessage(Call c) {
        String content = c.s("sendContent", "content").trim();
        if (content.isEmpty()) throw fail(1001, "message content required");
        long to = c.l("receiveUserID");
        Map<String, Object> order = db.orders.get(c.l("orderID"));
        if (to == 0 && order != null) {
            to = num(order.get("buyerID")) == c.uid() ? num(order.get("merchantID")) : num(order.get("buyerID"));
        }
        if (db.user(to) == null) throw fail(1004, "no such receiver");
        if (to == c.uid()) throw fail(1011, "cannot send a message to yourself");
        long id = db.newId();
        db.messages.put(id, map("messageID", id, "sendUserID", c.uid(), "sendUserName", Store.fullName(c.user),
                "receiveUserID", to, "sendContent", content, "sendType", c.has("sendType") ? c.l("sendType") : c.l("type"),
                "orderID", c.l("orderID"), "createDate", Store.now(), "readFlag", 0));
        return map("messageID", id);
    }

    private List<Map<String, Object>> inbox(Call c) {
        long type = c.l("sendType");
        return Store.newest(db.messages, m -> num(m.get("receiveUserID")) == c.uid() && (type == 0 || num(m.get("sendType")) == type));
    }

    /** The messages to the user, each carrying the unread count as messageAmount. */
    private Object messageList(Call c) {
        List<Map<String, Object>> all = inbox(c);
        long unread = all.stream().filter(m -> num(m.get("readFlag")) == 0).count();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : c.page(all, 10)) {
            Map<String, Object> row = map("messageAmount", unread);
            row.putAll(m);
            out.add(row);
        }
        return out;
    }

    /** Marks the messages named (or all the user's messages) read and returns them. */
    private Object readMessages(Call c) {
        List<Long> ids = c.ids("messageID", "ids");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : inbox(c)) {
            if (!ids.isEmpty() && !ids.contains(num(m.get("messageID")))) continue;
            m.put("readFlag", 1);
            out.add(m);
        }
        return out;
    }

    private Object saveFeedback(Call c) {
        long id = db.newId();
        Map<String, Object> f = map("feedbackID", id, "userID", c.uid(), "content", c.s("content", "feedback", "text"),
                "contact", c.s("contact", "email", "phone"), "createDate", Store.now());
        db.feedback.put(id, f);
        return map("feedbackID", id);
    }
}
