// Stands in for the app's REST backend (part of the replacement server, see BackendServer): cart,
// freight, orders (create from cart items, lists by role and status, details, status history,
// payment and shipping proofs, receipt, cancel, reviews), corner-mark counts, addresses, and the
// pay paths, which answer unpaid.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Call.dbl;
import static server.Call.fail;
import static server.Call.map;
import static server.Call.num;
import static server.Call.str;

/**
 * Each handler registered on BackendServer reads its arguments from a Call and reads or changes
 * the shared maps held in Store, such as items, carts, orders, addresses, reviews and feedback, so
 * the effects of one call show in later calls. Cart rows and addresses are matched to the caller
 * through c.uid(), and every handler that loads an order goes through myOrder, which accepts only
 * that order's buyer or seller. createOrder checks that the items are on sale, come from a single
 * seller and are in stock, then prices them with totals. It takes the quantities off the stock,
 * drops the matching cart rows and opens the order at status 10. From there operate and
 * updateStatus move the order through 20, then 40 or 50, then 60 or 70, or cancel it from 10 and
 * give the stock back. Each step adds an entry to the order's history list, which statusHistory
 * returns in the order the steps were made.
 */
final class Orders {

    /** Order statuses as the app's screens read them. */
    static final int WAIT_PAY = 10, WAIT_SEND = 20, WAIT_RECEIVE = 40, WAIT_PICK_UP = 50, WAIT_TAIL = 60,
            DONE = 70, CANCELLED = 90;
    /** Operate codes of the status history (icons of FragmentOrderStatus). */
    static final int OP_CREATED = 1, OP_PAID = 2, OP_SHIPPED = 3, OP_RECEIVED = 4, OP_TAIL_PAID = 6,
            OP_REVIEWED = 8, OP_CANCELLED = 9;

    private final Store db;

    Orders(Store db) {
        this.db = db;
    }

    void register(BackendServer s) {
        s.on("ShoppingCart/Insert", true, this::addToCart);
        s.on("ShoppingCart/GetList", true, this::cart);
        s.on("ShoppingCart/Delete", true, this::deleteCartRows);
        s.on("ShoppingCart/Get", true, this::stock);
        s.on("CornerMark/Get", true, this::cornerMarks);
        s.on("OrderMaster/GetFreight", true, c -> orderInfo(totals(c, lines(c, "itemList", "quantityCount"), c.l("freightModel"), -1)));
        s.on("OrderMaster/GetFreightV3", true, this::createOrder);
        s.on("OrderMaster/Get", true, this::orderList);
        s.on("OrderMaster/GetDetails", true, this::orderDetail);
        s.on("OrderMaster/orderStatus", true, this::statusHistory);
        s.on("OrderMaster/InsertOrderDvidenceV4", true, c -> operate(c, myOrder(c), (int) c.l("operate")));
        s.on("Common/UpdateOrderStatus", true, this::updateStatus);
        s.on("OrderMaster/Insert_Three", true, c -> db.orders.values().stream().filter(o -> isParty(o, c.uid())).count());
        s.on("Type/GetDeliveryOrdersV3", true, this::deliveryOrder);
        s.on("logistics/add", true, c -> {
            Map<String, Object> o = myOrder(c);
            o.put("logistics", new LinkedHashMap<>(c.p));
            return map("orderID", o.get("orderID"));
        });
        s.on("ItemReview/Insert", true, this::review);
        s.on("ItemReview/Get", false, this::reviewList);
        s.on("OrderMaster/GetPay", true, c -> unpaid(c, myOrder(c)));
        s.on("WorkOrder/Insert", true, c -> {
            // A work order: the user's message to customer service, about one of their orders or none (0).
            long id = db.newId();
            db.feedback.put(id, map("feedbackID", id, "userID", c.uid(), "orderID", c.l("orderID") == 0 ? 0 : myOrder(c).get("orderID"),
                    "content", c.s("content"), "type", c.l("type"), "createDate", Store.now()));
            return null;
        });
        s.on("payment/payno", true, c -> "PN" + myOrder(c).get("orderID") + "-" + db.newId());
        // The appid, partnerid, prepayid and sign fields come back empty here. The WeChat SDK
        // needs a prepay id and a signature before it can open a payment, and WeChat Pay issues
        // these through its order API, so the app cannot start a real payment from this reply.
        s.on("wechatpay/whchatPay", true, c -> {
            Map<String, Object> r = unpaid(c, myOrder(c));
            r.putAll(map("appid", "", "partnerid", "", "prepayid", "", "noncestr", Long.toHexString(db.newId()),
                    "timestamp", System.currentTimeMillis() / 1000, "package", "Sign=WXPay", "sign", ""));
            return r;
        });
        s.on("DeliveryAddress/Insert", true, c -> addressMode(c, saveAddress(c, new LinkedHashMap<>())));
        s.on("DeliveryAddress/Update", true, c -> addressMode(c, saveAddress(c, myAddress(c))));
        s.on("DeliveryAddress/Get", true, this::addressList);
        s.on("DeliveryAddress/detail", true, c -> addressMode(c, myAddress(c)));
        s.on("DeliveryAddress/Delete", true, this::deleteAddresses);
        s.on("DeliveryAddress/myDeliveryAddress", true, c -> {
            Map<String, Object> a = defaultAddress(c.uid());
            return a == null ? null : addressMode(c, a);
        });
        s.on("DeliveryAddress/GetSingle", true, c -> {
            Map<String, Object> a = defaultAddress(c.uid());
            List<Object> out = new ArrayList<>();
            if (a != null) out.add(addressMode(c, a));
            return out;
        });
    }

    // ---- cart ----

    private Map<String, Object> onlineItem(long id) {
        Map<String, Object> i = db.items.get(id);
        if (i == null || num(i.get("status")) != Market.ONLINE) throw fail(1004, "item not on sale: " + id);
        return i;
    }

    /** Adds an item to the cart, or changes the quantity of its row; the total stays within the stock. */
    private Object addToCart(Call c) {
        Map<String, Object> item = onlineItem(c.l("itemID", "itemid"));
        if (num(item.get("userID")) == c.uid()) throw fail(1011, "cannot buy your own item");
        long add = c.has("quantity") ? c.l("quantity") : Math.max(1, num(item.get("moq")));
        Map<String, Object> row = null;
        for (Map<String, Object> r : db.carts.values()) {
            if (num(r.get("userID")) == c.uid() && num(r.get("itemID")) == num(item.get("itemID"))) row = r;
        }
        long quantity = (row == null ? 0 : num(row.get("quantity"))) + add;
        if (quantity < 1) throw fail(1001, "quantity must be at least 1");
        if (quantity > num(item.get("stock"))) throw fail(1012, "not enough stock");
        if (row == null) {
            long id = db.newId();
            row = map("shoppingCartID", id, "userID", c.uid(), "itemID", item.get("itemID"), "merchantID", item.get("userID"),
                    "createDate", Store.now());
            db.carts.put(id, row);
        }
        row.put("quantity", quantity);
        for (String k : new String[]{"warehouseTake", "logistics", "deliveryMethod"}) {
            row.put(k, c.has(k) ? c.l(k) : num(item.get(k)));
        }
        return map("shoppingCartID", row.get("shoppingCartID"), "quantity", quantity);
    }

    /** The user's cart grouped by seller (newest first), as ShoppingCartMode with its cartlist. */
    private Object cart(Call c) {
        Map<Long, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> r : Store.newest(db.carts, r -> num(r.get("userID")) == c.uid())) {
            Map<String, Object> item = db.items.get(num(r.get("itemID")));
            if (item == null) continue;
            long seller = num(item.get("userID"));
            long unit = num(item.get("priceUnitID"));
            Map<String, Object> g = groups.get(seller);
            if (g == null) {
                Map<String, Object> u = db.user(seller);
                g = map("userID", seller, "firstName", u.get("firstName"), "lastName", u.get("lastName"),
                        "company", u.get("company"), "freightMode", num(r.get("logistics")) > 0 ? 2 : 1,
                        "priceUnit", db.currencyName(unit), "currencySign", str(db.rate(unit)), "cartlist", new ArrayList<>());
                groups.put(seller, g);
            }
            List<Object> list = listOf(g.get("cartlist"));
            List<?> imgs = (List<?>) item.get("imgs");
            list.add(map("shoppingCartID", r.get("shoppingCartID"), "itemID", item.get("itemID"), "title", item.get("title"),
                    "picUrl", imgs.isEmpty() ? "" : c.img(db.images.get(num(imgs.get(0))).get("url")),
                    "price", str(item.get("price")), "priceUnit", db.currencyName(unit), "priceUnitID", str(unit),
                    "exchangeRate", db.rate(unit), "quantity", r.get("quantity"), "status", item.get("status"),
                    "stock", num(item.get("stock")), "moq", num(item.get("moq")), "amountUnit", str(item.get("amountUnit")),
                    "offerType", num(item.get("offerType")), "paymentMethod", num(item.get("paymentMethod")),
                    "freight", num(item.get("freight")), "freightprice", dbl(item.get("freight")), "freightunit", unit,
                    "warehouseTake", num(r.get("warehouseTake")), "logistics", num(r.get("logistics")),
                    "deliveryMethod", num(r.get("deliveryMethod")), "downPayment", num(item.get("downPayment"))));
        }
        return new ArrayList<>(groups.values());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> listOf(Object v) {
        return (List<Object>) v;
    }

    private Object deleteCartRows(Call c) {
        List<Long> ids = c.ids("ids", "shoppingCartID");
        boolean removed = db.carts.values().removeIf(r -> num(r.get("userID")) == c.uid() && ids.contains(num(r.get("shoppingCartID"))));
        if (!removed) throw fail(1004, "no such cart row");
        return null;
    }

    /** Stock and status of the items named (itemID list), else of the items in the cart. */
    private Object stock(Call c) {
        List<Long> ids = c.ids("itemID", "itemIDs", "ids");
        if (ids.isEmpty()) {
            for (Map<String, Object> r : db.carts.values()) {
                if (num(r.get("userID")) == c.uid()) ids.add(num(r.get("itemID")));
            }
        }
        List<Object> out = new ArrayList<>();
        for (long id : ids) {
            Map<String, Object> i = db.items.get(id);
            if (i != null) out.add(map("itemID", id, "stock", num(i.get("stock")), "status", i.get("status"), "moq", num(i.get("moq"))));
        }
        return out;
    }

    // ---- corner marks ----

    private Object cornerMarks(Call c) {
        long me = c.uid();
        int[] buyer = new int[4], seller = new int[4];   // pay, send, receive, storage
        for (Map<String, Object> o : db.orders.values()) {
            int slot;
            switch ((int) num(o.get("orderStatus"))) {
                case WAIT_PAY: case WAIT_TAIL: slot = 0; break;
                case WAIT_SEND: slot = 1; break;
                case WAIT_RECEIVE: case WAIT_PICK_UP: slot = 2; break;
                case 30: slot = 3; break;
                default: continue;
            }
            if (num(o.get("buyerID")) == me) buyer[slot]++;
            if (num(o.get("merchantID")) == me) seller[slot]++;
        }
        long cart = db.carts.values().stream().filter(r -> num(r.get("userID")) == me).count();
        long quotes = db.quotes.values().stream().filter(q -> num(q.get("merchantID")) == me && num(q.get("status")) == 0).count();
        return map("shoppingCart_Quantity", cart,
                "Waiting_for_payment_Quantity", buyer[0], "Waiting_for_payment_Quantity_vendor", seller[0],
                "my_back_orders", buyer[1], "seller_back_orders", seller[1],
                "Waiting_for_pick_up_goods_Quantity", buyer[2], "Waiting_for_pick_up_goods_Quantity_vendor", seller[2],
                "Waiting_for_storage_Quantity", buyer[3], "Waiting_for_storage_Quantity_vendor", seller[3],
                "quote_Corner_Mark", quotes);
    }

    // ---- freight and orders ----

    /** (itemID, quantity) pairs from a list of {itemID, <quantity key>} objects. */
    private static List<long[]> lines(Call c, String listKey, String quantityKey) {
        List<long[]> out = new ArrayList<>();
        for (Object o : c.list(listKey)) {
            if (!(o instanceof Map)) continue;
            Map<?, ?> m = (Map<?, ?>) o;
            long q = num(m.get(quantityKey));
            if (q == 0) q = num(m.get("quantity"));
            out.add(new long[]{num(m.get("itemID")), q, num(m.get("shoppingCartID"))});
        }
        return out;
    }

    /**
     * Goods, freight and first payment in the first item's currency. Logistics (freightModel 2) adds
     * each item's freight unless it ships free (deliveryMethod 2) and is paid in full; warehouse
     * pickup (1) pays the item's deposit percentage first. A freight of 0 or more overrides the sum.
     */
    private Map<String, Object> totals(Call c, List<long[]> lines, long freightModel, double freightGiven) {
        if (lines.isEmpty()) throw fail(1001, "no items");
        long unit = num(onlineItem(lines.get(0)[0]).get("priceUnitID"));
        double goods = 0, freight = 0, first = 0;
        long count = 0;
        for (long[] line : lines) {
            Map<String, Object> i = onlineItem(line[0]);
            if (line[1] < 1) throw fail(1001, "quantity must be at least 1");
            double conv = db.rate(unit) / db.rate(num(i.get("priceUnitID")));
            double lineGoods = dbl(i.get("price")) * line[1] * conv;
            goods += lineGoods;
            count += line[1];
            if (freightModel == 2 && num(i.get("deliveryMethod")) != 2) freight += dbl(i.get("freight")) * line[1] * conv;
            long dp = num(i.get("downPayment"));
            first += freightModel == 1 && dp > 0 && dp < 100 ? lineGoods * dp / 100 : lineGoods;
        }
        if (freightGiven >= 0) freight = freightGiven;
        if (freightModel != 2) freight = 0;
        return map("goods", round(goods), "freight", round(freight), "first", round(first + freight),
                "amount", round(goods + freight), "count", count, "unit", unit);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private Map<String, Object> orderInfo(Map<String, Object> t) {
        return map("priceCount", t.get("amount"), "freightMoneyTotal", t.get("freight"), "firstPayCount", t.get("first"),
                "quantitySumCount", t.get("count"), "priceUnit", db.currencyName(num(t.get("unit"))));
    }

    /** Creates one order with a seller from the chosen cart items, taking the stock and the cart rows. */
    private Object createOrder(Call c) {
        List<long[]> lines = lines(c, "detailsLists", "quantity");
        if (lines.isEmpty()) throw fail(1001, "no items");
        long merchant = c.l("merchantID");
        long freightModel = c.l("freightModel") == 2 ? 2 : 1;
        List<Map<String, Object>> details = new ArrayList<>();
        for (long[] line : lines) {
            Map<String, Object> i = onlineItem(line[0]);
            if (merchant == 0) merchant = num(i.get("userID"));
            if (num(i.get("userID")) != merchant) throw fail(1001, "items of another seller: " + line[0]);
            if (merchant == c.uid()) throw fail(1011, "cannot buy your own item");
            if (line[1] > num(i.get("stock"))) throw fail(1012, "not enough stock: " + line[0]);
        }
        Map<String, Object> address = null;
        if (freightModel == 2) {
            address = db.addresses.get(c.l("addressID"));
            if (address == null || num(address.get("userID")) != c.uid()) throw fail(1001, "delivery address required");
        }
        Map<String, Object> t = totals(c, lines, freightModel, c.has("freightMoney") ? c.d("freightMoney") : -1);
        Map<String, Object> firstItem = db.items.get(lines.get(0)[0]);
        for (long[] line : lines) {
            Map<String, Object> i = db.items.get(line[0]);
            i.put("stock", num(i.get("stock")) - line[1]);
            List<?> imgs = (List<?>) i.get("imgs");
            long unit = num(i.get("priceUnitID"));
            details.add(map("itemID", line[0], "title", i.get("title"), "quantity", line[1], "price", dbl(i.get("price")),
                    "priceUnitID", unit, "pic", imgs.isEmpty() ? "" : db.images.get(num(imgs.get(0))).get("url"),
                    "warehouseTake", num(i.get("warehouseTake")), "downPayment", num(i.get("downPayment")),
                    "deliveryMethod", num(i.get("deliveryMethod"))));
            db.carts.values().removeIf(r -> num(r.get("userID")) == c.uid()
                    && (num(r.get("shoppingCartID")) == line[2] || num(r.get("itemID")) == line[0]));
        }
        Map<String, Object> pickup = db.addresses.get(num(firstItem.get("addressID")));
        String warehouse = pickup != null ? str(pickup.get("addressDetails"))
                : str(db.seedList("warehouses").isEmpty() ? "" : c.name(db.seedList("warehouses").get(0), "warehouseAddressCN", "warehouseAddress"));
        long id = db.newId();
        Map<String, Object> o = map("orderID", id, "buyerID", c.uid(), "merchantID", merchant, "orderStatus", WAIT_PAY,
                "freightMode", freightModel, "freightMoney", t.get("freight"), "amount", t.get("amount"),
                "firstAmount", t.get("first"), "priceUnitID", t.get("unit"), "quantity", t.get("count"), "details", details,
                "address", address == null ? null : new LinkedHashMap<>(address), "warehouseAddress", warehouse,
                "pay", 0, "reviewed", false, "history", new ArrayList<>(), "createDate", Store.now());
        db.orders.put(id, o);
        history(c, o, OP_CREATED, "Order submitted, waiting for payment", "订单已提交，等待付款");
        Map<String, Object> info = orderInfo(t);
        info.put("orderID", id);
        return info;
    }

    private static boolean isParty(Map<String, Object> o, long user) {
        return num(o.get("buyerID")) == user || num(o.get("merchantID")) == user;
    }

    private Map<String, Object> myOrder(Call c) {
        Map<String, Object> o = db.orders.get(c.l("orderID", "orderId"));
        if (o == null || !isParty(o, c.uid())) throw fail(1004, "no such order");
        return o;
    }

    private void history(Call c, Map<String, Object> o, int operate, String en, String cn) {
        listOf(o.get("history")).add(map("operate", operate, "descriptionEN", en, "descriptionCN", cn, "createDate", Store.now()));
    }

    /** type 1 lists the user's purchases, 2 the user's sales; orderStatus 10 also holds 60, and 50 also 40. */
    @SuppressWarnings("unchecked")
    private Object orderList(Call c) {
        boolean selling = c.l("type") == 2;
        long status = c.l("orderStatus");
        List<Map<String, Object>> all = Store.newest(db.orders, o -> {
            if (num(o.get(selling ? "merchantID" : "buyerID")) != c.uid()) return false;
            long s = num(o.get("orderStatus"));
            return status == 0 || s == status || status == WAIT_PAY && s == WAIT_TAIL || status == WAIT_PICK_UP && s == WAIT_RECEIVE;
        });
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : c.page(all, 8)) {
            Map<String, Object> other = db.user(num(o.get(selling ? "buyerID" : "merchantID")));
            Map<String, Object> first = listOf(o.get("details")).isEmpty() ? map() : (Map<String, Object>) listOf(o.get("details")).get(0);
            out.add(map("orderID", o.get("orderID"), "orderStatus", o.get("orderStatus"), "merchantID", o.get("merchantID"),
                    "buyerID", o.get("buyerID"), "amount", o.get("amount"), "priceUnit", db.currencyName(num(o.get("priceUnitID"))),
                    "createDate", o.get("createDate"), "defaultPic", c.img(first.get("pic")), "title", str(first.get("title")),
                    "company", other.get("company"), "firstName", other.get("firstName"), "lastName", other.get("lastName"),
                    "freightMode", o.get("freightMode"), "pay", o.get("pay"), "address", addressText(c, o)));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private String addressText(Call c, Map<String, Object> o) {
        Map<String, Object> a = (Map<String, Object>) o.get("address");
        if (a == null) return str(o.get("warehouseAddress"));
        Map<String, Object> m = addressMode(c, a);
        return (str(m.get(c.cn ? "countrycn" : "countryen")) + " " + m.get("city") + " " + m.get("area") + " "
                + m.get("addressDetails")).trim().replaceAll(" +", " ");
    }

    /** operateUserType 1 views as buyer (the seller is shown), 2 as seller (the buyer is shown). */
    @SuppressWarnings("unchecked")
    private Object orderDetail(Call c) {
        Map<String, Object> o = myOrder(c);
        boolean asSeller = c.has("operateUserType") ? c.l("operateUserType") == 2 : num(o.get("merchantID")) == c.uid();
        Map<String, Object> other = db.user(num(o.get(asSeller ? "buyerID" : "merchantID")));
        List<Object> items = new ArrayList<>();
        for (Object d : listOf(o.get("details"))) {
            Map<String, Object> line = (Map<String, Object>) d;
            items.add(map("itemID", line.get("itemID"), "title", line.get("title"), "quantity", line.get("quantity"),
                    "amount", round(dbl(line.get("price")) * num(line.get("quantity"))), "price", line.get("price"),
                    "currencySign", db.currencyName(num(line.get("priceUnitID"))), "defaultPic", c.img(line.get("pic")),
                    "warehouseTake", line.get("warehouseTake"), "downPayment", line.get("downPayment"),
                    "deliveryMethod", line.get("deliveryMethod")));
        }
        Map<String, Object> a = o.get("address") == null ? map() : addressMode(c, (Map<String, Object>) o.get("address"));
        return map("orderID", o.get("orderID"), "orderStatus", o.get("orderStatus"), "amount", o.get("amount"),
                "freightMoney", o.get("freightMoney"), "freightMode", o.get("freightMode"), "quantity", o.get("quantity"),
                "priceUnit", db.currencyName(num(o.get("priceUnitID"))), "orderDetailsList", items,
                "userID", other.get("userID"), "company", other.get("company"), "firstName", other.get("firstName"),
                "lastName", other.get("lastName"), "head", c.img(other.get("head")), "imPhone", other.get("phone"),
                "contactName", str(a.get("contactName")), "phone", str(a.get("phone")), "countrycn", str(a.get("countrycn")),
                "countryen", str(a.get("countryen")), "city", (str(a.get("city")) + " " + str(a.get("area"))).trim(),
                "addressDetails", str(a.get("addressDetails")),
                // The detail screen shows this field as the place the goods go: the delivery address
                // for logistics orders, the warehouse for pickup.
                "warehouseAddress", o.get("address") == null ? o.get("warehouseAddress") : str(a.get("addressDetails")),
                "createDate", o.get("createDate"));
    }

    @SuppressWarnings("unchecked")
    private Object statusHistory(Call c) {
        Map<String, Object> o = myOrder(c);
        List<Object> out = new ArrayList<>();
        for (Object h : listOf(o.get("history"))) {
            Map<String, Object> e = (Map<String, Object>) h;
            out.add(map("operate", e.get("operate"), "description", e.get(c.cn ? "descriptionCN" : "descriptionEN"),
                    "createDate", e.get("createDate"), "reviewFlag", Boolean.TRUE.equals(o.get("reviewed")) ? 1 : 0,
                    "orderStatus", o.get("orderStatus")));
        }
        return out;
    }

    /**
     * Proofs and steps: operate 1 the buyer's payment proof (10 -> 20), 2 the seller's shipping proof
     * (20 -> 40 by logistics, 50 for pickup), 3 the buyer's balance proof (60 -> 70), 4 the buyer's
     * receipt (40/50 -> 60 while a balance is due, else 70).
     */
    private Object operate(Call c, Map<String, Object> o, int operate) {
        long status = num(o.get("orderStatus"));
        boolean buyer = num(o.get("buyerID")) == c.uid();
        boolean seller = num(o.get("merchantID")) == c.uid();
        if ((operate == 1 || operate == 3) && c.s("picUrl").isEmpty()) throw fail(1001, "proof picture required");
        if (operate == 1 && buyer && status == WAIT_PAY) {
            o.put("payProof", map("picUrl", c.s("picUrl"), "description", c.s("description")));
            o.put("pay", 1);
            o.put("orderStatus", WAIT_SEND);
            history(c, o, OP_PAID, "Payment proof submitted, waiting for shipment", "已提交付款凭证，等待发货");
        } else if (operate == 2 && seller && status == WAIT_SEND) {
            o.put("shipping", map("description", c.s("description"), "picUrl", c.s("picUrl"), "freightMoney", c.d("freightMoney"),
                    "deliveryTime", c.s("deliveryTime"), "aogTime", c.s("aogTime")));
            boolean logistics = num(o.get("freightMode")) == 2;
            o.put("orderStatus", logistics ? WAIT_RECEIVE : WAIT_PICK_UP);
            history(c, o, OP_SHIPPED, logistics ? "Goods shipped by logistics, waiting for receipt" : "Goods ready for pickup",
                    logistics ? "已物流发货，等待收货" : "货物已到仓库，等待提货");
        } else if (operate == 4 && buyer && (status == WAIT_RECEIVE || status == WAIT_PICK_UP)) {
            boolean balanceDue = dbl(o.get("amount")) - dbl(o.get("firstAmount")) > 0.004;
            o.put("orderStatus", balanceDue ? WAIT_TAIL : DONE);
            o.put("pay", 0);
            history(c, o, OP_RECEIVED, balanceDue ? "Goods received, waiting for the balance payment" : "Goods received, order completed",
                    balanceDue ? "已收货，等待支付尾款" : "已收货，交易完成");
        } else if (operate == 3 && buyer && status == WAIT_TAIL) {
            o.put("tailProof", map("picUrl", c.s("picUrl"), "description", c.s("description")));
            o.put("pay", 1);
            o.put("orderStatus", DONE);
            history(c, o, OP_TAIL_PAID, "Balance payment proof submitted, order completed", "已提交尾款凭证，交易完成");
        } else {
            throw fail(1013, "operation not allowed in this order status");
        }
        return map("orderID", o.get("orderID"), "orderStatus", o.get("orderStatus"));
    }

    /** Target status 90 cancels an order not yet paid (the stock comes back); 70 confirms receipt. */
    private Object updateStatus(Call c) {
        Map<String, Object> o = myOrder(c);
        long target = c.l("orderStatus", "status", "operate");
        if (target == DONE) return operate(c, o, 4);
        if (target != CANCELLED || num(o.get("orderStatus")) != WAIT_PAY) throw fail(1013, "operation not allowed in this order status");
        for (Object d : listOf(o.get("details"))) {
            Map<?, ?> line = (Map<?, ?>) d;
            Map<String, Object> i = db.items.get(num(line.get("itemID")));
            if (i != null) i.put("stock", num(i.get("stock")) + num(line.get("quantity")));
        }
        o.put("orderStatus", CANCELLED);
        String reason = c.s("description", "reason", "content", "cancelReason");
        history(c, o, OP_CANCELLED, "Order cancelled" + (reason.isEmpty() ? "" : ": " + reason),
                "订单已取消" + (reason.isEmpty() ? "" : "：" + reason));
        return map("orderID", o.get("orderID"), "orderStatus", CANCELLED);
    }

    /** What the buyer pays to whom: the seller's bank account and the amounts. */
    private Object deliveryOrder(Call c) {
        Map<String, Object> o = myOrder(c);
        Map<String, Object> seller = db.user(num(o.get("merchantID")));
        return map("orderID", o.get("orderID"), "amount", o.get("amount"), "firstAmount", o.get("firstAmount"),
                "tailAmount", round(dbl(o.get("amount")) - dbl(o.get("firstAmount"))), "bank", seller.get("bank"),
                "bankAccount", seller.get("bankAccount"), "createDate", o.get("createDate"), "orderStatus", o.get("orderStatus"),
                "pay", o.get("pay"), "priceUnit", db.currencyName(num(o.get("priceUnitID"))));
    }

    /** Online payment is not available here: the pay paths report the order as unpaid. */
    private Map<String, Object> unpaid(Call c, Map<String, Object> o) {
        return map("orderID", o.get("orderID"), "amount", o.get("amount"), "priceUnit", db.currencyName(num(o.get("priceUnitID"))),
                "payStatus", 0, "paid", false);
    }

    // ---- reviews ----

    private Object review(Call c) {
        Map<String, Object> o = myOrder(c);
        if (num(o.get("buyerID")) != c.uid() || num(o.get("orderStatus")) != DONE) throw fail(1013, "only a completed purchase can be reviewed");
        if (Boolean.TRUE.equals(o.get("reviewed"))) throw fail(1014, "order already reviewed");
        long stars = Math.max(1, Math.min(5, c.has("starLevel") ? c.l("starLevel") : 5));
        long id = db.newId();
        db.reviews.put(id, map("reviewID", id, "orderID", o.get("orderID"), "itemID", c.l("itemID"), "userID", c.uid(),
                "merchantUserID", o.get("merchantID"), "content", c.s("content"), "starLevel", stars, "createDate", Store.now()));
        o.put("reviewed", true);
        history(c, o, OP_REVIEWED, "Reviewed", "已评价");
        return map("reviewID", id);
    }

    private Object reviewList(Call c) {
        long merchant = c.l("merchantUserID");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : c.page(Store.newest(db.reviews, r -> num(r.get("merchantUserID")) == merchant), 8)) {
            Map<String, Object> u = db.user(num(r.get("userID")));
            Map<String, Object> row = new LinkedHashMap<>(r);
            row.put("firstName", u.get("firstName"));
            row.put("lastName", u.get("lastName"));
            out.add(row);
        }
        return out;
    }

    // ---- addresses ----

    private Map<String, Object> myAddress(Call c) {
        Map<String, Object> a = db.addresses.get(c.l("addressID"));
        if (a == null || num(a.get("userID")) != c.uid()) throw fail(1004, "no such address");
        return a;
    }

    private Map<String, Object> defaultAddress(long user) {
        Map<String, Object> first = null;
        for (Map<String, Object> a : db.addresses.values()) {
            if (num(a.get("userID")) != user) continue;
            if (num(a.get("defaultAddress")) == 1) return a;
            if (first == null) first = a;
        }
        return first;
    }

    /** Saves the keys present into a new or existing address; the user's first address is the default. */
    private Map<String, Object> saveAddress(Call c, Map<String, Object> stored) {
        boolean isNew = stored.isEmpty();
        Map<String, Object> a = new LinkedHashMap<>(stored);
        String[][] text = {{"contactName"}, {"phone", "Phone"}, {"addressDetails"}, {"addressDetailsEN"}, {"areaName"}, {"areaID"}};
        for (String[] keys : text) {
            if (c.has(keys)) a.put(keys[0], c.s(keys).trim());
        }
        for (String k : new String[]{"countryID", "cityID"}) {
            if (c.has(k)) a.put(k, c.l(k));
        }
        if (str(a.get("contactName")).isEmpty()) throw fail(1001, "contact name required");
        if (str(a.get("phone")).isEmpty()) throw fail(1001, "phone required");
        if (str(a.get("addressDetails")).isEmpty() && str(a.get("addressDetailsEN")).isEmpty()) throw fail(1001, "address required");
        stored.putAll(a);
        a = stored;
        if (isNew) {
            long id = db.newId();
            a.put("addressID", id);
            a.put("userID", c.uid());
            a.put("defaultAddress", defaultAddress(c.uid()) == null ? 1 : 0);
            db.addresses.put(id, a);
        }
        if (c.l("defaultAddress") == 1) {
            for (Map<String, Object> other : db.addresses.values()) {
                if (num(other.get("userID")) == c.uid()) other.put("defaultAddress", 0);
            }
            a.put("defaultAddress", 1);
        }
        return a;
    }

    private Map<String, Object> addressMode(Call c, Map<String, Object> a) {
        Map<String, Object> country = db.country(num(a.get("countryID")));
        Map<String, Object> province = db.country(num(a.get("cityID")));
        if (province == null) province = db.place(a.get("areaID"));
        if (country == null && province != null) country = db.country(num(province.get("parentId")));
        return map("addressID", a.get("addressID"), "contactName", a.get("contactName"), "phone", a.get("phone"),
                "addressDetails", str(a.get("addressDetails")), "addressDetailsEN", str(a.get("addressDetailsEN")),
                "countryID", country == null ? 0 : country.get("countryId"),
                "countrycn", country == null ? "" : country.get("countrycn"), "countryen", country == null ? "" : country.get("countryen"),
                "cityID", province == null ? num(a.get("cityID")) : province.get("countryId"),
                "city", c.name(province, "countrycn", "countryen"), "areaID", num(a.get("areaID")),
                "area", str(a.get("areaName")), "defaultAddress", num(a.get("defaultAddress")));
    }

    private Object addressList(Call c) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> d = defaultAddress(c.uid());
        if (d != null) out.add(addressMode(c, d));
        for (Map<String, Object> a : Store.newest(db.addresses, a -> num(a.get("userID")) == c.uid() && a != d)) {
            out.add(addressMode(c, a));
        }
        return out;
    }

    private Object deleteAddresses(Call c) {
        List<Long> ids = c.ids("ids", "addressID");
        boolean removed = db.addresses.values().removeIf(a -> num(a.get("userID")) == c.uid() && ids.contains(num(a.get("addressID"))));
        if (!removed) throw fail(1004, "no such address");
        Map<String, Object> d = defaultAddress(c.uid());
        if (d != null) d.put("defaultAddress", 1);
        return null;
    }
}
