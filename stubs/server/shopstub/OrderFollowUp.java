package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static shopstub.Store.intOf;
import static shopstub.Store.str;

/** Orders after buying: lists, detail, cancel, receipt, shipping and logistics, comments. */
public class OrderFollowUp {
    private final ShopServer s;
    private final Store st;
    private final Orders orders;
    /** filePath -> the picture uploaded there. */
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    OrderFollowUp(ShopServer s) {
        this.s = s;
        st = s.store;
        orders = s.orders;

        // JSON pageNo, pageSize, organStatus (null for all): the whole object with page and list
        // (JsonCallback_Order); orderPage and mainOrderPage list the same orders, as none is split
        ShopServer.Route page = r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.needLogin();
            JsonObject b = r.json().getAsJsonObject();
            String status = str(b, "organStatus");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : orders.orders(u.get("userId").getAsString())) {
                expire(o);
                if (status == null || status.isEmpty() || status.equals(o.get("organStatus").getAsString())) mine.add(0, o);
            }
            int pageNo = Math.max(1, intOf(b, "pageNo", 1)), size = Math.max(1, intOf(b, "pageSize", 10));
            JsonArray list = new JsonArray();
            for (int i = (pageNo - 1) * size; i < Math.min(mine.size(), pageNo * size); i++) list.add(listView(mine.get(i)));
            JsonObject p = new JsonObject();
            p.addProperty("pageNo", pageNo);
            p.addProperty("pageSize", size);
            p.addProperty("total", mine.size());
            p.addProperty("lastPage", pageNo * size >= mine.size());
            JsonObject out = new JsonObject();
            out.addProperty("code", "200");
            out.addProperty("message", "success");
            out.add("page", p);
            out.add("list", list);
            return out;
        };
        s.route("/order/front/orderPage", page);
        s.route("/order/front/mainOrderPage", page);
        // orderId (the order's id) and type: the order with its items unpaid, unsent or in packages
        s.route("/order/front/parentOrOrderDetail", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.needLogin();
            JsonObject o = mine(u, "id", r.param("orderId"));
            if (o == null) return Replies.fail("400", "订单不存在");
            expire(o);
            return Replies.ok(detailView(o));
        });
        // id = the order code; only an unpaid order can be cancelled
        s.route("/order/front/cancelOrder", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.needLogin();
            JsonObject o = mine(u, "orderCode", r.param("id"));
            if (o == null) return Replies.fail("400", "订单不存在");
            expire(o);
            if (o.get("organStatus").getAsInt() != 1) return Replies.fail("400", "订单已支付或已关闭，不能取消");
            o.addProperty("organStatus", -1);
            return Replies.ok("订单已取消");
        });
        // id = a package: it is received; when every package is, the order waits for comments (10)
        s.route("/order/front/affirmReceiveByPackage", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.needLogin();
            String id = r.param("id");
            for (JsonObject o : orders.orders(u.get("userId").getAsString()))
                for (JsonElement e : o.getAsJsonArray("packages")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!p.get("id").getAsString().equals(id)) continue;
                    if (p.get("status").getAsInt() == 3) return Replies.fail("400", "该包裹已确认收货");
                    p.addProperty("status", 3);
                    p.addProperty("receiveTime", System.currentTimeMillis());
                    boolean all = true;
                    for (JsonElement i : o.getAsJsonArray("items")) all &= packageId(i.getAsJsonObject()) != null;
                    for (JsonElement q : o.getAsJsonArray("packages")) all &= q.getAsJsonObject().get("status").getAsInt() == 3;
                    if (all && o.get("organStatus").getAsInt() == 3) o.addProperty("organStatus", 10);
                    return Replies.ok("确认收货成功");
                }
            return Replies.fail("400", "包裹不存在");
        });
        // a JSON array, one comment per item of a received order: star 1-5, text, picture paths
        s.route("/comment/saveComment", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.needLogin();
            JsonElement body = r.json();
            if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) return Replies.fail("400", "请填写评价");
            JsonObject o = mine(u, "id", str(body.getAsJsonArray().get(0).getAsJsonObject(), "orderId"));
            if (o == null) return Replies.fail("400", "订单不存在");
            if (o.get("organStatus").getAsInt() != 10) return Replies.fail("400", "该订单不能评价");
            List<JsonObject> saved = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject item = null;
                for (JsonElement i : o.getAsJsonArray("items"))
                    if (i.getAsJsonObject().get("pdId").getAsString().equals(str(in, "externalId"))) item = i.getAsJsonObject();
                int star = intOf(in, "commentStar", 0);
                String text = str(in, "commentContent");
                if (item == null || !o.get("id").getAsString().equals(str(in, "orderId"))) return Replies.fail("400", "商品不在该订单中");
                if (star < 1 || star > 5) return Replies.fail("400", "请评分");
                if (text == null || text.trim().isEmpty()) return Replies.fail("400", "请填写评价内容");
                JsonObject c = new JsonObject();
                c.addProperty("id", st.newId());
                c.addProperty("externalType", 1);
                c.addProperty("externalId", item.get("pdId").getAsInt());
                c.addProperty("externalName", item.get("pdName").getAsString());
                c.addProperty("pid", 0);
                c.addProperty("userId", u.get("userId").getAsInt());
                c.addProperty("username", u.get("account").getAsString());
                c.addProperty("nickname", u.get("nickName").getAsString());
                c.addProperty("userImg", u.get("headPicPath").getAsString());
                c.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
                c.addProperty("commentContent", text.trim());
                c.addProperty("commentStar", star);
                JsonArray pics = new JsonArray();
                if (in.has("pics") && in.get("pics").isJsonArray()) pics = in.getAsJsonArray("pics");
                if (pics.size() > 4) return Replies.fail("400", "每件商品最多4张图片");
                c.add("pics", pics);
                c.addProperty("orderId", o.get("id").getAsLong());
                c.addProperty("display", 1);
                saved.add(c);
            }
            for (JsonObject c : st.comments)
                if (c.has("orderId") && c.get("orderId").getAsString().equals(o.get("id").getAsString()))
                    return Replies.fail("400", "该订单已评价");
            st.comments.addAll(saved);
            return Replies.ok(saved.size());
        });
        // orderId: a commented order is done (11)
        s.route("/order/front/evaluateOrder", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.needLogin();
            JsonObject o = mine(u, "id", r.param("orderId"));
            if (o == null) return Replies.fail("400", "订单不存在");
            boolean commented = false;
            for (JsonObject c : st.comments)
                commented |= c.has("orderId") && c.get("orderId").getAsString().equals(o.get("id").getAsString());
            if (o.get("organStatus").getAsInt() != 10 || !commented) return Replies.fail("400", "该订单不能评价");
            o.addProperty("organStatus", 11);
            return Replies.ok("评价成功");
        });
        // the comments of an order, as a bare array of CommentEntity
        s.route("/comment/getCommentListByOrderId/", r -> {
            JsonArray out = new JsonArray();
            String id = r.tail("/comment/getCommentListByOrderId/");
            for (JsonObject c : st.comments)
                if (c.has("orderId") && c.get("orderId").getAsString().equals(id)) out.add(c.deepCopy());
            return out;
        });
        // JSON fileStr, a base64 data URI: the picture is stored; the whole object with filePath (DialogCallback_Common)
        s.route("/file/uploadBase64Json", r -> {
            if (st.user(r) == null) return Replies.common(-1, "用户未登录");
            String data = str(r.json().getAsJsonObject(), "fileStr");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
            } catch (RuntimeException e) {
                bytes = new byte[0];
            }
            if (data == null || !data.startsWith("data:image/") || bytes.length == 0) return Replies.common(400, "图片格式不正确");
            String path = "/group1/M00/" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + "/" + st.newId() + ".jpg";
            files.put(path, bytes);
            JsonObject out = Replies.common(200, "上传成功");
            out.addProperty("filePath", path);
            return out;
        });
        // expressNo: the traces of that package, newest first (the logistics host, no user needed)
        s.route("/wk/wsms/third/getTradeExpressInfo.json", r -> {
            for (JsonObject o : orders.orders)
                for (JsonElement e : o.getAsJsonArray("packages")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!p.get("logisticsNo").getAsString().equals(r.param("expressNo"))) continue;
                    List<JsonElement> traces = new ArrayList<>();
                    for (JsonElement t : p.getAsJsonArray("traces")) traces.add(t);
                    traces.sort((a, b) -> Long.compare(b.getAsJsonObject().get("expressTime").getAsLong(), a.getAsJsonObject().get("expressTime").getAsLong()));
                    return Replies.ok(traces);
                }
            return Replies.fail("400", "暂无物流信息");
        });
    }

    /**
     * The seller ships a paid order: every item not yet in a package goes into a new package with
     * a logistics company, number and traces; the order is shipped (3) and the user gets a system
     * message. Returns the package (live), or null when the order is not paid or nothing is left.
     */
    public JsonObject ship(String orderCode) {
        synchronized (st) {
            JsonObject o = orders.order(orderCode);
            if (o == null) return null;
            int status = o.get("organStatus").getAsInt();
            if (status != 2 && status != 3) return null;
            JsonArray items = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("items"))
                if (packageId(e.getAsJsonObject()) == null) items.add(e);
            if (items.size() == 0) return null;
            long now = System.currentTimeMillis();
            JsonObject p = new JsonObject();
            p.addProperty("id", st.newId());
            p.addProperty("orderId", o.get("id").getAsString());
            p.addProperty("status", 2);
            p.addProperty("logisticsCompanyName", "顺丰速运");
            p.addProperty("logisticsNo", "SF" + (1000000000L + st.newId()));
            for (JsonElement e : items) e.getAsJsonObject().addProperty("packageId", p.get("id").getAsString());
            p.add("items", items);
            JsonArray traces = new JsonArray();
            String[][] steps = {{"7200000", "【深圳市】顺丰速运 已收取快件"}, {"3600000", "【深圳市】快件已从深圳转运中心发出，准备发往下一站"}};
            for (String[] step : steps) {
                JsonObject t = new JsonObject();
                t.addProperty("expressNo", p.get("logisticsNo").getAsString());
                t.addProperty("expressTime", now - Long.parseLong(step[0]));
                t.addProperty("context", step[1]);
                t.addProperty("status", 0);
                t.addProperty("companyNum", "shunfeng");
                traces.add(t);
            }
            p.add("traces", traces);
            o.getAsJsonArray("packages").add(p);
            o.addProperty("organStatus", 3);
            s.messages.add(o.get("userId").getAsString(), "订单已发货",
                    "您的订单 " + orderCode + " 已发货，" + p.get("logisticsCompanyName").getAsString() + " 运单号 " + p.get("logisticsNo").getAsString());
            return p;
        }
    }

    /** An unpaid order past its payment time closes (-1), as the list's countdown expects. */
    private static void expire(JsonObject o) {
        if (o.get("organStatus").getAsInt() == 1 && o.get("payDeadline").getAsLong() <= System.currentTimeMillis())
            o.addProperty("organStatus", -1);
    }

    /** The user's order whose key (id or orderCode) is that value, or null. */
    private JsonObject mine(JsonObject u, String key, String value) {
        for (JsonObject o : orders.orders(u.get("userId").getAsString()))
            if (o.get(key).getAsString().equals(value)) return o;
        return null;
    }

    /** An order as the list reads it (AllOrderListBean.ListBean). */
    private JsonObject listView(JsonObject o) {
        JsonObject v = new JsonObject();
        v.addProperty("id", o.get("id").getAsString());
        v.addProperty("type", "1");
        for (String k : new String[]{"orderCode", "organStatus", "actualMoney", "costFreight"}) v.add(k, o.get(k));
        int count = 0;
        JsonArray items = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            count += i.get("pdQuantity").getAsInt();
            JsonObject c = new JsonObject();
            for (String k : new String[]{"id", "orderId", "pdId", "pdName", "pdSpce", "pdPrice", "pdQuantity", "imgUrl", "packageId"})
                c.add(k, i.get(k));
            items.add(c);
        }
        v.addProperty("itemnum", count);
        v.addProperty("lastTime", Orders.lastTime(o));
        v.add("items", items);
        return v;
    }

    /** An order as the detail reads it (OrderDetailsBean): items unpaid, unsent, or in packages. */
    private JsonObject detailView(JsonObject o) {
        JsonObject v = new JsonObject();
        int status = o.get("organStatus").getAsInt();
        boolean paid = o.has("payTime");
        v.add("id", o.get("id"));
        v.add("orderCode", o.get("orderCode"));
        v.addProperty("organStatus", status);
        v.addProperty("payStatus", paid ? 2 : 0);
        for (String k : new String[]{"receiveUsername", "receiveTel", "receiveAddress", "leaveMessage", "costFreight", "actualMoney"})
            v.add(k, o.get(k));
        String corp = str(o, "invoiceCorporation"), content = str(o, "invoiceContent");
        v.addProperty("invoiceContent", content == null || content.isEmpty() ? ""
                : (corp == null || corp.isEmpty() ? "个人" : "单位（" + corp + "）") + "-" + content);
        v.addProperty("totalAmount", o.get("totalAmount").getAsDouble());
        if (status == 1) v.addProperty("lastTime", Orders.lastTime(o));
        JsonArray notPay = new JsonArray(), notSend = new JsonArray(), packages = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            if (!paid) notPay.add(i.deepCopy());
            else if (packageId(i) == null) notSend.add(i.deepCopy());
        }
        for (JsonElement e : o.getAsJsonArray("packages")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.remove("traces");
            packages.add(p);
        }
        v.add("notPayList", notPay);
        v.add("notSendList", notSend);
        v.add("packageEntityList", packages);
        return v;
    }

    private static String packageId(JsonObject item) {
        return str(item, "packageId");
    }
}
