package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The goods catalogue: categories, search, detail, comments of a good, purchase requests. */
public class Goods {
    private final Store st;
    /** Purchase requests as sent (descrition, mobile, name), each with its userId. */
    private final List<JsonObject> purchases = new ArrayList<>();

    Goods(ShopServer s) {
        st = s.store;
        // category groups with their children (bare array)
        s.route("/commodityFront/getCategoryList", r -> st.seed.getAsJsonArray("goodsCategories"));
        // goods by name or child category, sorted by sales (orderNumBy 1 down, -1 up), one page (bare array)
        s.route("/commodityFront/searchCommodityList", r -> {
            String name = r.param("name");
            String categoryId = r.param("categoryId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : st.list("goods")) {
                if (categoryId != null && !categoryId.isEmpty()) {
                    if (g.get("categoryId").getAsString().equals(categoryId)) found.add(g);
                } else if (name != null && !name.trim().isEmpty() && g.get("name").getAsString().contains(name.trim())) {
                    found.add(g);
                }
            }
            int order = r.intParam("orderNumBy", 0);
            if (order != 0) {
                Comparator<JsonObject> bySales = Comparator.comparingInt(g -> g.get("salesNum").getAsInt());
                found.sort(order > 0 ? bySales.reversed() : bySales);
            }
            int size = Math.max(1, r.intParam("pageSize", 10));
            int from = (Math.max(1, r.intParam("currNum", 1)) - 1) * size;
            JsonArray out = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + size); i++) out.add(summary(found.get(i)));
            return out;
        });
        s.route("/commodityFront/getCommodityDetail", r -> {
            JsonObject g = st.find("goods", "id", String.valueOf(r.param("commodityId")));
            if (g == null) return Replies.fail("400", "商品不存在");
            JsonObject out = g.deepCopy();
            out.add("commodityId", g.get("id"));
            return Replies.ok(out);
        });
        // the goods of a comma-separated id list, in that order (bare array)
        s.route("/commodityFront/getThemeCommodityList", r -> {
            JsonArray out = new JsonArray();
            for (String id : String.valueOf(r.param("commodityIds")).split(",")) {
                JsonObject g = st.find("goods", "id", id.trim());
                if (g != null) out.add(summary(g));
            }
            return out;
        });
        // comments on a good, newest first: those saved with orders, then the seeded ones; start is the page
        s.route("/comment/getCommentByExternalId", r -> {
            String good = String.valueOf(r.param("externalId"));
            List<JsonObject> all = new ArrayList<>();
            for (int i = st.comments.size() - 1; i >= 0; i--) {
                JsonObject c = st.comments.get(i);
                if (c.has("externalId") && good.equals(c.get("externalId").getAsString())) all.add(comment(c));
            }
            for (JsonObject c : st.list("goodsComments"))
                if (good.equals(c.get("externalId").getAsString())) all.add(comment(c));
            JsonObject page = Replies.page(all, r.intParam("start", 1), r.intParam("size", 10));
            JsonObject out = new JsonObject();
            out.addProperty("total", all.size());
            out.add("list", page.get("list"));
            return Replies.ok(out);
        });
        s.route("/purchase/savePurchase", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.needLogin();
            JsonObject p = r.json().getAsJsonObject().deepCopy();
            for (String key : new String[]{"descrition", "name", "mobile"})
                if (!p.has(key) || p.get(key).getAsString().trim().isEmpty()) return Replies.fail("400", "采购信息不完整");
            p.addProperty("id", st.newId());
            p.add("userId", u.get("userId"));
            purchases.add(p);
            return Replies.ok(p.get("id").getAsString());
        });
    }

    /** The purchase requests a user sent, oldest first (what the purchase brokers read). */
    public List<JsonObject> purchases(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : purchases)
            if (p.get("userId").getAsString().equals(userId)) out.add(p);
        return out;
    }

    /** A good as lists show it (GoodsSearchEntity, GoodsExhibitionBean). */
    private static JsonObject summary(JsonObject g) {
        JsonObject o = new JsonObject();
        o.add("commodityId", g.get("id"));
        for (String key : new String[]{"name", "pic", "unit", "salesPrice", "companyName", "salesNum"}) o.add(key, g.get(key));
        return o;
    }

    /** A comment as GetMessageBean.ListBean reads it, from a seeded one or one saved with an order. */
    private JsonObject comment(JsonObject c) {
        JsonObject user = c.has("userId") ? st.users.get(c.get("userId").getAsString()) : null;
        JsonObject o = new JsonObject();
        o.addProperty("nickname", text(c, "nickname", user == null ? null : text(user, "nickName", null)));
        o.addProperty("userImg", text(c, "userImg", user == null ? null : text(user, "headPicPath", null)));
        o.addProperty("commentContent", text(c, "commentContent", ""));
        o.addProperty("commentStar", (int) Double.parseDouble(text(c, "commentStar", "5")));
        o.addProperty("createTime", text(c, "createTime", ""));
        JsonArray pics = new JsonArray();
        if (c.has("pics") && c.get("pics").isJsonArray())
            for (JsonElement p : c.getAsJsonArray("pics")) pics.add(p);
        o.add("pics", pics);
        return o;
    }

    private static String text(JsonObject o, String key, String def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }
}
