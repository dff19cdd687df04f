package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static shopstub.Store.blank;
import static shopstub.Store.str;

/** Cart, placing orders, payment. */
public class Orders {
    /** Time an unpaid order stays open for payment. */
    static final long PAY_WINDOW = 30 * 60 * 1000L;

    private final Store st;
    /** userId -> cart rows (ShopCarBean.ListBean fields; price, stock and validity read live). */
    private final Map<String, List<JsonObject>> carts = new LinkedHashMap<>();
    /** pre-order token -> {userId, items}: the rows about to be ordered. */
    private final Map<String, JsonObject> preOrders = new LinkedHashMap<>();
    /** Every order, oldest first: orderCode, userId, organStatus (1 unpaid, 2 paid), items, packages... */
    final List<JsonObject> orders = new ArrayList<>();
    /** userId -> bank cards bound through payment (AgreementListBean fields plus the full number). */
    private final Map<String, List<JsonObject>> cards = new LinkedHashMap<>();
    /** orderCode -> the payment under way: the card (no_agree) it is paid with. */
    private final Map<String, JsonObject> payments = new LinkedHashMap<>();

    Orders(ShopServer s) {
        st = s.store;

        // ---- cart ----
        s.route("/shopcar/list", r -> {
            JsonObject u = user(r);
            if (u == null) return Replies.needLogin();
            JsonArray list = new JsonArray();
            for (JsonObject row : cart(u)) list.add(cartView(row));
            JsonObject body = new JsonObject();
            body.add("list", list);
            return Replies.ok(body);
        });
        // StandardDialog: a good, its spec and a quantity; the same good and spec adds up in one row
        s.route("/addGoods", r -> {
            JsonObject u = user(r);
            if (u == null) return Replies.needLogin();
            JsonObject g = st.find("goods", "id", String.valueOf(r.intParam("goodsId", 0)));
            String spec = r.param("goodsSpec") == null ? "" : r.param("goodsSpec");
            int num = r.intParam("goodsNum", 0);
            if (g == null) return Replies.fail("400", "商品不存在");
            if (price(g, spec) == null) return Replies.fail("400", "没有该规格");
            if (num < 1) return Replies.fail("400", "数量不正确");
            JsonObject row = row(u, g.get("id").getAsInt(), spec);
            int total = num + (row == null ? 0 : row.get("goodsNum").getAsInt());
            if (total > storeNum(g)) return Replies.fail("400", "库存不足");
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", st.newId());
                row.addProperty("goodsId", g.get("id").getAsInt());
                row.addProperty("goodsSpec", spec);
                cart(u).add(row);
            }
            row.addProperty("goodsNum", total);
            return Replies.ok(cartView(row));
        });
        // the cart's stepper sends the good and an empty spec: the user's first row of that good
        s.route("/updateGoodsNumToApp", r -> {
            JsonObject u = user(r);
            if (u == null) return Replies.needLogin();
            JsonObject row = row(u, r.intParam("goodsId", 0), r.param("goodsSpec"));
            int num = r.intParam("goodsNum", 0);
            if (row == null) return Replies.fail("400", "购物车中没有该商品");
            JsonObject g = st.find("goods", "id", row.get("goodsId").getAsString());
            if (num < 1) return Replies.fail("400", "数量不正确");
            if (g == null || num > storeNum(g)) return Replies.fail("400", "库存不足");
            row.addProperty("goodsNum", num);
            return Replies.ok(cartView(row));
        });
        s.route("/deleteGoods/", r -> {
            JsonObject u = user(r);
            if (u == null) return Replies.needLogin();
            String id = r.tail("/deleteGoods/");
            for (JsonObject row : cart(u))
                if (row.get("id").getAsString().equals(id)) {
                    cart(u).remove(row);
                    return Replies.ok("删除成功");
                }
            return Replies.fail("400", "购物车中没有该商品");
        });

        // ---- placing an order ----
        // a JSON array of the rows bought (pdId, pdSpce, pdQuantity...): a token for addOrder
        s.route("/order/front/addPreOrder", r -> {
            JsonObject u = user(r);
            if (u == null) return Replies.needLogin();
            JsonElement body = r.json();
            if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) return Replies.fail("400", "请选择商品");
            JsonArray items = new JsonArray();
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject g = st.find("goods", "id", str(in, "pdId"));
                String spec = in.has("pdSpce") ? str(in, "pdSpce") : "";
                int num = in.has("pdQuantity") ? in.get("pdQuantity").getAsInt() : 0;
                if (g == null || price(g, spec) == null) return Replies.fail("400", "商品已失效");
                if (num < 1 || num > storeNum(g)) return Replies.fail("400", g.get("name").getAsString() + " 库存不足");
                JsonObject item = new JsonObject();
                item.addProperty("id", st.newId());
                item.addProperty("pdId", g.get("id").getAsLong());
                item.addProperty("pdName", g.get("name").getAsString());
                item.addProperty("pdSpce", spec);
                item.addProperty("pdUnit", str(g, "unit"));
                item.addProperty("pdPrice", price(g, spec).doubleValue());
                item.addProperty("pdQuantity", num);
                item.addProperty("imgUrl", firstPic(g));
                // each line ships on its own at the good's freight (transport)
                item.addProperty("freight", g.has("transport") ? g.get("transport").getAsInt() : 0);
                items.add(item);
            }
            String token = java.util.UUID.randomUUID().toString().replace("-", "");
            JsonObject pre = new JsonObject();
            pre.addProperty("userId", u.get("userId").getAsString());
            pre.add("items", items);
            preOrders.put(token, pre);
            return Replies.ok(token);
        });
        // the pre-order's token, receiver, invoice and message: the order, unpaid
        s.route("/order/front/addOrder", r -> {
            JsonObject u = user(r);
            if (u == null) return Replies.needLogin();
            JsonObject b = r.json().getAsJsonObject();
            JsonObject pre = preOrders.get(str(b, "token"));
            if (pre == null || !pre.get("userId").getAsString().equals(u.get("userId").getAsString()))
                return Replies.fail("400", "订单已失效，请重新下单");
            if (blank(str(b, "receiveUsername")) || blank(str(b, "receiveTel")) || blank(str(b, "receiveAddress")))
                return Replies.fail("400", "请选择收货地址");
            preOrders.remove(str(b, "token"));
            BigDecimal goods = BigDecimal.ZERO, freight = BigDecimal.ZERO;
            for (JsonElement e : pre.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                goods = goods.add(new BigDecimal(i.get("pdPrice").getAsString()).multiply(new BigDecimal(i.get("pdQuantity").getAsInt())));
                freight = freight.add(new BigDecimal(i.get("freight").getAsInt()));
            }
            long now = System.currentTimeMillis();
            JsonObject o = new JsonObject();
            o.addProperty("id", st.newId());
            o.addProperty("orderCode", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(now)) + st.newId());
            o.addProperty("userId", u.get("userId").getAsString());
            o.addProperty("organStatus", 1);
            o.addProperty("payStatus", 0);
            for (String k : new String[]{"receiveUsername", "receiveTel", "receiveAddress", "shipProvinceCode", "shipCityCode",
                    "leaveMessage", "invoiceContent", "invoiceCorporation"})
                o.addProperty(k, str(b, k) == null ? "" : str(b, k));
            o.addProperty("invoiceHead", b.has("invoiceHead") ? b.get("invoiceHead").getAsInt() : 0);
            o.addProperty("totalAmount", money(goods));
            o.addProperty("costFreight", money(freight));
            o.addProperty("actualMoney", money(goods.add(freight)));
            o.addProperty("createTime", now);
            o.addProperty("payDeadline", now + PAY_WINDOW);
            for (JsonElement e : pre.getAsJsonArray("items"))
                e.getAsJsonObject().addProperty("orderId", o.get("id").getAsString());
            o.add("items", pre.getAsJsonArray("items"));
            o.add("packages", new JsonArray());
            orders.add(o);
            return Replies.ok(orderView(o));
        });

        // ---- payment (the payment host: ret_code / ret_msg) ----
        // card number -> its bank from the seeded BIN table
        s.route("/wk/wsms/payment/pay/bankcardbin.json", r -> {
            JsonObject bin = bin(r.param("card_no"));
            if (bin == null) return payFail("5001", "卡号无效或不支持该银行卡");
            JsonObject o = payOk();
            o.addProperty("bank_code", bin.get("bank_code").getAsString());
            o.addProperty("bank_name", bin.get("bank_name").getAsString());
            o.addProperty("card_type", bin.get("card_type").getAsString());
            return o;
        });
        s.route("/wk/wsms/payment/pay/getBankcardList.json", r -> {
            List<JsonObject> list = cards.get(r.param("user_id"));
            if (list == null || list.isEmpty()) return payFail("8901", "没有记录");
            JsonArray a = new JsonArray();
            for (JsonObject c : list) {
                JsonObject v = c.deepCopy();
                v.remove("full_no");
                a.add(v);
            }
            JsonObject o = payOk();
            o.addProperty("user_id", r.param("user_id"));
            o.add("agreement_list", a);
            return o;
        });
        // a JSON array of bank codes -> their logos
        s.route("/wk/wsms/payment/wapPay/getBankInfoByNo.json", r -> {
            JsonArray out = new JsonArray();
            JsonElement b = r.json();
            if (b.isJsonArray())
                for (JsonElement e : b.getAsJsonArray()) {
                    JsonObject bank = e.isJsonNull() ? null : st.find("banks", "bankNo", e.getAsString());
                    if (bank != null) out.add(bank);
                }
            JsonObject o = payOk();
            o.add("resp_body", out);
            return o;
        });
        // a new card (card_no, acct_name, id_no; bound to the user) or a bound one (no_agree) for the order
        s.route("/wk/wsms/payment/wapPay/toWapPay.json", r -> {
            JsonObject b = r.json().getAsJsonObject();
            JsonObject u = st.user(r);
            if (u == null) u = st.user(str(b, "loginCode"));
            if (u == null) return Replies.needLogin();
            String userId = u.get("userId").getAsString();
            JsonObject o = order(str(b, "no_order"));
            if (o == null || !o.get("userId").getAsString().equals(userId)) return payError("3001", "订单不存在");
            if (o.get("organStatus").getAsInt() != 1) return payError("3002", "订单不是待支付状态");
            List<JsonObject> mine = cards.computeIfAbsent(userId, k -> new ArrayList<>());
            JsonObject card = null;
            if (str(b, "no_agree") != null) {
                for (JsonObject c : mine) if (c.get("no_agree").getAsString().equals(str(b, "no_agree"))) card = c;
                if (card == null) return payError("1008", "签约协议号不存在");
            } else {
                String no = str(b, "card_no");
                JsonObject bin = bin(no);
                if (bin == null) return payError("5001", "卡号无效或不支持该银行卡");
                if (blank(str(b, "acct_name"))) return payError("1001", "持卡人姓名不能为空");
                if (str(b, "id_no") == null || !str(b, "id_no").matches("\\d{17}[0-9Xx]")) return payError("1001", "身份证号不正确");
                for (JsonObject c : mine) if (c.get("full_no").getAsString().equals(no)) card = c;
                if (card == null) {
                    card = new JsonObject();
                    card.addProperty("no_agree", "2017" + st.newId());
                    card.addProperty("bank_code", bin.get("bank_code").getAsString());
                    card.addProperty("bank_name", bin.get("bank_name").getAsString());
                    card.addProperty("card_no", no.substring(no.length() - 4));
                    card.addProperty("card_type", bin.get("card_type").getAsString());
                    card.addProperty("full_no", no);
                    mine.add(card);
                }
            }
            JsonObject p = new JsonObject();
            p.addProperty("userId", userId);
            p.addProperty("no_agree", card.get("no_agree").getAsString());
            payments.put(o.get("orderCode").getAsString(), p);
            JsonObject out = payOk();
            out.addProperty("no_order", o.get("orderCode").getAsString());
            out.addProperty("no_agree", card.get("no_agree").getAsString());
            return out;
        });
        // the payment order handed to the SDK (BuyOrderBean), for an order toWapPay has taken
        s.route("/wk/wsms/payment/wapPay/toWapPayLianLianApp.json", r -> {
            JsonObject u = user(r);
            if (u == null) return Replies.needLogin();
            JsonObject o = order(r.param("no_order"));
            JsonObject p = o == null ? null : payments.get(o.get("orderCode").getAsString());
            if (p == null || !p.get("userId").getAsString().equals(u.get("userId").getAsString()))
                return payError("3001", "订单不存在");
            if (o.get("organStatus").getAsInt() != 1) return payError("3002", "订单不是待支付状态");
            JsonObject out = payOk();
            out.addProperty("no_order", o.get("orderCode").getAsString());
            out.addProperty("money_order", o.get("actualMoney").getAsString());
            out.addProperty("user_id", u.get("userId").getAsString());
            out.addProperty("no_agree", p.get("no_agree").getAsString());
            out.addProperty("name_goods", o.getAsJsonArray("items").get(0).getAsJsonObject().get("pdName").getAsString());
            out.addProperty("dt_order", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
            return out;
        });
        // the SDK's result, relayed by the app: result_pay SUCCESS marks the order paid
        s.route("/order/pay/syncInform.json", r -> {
            JsonObject u = user(r);
            if (u == null) return Replies.needLogin();
            JsonObject res = JsonParser.parseString(r.param("result") == null ? "{}" : r.param("result")).getAsJsonObject();
            JsonObject o = order(str(res, "no_order"));
            if (o == null || !o.get("userId").getAsString().equals(u.get("userId").getAsString()))
                return Replies.fail("400", "订单不存在");
            if (!"SUCCESS".equals(str(res, "result_pay"))) return Replies.fail("400", "支付未成功");
            if (!payments.containsKey(o.get("orderCode").getAsString())) return Replies.fail("400", "订单未发起支付");
            if (o.get("organStatus").getAsInt() == 1) {
                markPaid(o.get("orderCode").getAsString());
                payments.remove(o.get("orderCode").getAsString());
            }
            return Replies.ok(orderView(o));
        });
    }

    /** The payment went through (as the payment host reports it): the unpaid order is paid (2). */
    public void markPaid(String orderCode) {
        synchronized (st) {
            JsonObject o = order(orderCode);
            if (o == null || o.get("organStatus").getAsInt() != 1) throw new IllegalStateException("not an unpaid order: " + orderCode);
            o.addProperty("organStatus", 2);
            o.addProperty("payStatus", 1);
            o.addProperty("payTime", System.currentTimeMillis());
        }
    }

    /** The order with that code (live), or null. */
    public JsonObject order(String orderCode) {
        synchronized (st) {
            for (JsonObject o : orders) if (o.get("orderCode").getAsString().equals(orderCode)) return o;
            return null;
        }
    }

    /** The user's orders, oldest first (live). */
    public List<JsonObject> orders(String userId) {
        synchronized (st) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : orders) if (o.get("userId").getAsString().equals(userId)) out.add(o);
            return out;
        }
    }

    /** Copies of the user's cart rows as /shopcar/list shows them. */
    public List<JsonObject> cart(String userId) {
        synchronized (st) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : carts.getOrDefault(userId, new ArrayList<>())) out.add(cartView(row));
            return out;
        }
    }

    /** Copies of the cards the user bound (AgreementListBean fields and full_no, the whole number). */
    public List<JsonObject> cards(String userId) {
        synchronized (st) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : cards.getOrDefault(userId, new ArrayList<>())) out.add(c.deepCopy());
            return out;
        }
    }

    /** An order as the app reads it: the stored fields, no userId, and lastTime, the ms left to pay. */
    JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("userId");
        v.remove("payDeadline");
        v.addProperty("lastTime", lastTime(o));
        return v;
    }

    /** The ms left to pay an unpaid order, else 0. */
    static long lastTime(JsonObject o) {
        return o.get("organStatus").getAsInt() == 1 ? Math.max(0, o.get("payDeadline").getAsLong() - System.currentTimeMillis()) : 0;
    }

    /** The user of the loginCode header, or else of the loginCode parameter some callers send. */
    private JsonObject user(ShopServer.Req r) {
        JsonObject u = st.user(r);
        return u != null ? u : st.user(r.param("loginCode"));
    }

    private List<JsonObject> cart(JsonObject u) {
        return carts.computeIfAbsent(u.get("userId").getAsString(), k -> new ArrayList<>());
    }

    /** The user's row of that good; a null or empty spec matches the first row of the good. */
    private JsonObject row(JsonObject u, int goodsId, String spec) {
        for (JsonObject row : cart(u))
            if (row.get("goodsId").getAsInt() == goodsId && (spec == null || spec.isEmpty() || spec.equals(row.get("goodsSpec").getAsString())))
                return row;
        return null;
    }

    private JsonObject cartView(JsonObject row) {
        JsonObject v = row.deepCopy();
        JsonObject g = st.find("goods", "id", row.get("goodsId").getAsString());
        BigDecimal price = g == null ? null : price(g, row.get("goodsSpec").getAsString());
        v.addProperty("goodsName", g == null ? "" : g.get("name").getAsString());
        v.addProperty("unit", g == null ? "" : str(g, "unit"));
        v.addProperty("imagePath", g == null ? "" : firstPic(g));
        v.addProperty("price", price == null ? 0 : price.doubleValue());
        v.addProperty("goodsTotalNum", g == null ? 0 : storeNum(g));
        v.addProperty("isValid", price != null && storeNum(g) >= row.get("goodsNum").getAsInt());
        return v;
    }

    /** The good's `standard` text: {storeNum, priceInterval:[{standard, price}]}. */
    private static JsonObject standard(JsonObject g) {
        return JsonParser.parseString(g.get("standard").getAsString()).getAsJsonObject();
    }

    private static int storeNum(JsonObject g) {
        return standard(g).get("storeNum").getAsInt();
    }

    /** The price of that spec, or null for an unknown spec. */
    private static BigDecimal price(JsonObject g, String spec) {
        for (JsonElement e : standard(g).getAsJsonArray("priceInterval"))
            if (e.getAsJsonObject().get("standard").getAsString().equals(spec))
                return new BigDecimal(e.getAsJsonObject().get("price").getAsString());
        return null;
    }

    private static String firstPic(JsonObject g) {
        String pic = str(g, "pic");
        return pic == null ? "" : pic.split(",")[0];
    }

    /** The seeded BIN of a 16-19 digit card number (longest prefix), or null. */
    private JsonObject bin(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{16,19}")) return null;
        JsonObject best = null;
        for (JsonObject b : st.list("cardBins"))
            if (cardNo.startsWith(b.get("bin").getAsString())
                    && (best == null || b.get("bin").getAsString().length() > best.get("bin").getAsString().length()))
                best = b;
        return best;
    }

    private static JsonObject payOk() {
        JsonObject o = new JsonObject();
        o.addProperty("ret_code", "0000");
        o.addProperty("ret_msg", "交易成功");
        return o;
    }

    /** A payment-host failure the caller reads itself (ret_code). */
    private static JsonObject payFail(String retCode, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret_code", retCode);
        o.addProperty("ret_msg", msg);
        return o;
    }

    /** A payment-host failure on a path the app reads with JsonCallback, which goes by code. */
    private static JsonObject payError(String retCode, String msg) {
        JsonObject o = payFail(retCode, msg);
        o.addProperty("code", "400");
        o.addProperty("message", msg);
        return o;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
