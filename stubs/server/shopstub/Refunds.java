package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static shopstub.Store.blank;
import static shopstub.Store.str;

/**
 * After-sale: refund requests, their logs, the seller's answers, returned goods.
 * A refund (RefundResponse.EntityBean fields) has refundType "1" (refund only, an unsent item) or
 * "2" (refund with return, an item of a received package) and refundStatue: 0 waiting, 1 return
 * agreed (the buyer sends the goods back), 2 refused, 3 goods sent back, 5 refunded, 6 cancelled.
 * The order item carries refundId (the refund code), refundStatus and refundType.
 */
public class Refunds {
    /** A refund may be asked within seven days of payment (unsent item) or receipt (received item). */
    static final long REFUND_WINDOW = 7 * 24 * 3600 * 1000L;

    private final ShopServer s;
    private final Store st;
    private final Orders orders;
    /** Every refund, oldest first. */
    private final List<JsonObject> refunds = new ArrayList<>();

    Refunds(ShopServer s) {
        this.s = s;
        st = s.store;
        orders = s.orders;

        // the dictionaries (REFUND_REASON, LOGISTICS_COMPANY) under "list"
        s.route("/order/public/dictListByType", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject d : st.list("dicts"))
                if (d.get("type").getAsString().equals(r.param("type"))) list.add(d);
            JsonObject o = new JsonObject();
            o.addProperty("code", "200");
            o.addProperty("message", "success");
            o.add("list", list);
            return o;
        });
        // EditRefundRequest for an item of the user's paid order
        s.route("/order/front/addRefund", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.common(-1, "用户未登录");
            JsonObject b = r.json().getAsJsonObject();
            JsonObject o = orderOf(str(b, "orderItemId"));
            JsonObject item = o == null ? null : item(o, str(b, "orderItemId"));
            if (item == null || !o.get("userId").getAsString().equals(u.get("userId").getAsString()))
                return Replies.common(400, "订单商品不存在");
            int status = o.get("organStatus").getAsInt();
            if (status == 1 || status == -1 || !o.has("payTime")) return Replies.common(400, "订单未支付");
            if (str(item, "refundId") != null && !"6".equals(str(item, "refundStatus")))
                return Replies.common(400, "该商品已申请售后");
            String type = str(b, "refundType");
            JsonObject pkg = pkg(o, item);
            long since;
            if ("1".equals(type)) {
                if (pkg != null) return Replies.common(400, "商品已发货，请收货后申请退货");
                since = o.get("payTime").getAsLong();
            } else if ("2".equals(type)) {
                if (pkg == null || pkg.get("status").getAsInt() != 3) return Replies.common(400, "请收到货物后再申请退货");
                since = receiveTime(o, pkg);
            } else return Replies.common(400, "退款类型不正确");
            if (System.currentTimeMillis() - since > REFUND_WINDOW) return Replies.common(-2, "交易完成已超过7天");
            if (blank(str(b, "refundReason"))) return Replies.common(400, "请选择退款原因");
            if (blank(str(b, "applyAccount"))) return Replies.common(400, "请填写退款说明");
            BigDecimal money, total = new BigDecimal(item.get("pdPrice").getAsString())
                    .multiply(new BigDecimal(item.get("pdQuantity").getAsInt()));
            try {
                money = new BigDecimal(str(b, "refundMoney"));
            } catch (Exception e) {
                return Replies.common(400, "退款金额不正确");
            }
            if (money.signum() <= 0 || money.compareTo(total) > 0) return Replies.common(400, "退款金额不正确");
            long now = System.currentTimeMillis();
            JsonObject refund = new JsonObject();
            refund.addProperty("id", String.valueOf(st.newId()));
            refund.addProperty("refundCode", "TK" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(now)) + st.newId());
            refund.addProperty("orderId", o.get("id").getAsString());
            refund.addProperty("orderCode", o.get("orderCode").getAsString());
            refund.addProperty("orderItemId", item.get("id").getAsString());
            refund.addProperty("refundMoney", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
            refund.addProperty("refundType", type);
            refund.addProperty("createDate", String.valueOf(now));
            refund.addProperty("createDateStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now)));
            refund.addProperty("refundStatue", "0");
            refund.addProperty("memberId", u.get("userId").getAsString());
            refund.addProperty("applyAccount", str(b, "applyAccount"));
            refund.addProperty("refundReason", str(b, "refundReason"));
            refund.addProperty("refundGoodsImg", str(b, "refundGoodsImg") == null ? "" : str(b, "refundGoodsImg"));
            refund.addProperty("goodsNum", item.get("pdQuantity").getAsInt());
            refund.addProperty("pdName", str(item, "pdName"));
            refund.addProperty("pdSpce", str(item, "pdSpce"));
            refund.addProperty("imgUrl", str(item, "imgUrl"));
            refund.addProperty("receiveAddress", "");
            refund.addProperty("receiveUsername", "");
            refund.addProperty("receiveTel", "");
            refund.add("logs", new JsonArray());
            refunds.add(refund);
            item.addProperty("refundId", refund.get("refundCode").getAsString());
            item.addProperty("refundType", type);
            step(refund, "0", "买家发起了" + ("1".equals(type) ? "退款" : "退货退款") + "申请，退款原因：" + str(b, "refundReason")
                    + "，退款金额：¥" + refund.get("refundMoney").getAsString(), null);
            return Replies.common(200, "success");
        });
        // the same body with id = the refund code; a waiting or refused request is asked again
        s.route("/order/front/editRefund/", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.common(-1, "用户未登录");
            JsonObject b = r.json().getAsJsonObject();
            JsonObject refund = mine(u, str(b, "id"));
            if (refund == null) return Replies.common(400, "售后单不存在");
            if (!"0".equals(str(refund, "refundStatue")) && !"2".equals(str(refund, "refundStatue")))
                return Replies.common(400, "当前状态不能修改申请");
            if (blank(str(b, "refundReason"))) return Replies.common(400, "请选择退款原因");
            if (blank(str(b, "applyAccount"))) return Replies.common(400, "请填写退款说明");
            refund.addProperty("refundReason", str(b, "refundReason"));
            refund.addProperty("applyAccount", str(b, "applyAccount"));
            refund.addProperty("refundGoodsImg", str(b, "refundGoodsImg") == null ? "" : str(b, "refundGoodsImg"));
            step(refund, "0", "买家修改了申请，退款原因：" + str(b, "refundReason"), null);
            return Replies.common(200, "success");
        });
        // form pageNo, pageSize: the user's refunds, newest first (OrderSalesListBean)
        s.route("/order/front/refundPage", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.common(-1, "用户未登录");
            List<JsonObject> all = new ArrayList<>();
            for (int i = refunds.size() - 1; i >= 0; i--)
                if (refunds.get(i).get("memberId").getAsString().equals(u.get("userId").getAsString())) all.add(row(refunds.get(i)));
            JsonObject p = Replies.page(all, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
            JsonObject page = new JsonObject();
            page.addProperty("pageNo", p.get("pageNum").getAsInt());
            page.addProperty("pageSize", p.get("pageSize").getAsInt());
            page.addProperty("totalCount", p.get("total").getAsInt());
            page.addProperty("firstPage", p.get("isFirstPage").getAsBoolean());
            page.addProperty("lastPage", p.get("isLastPage").getAsBoolean());
            JsonObject o = Replies.common(200, "success");
            o.add("page", page);
            o.add("list", p.get("list"));
            return o;
        });
        // id = the refund code: the refund with its logs, newest first (RefundResponse)
        s.route("/order/front/refundDetail", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.common(-1, "用户未登录");
            JsonObject refund = mine(u, r.param("id"));
            if (refund == null) return Replies.common(400, "售后单不存在");
            JsonObject v = refund.deepCopy();
            v.remove("orderCode");
            JsonObject o = Replies.common(200, "success");
            o.add("entity", v);
            return o;
        });
        // id = the refund code; a request not yet under way (waiting, return agreed, refused) is closed
        s.route("/order/front/cancelRefund", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.common(-1, "用户未登录");
            JsonObject refund = mine(u, r.param("id"));
            if (refund == null) return Replies.common(400, "售后单不存在");
            if (!"0".equals(str(refund, "refundStatue")) && !"1".equals(str(refund, "refundStatue")) && !"2".equals(str(refund, "refundStatue")))
                return Replies.common(400, "当前状态不能撤销");
            step(refund, "6", "买家撤销了申请，售后关闭", null);
            return Replies.common(200, "success");
        });
        // RefundGoodsRequest: targetId = the refund's id; the goods sent back for an agreed return
        s.route("/order/front/buyerRefundSend/", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.common(-1, "用户未登录");
            JsonObject b = r.json().getAsJsonObject();
            JsonObject refund = null;
            for (JsonObject x : refunds)
                if (x.get("id").getAsString().equals(str(b, "targetId")) && x.get("memberId").getAsString().equals(u.get("userId").getAsString()))
                    refund = x;
            if (refund == null) return Replies.common(400, "退货单不存在");
            if (!"2".equals(str(refund, "refundType")) || !"1".equals(str(refund, "refundStatue"))) return Replies.common(400, "当前状态不能退货");
            if (blank(str(b, "logisticsCompanyName"))) return Replies.common(400, "请选择物流公司");
            if (blank(str(b, "logisticsNo"))) return Replies.common(400, "请输入物流单号");
            if (blank(str(b, "senderTel"))) return Replies.common(400, "请填写联系电话");
            for (String k : new String[]{"logisticsCompany", "logisticsCompanyName", "logisticsNo", "senderTel", "logistcsExplain", "proofImgs"})
                refund.addProperty(k, str(b, k) == null ? "" : str(b, k));
            step(refund, "3", "买家已退货，物流公司：" + str(b, "logisticsCompanyName") + "，运单号：" + str(b, "logisticsNo"), null);
            return Replies.common(200, "success");
        });
    }

    // ---- the seller's answers (Java API); each returns a copy of the refund, or throws on a wrong state ----

    /** The seller agrees to a refund-only request: the money goes back (5). */
    public JsonObject agree(String refundCode) {
        synchronized (st) {
            JsonObject refund = waiting(refundCode, "1");
            step(refund, "5", "卖家同意了退款申请，¥" + refund.get("refundMoney").getAsString() + " 已退回", null);
            return refund.deepCopy();
        }
    }

    /** The seller agrees to a return and gives the address to send the goods to (1). */
    public JsonObject agreeReturn(String refundCode, String name, String tel, String address) {
        synchronized (st) {
            JsonObject refund = waiting(refundCode, "2");
            refund.addProperty("receiveUsername", name);
            refund.addProperty("receiveTel", tel);
            refund.addProperty("receiveAddress", address);
            step(refund, "1", "卖家同意了退货申请，请将商品寄回：" + name + " " + tel + " " + address, null);
            return refund.deepCopy();
        }
    }

    /** The seller refuses a waiting request, with a reason (2); the buyer may modify it. */
    public JsonObject refuse(String refundCode, String reason) {
        synchronized (st) {
            JsonObject refund = waiting(refundCode, null);
            step(refund, "2", "卖家拒绝了申请，拒绝原因：" + reason, reason);
            return refund.deepCopy();
        }
    }

    /** The seller got the returned goods and refunds the money (5). */
    public JsonObject refundDone(String refundCode) {
        synchronized (st) {
            JsonObject refund = refund(refundCode);
            if (refund == null || !"3".equals(str(refund, "refundStatue"))) throw new IllegalStateException("no goods sent back: " + refundCode);
            step(refund, "5", "卖家已收到退货，¥" + refund.get("refundMoney").getAsString() + " 已退回", null);
            return refund.deepCopy();
        }
    }

    /** Copies of the user's refunds, oldest first. */
    public List<JsonObject> refunds(String userId) {
        synchronized (st) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject refund : refunds) if (refund.get("memberId").getAsString().equals(userId)) out.add(refund.deepCopy());
            return out;
        }
    }

    /** Moves the order's times (payment, shipping, receipt...) back by that many days, as if it were that old. */
    public void backdate(String orderCode, int days) {
        synchronized (st) {
            JsonObject o = orders.order(orderCode);
            shift(o, days * 24 * 3600 * 1000L);
            for (JsonElement p : o.getAsJsonArray("packages")) shift(p.getAsJsonObject(), days * 24 * 3600 * 1000L);
        }
    }

    private static void shift(JsonObject o, long ms) {
        for (String k : new ArrayList<>(o.keySet()))
            if (k.endsWith("Time") && o.get(k).isJsonPrimitive() && o.get(k).getAsJsonPrimitive().isNumber())
                o.addProperty(k, o.get(k).getAsLong() - ms);
    }

    /** A step of a refund: its new status, a log entry, the item's status and a message to the buyer. */
    private void step(JsonObject refund, String status, String content, String refuseReason) {
        refund.addProperty("refundStatue", status);
        JsonObject log = new JsonObject();
        log.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        log.addProperty("content", content);
        log.addProperty("refushReason", refuseReason);
        JsonArray logs = new JsonArray();
        logs.add(log);
        logs.addAll(refund.getAsJsonArray("logs"));
        refund.add("logs", logs);
        JsonObject o = orders.order(refund.get("orderCode").getAsString());
        JsonObject item = o == null ? null : item(o, refund.get("orderItemId").getAsString());
        if (item != null) item.addProperty("refundStatus", status);
        s.messages.add(refund.get("memberId").getAsString(), "售后进度", "售后单 " + refund.get("refundCode").getAsString() + "：" + content);
    }

    private JsonObject waiting(String refundCode, String type) {
        JsonObject refund = refund(refundCode);
        if (refund == null || !"0".equals(str(refund, "refundStatue")) || (type != null && !type.equals(str(refund, "refundType"))))
            throw new IllegalStateException("no such waiting request: " + refundCode);
        return refund;
    }

    private JsonObject refund(String refundCode) {
        for (JsonObject refund : refunds) if (refund.get("refundCode").getAsString().equals(refundCode)) return refund;
        return null;
    }

    private JsonObject mine(JsonObject u, String refundCode) {
        JsonObject refund = refund(refundCode);
        return refund != null && refund.get("memberId").getAsString().equals(u.get("userId").getAsString()) ? refund : null;
    }

    /** A row of the after-sale list (OrderSalesListBean.ListBean). */
    private static JsonObject row(JsonObject refund) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "refundCode", "orderItemId", "pdName", "pdSpce", "imgUrl", "createDateStr", "refundMoney", "refundType", "refundStatue"})
            v.add(k, refund.get(k));
        return v;
    }

    private JsonObject orderOf(String itemId) {
        if (itemId == null) return null;
        for (JsonObject o : orders.orders) if (item(o, itemId) != null) return o;
        return null;
    }

    private static JsonObject item(JsonObject o, String itemId) {
        for (JsonElement e : o.getAsJsonArray("items"))
            if (e.getAsJsonObject().get("id").getAsString().equals(itemId)) return e.getAsJsonObject();
        return null;
    }

    /** The package the item was shipped in, or null while it is unsent. */
    private static JsonObject pkg(JsonObject o, JsonObject item) {
        String id = str(item, "packageId");
        if (id == null || !o.has("packages")) return null;
        for (JsonElement e : o.getAsJsonArray("packages"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** When the package was received (its receiveTime, else the order's). */
    private static long receiveTime(JsonObject o, JsonObject pkg) {
        if (pkg.has("receiveTime")) return pkg.get("receiveTime").getAsLong();
        return o.has("receiveTime") ? o.get("receiveTime").getAsLong() : System.currentTimeMillis();
    }
}
