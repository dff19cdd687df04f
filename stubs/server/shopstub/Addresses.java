package shopstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopstub.Store.intOf;

/** Delivery addresses per user (UserAdressBean.RespBodyBean). One at most is the default; the first saved is. */
public class Addresses {
    private final Store st;
    /** userId -> addresses, oldest first. */
    private final Map<String, List<JsonObject>> byUser = new LinkedHashMap<>();

    Addresses(ShopServer s) {
        st = s.store;
        // the default first, then the others as saved
        s.route("/address/tradeAddressList", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.needLogin();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : of(id(u))) if (a.get("isDefault").getAsInt() == 1) out.add(a);
            for (JsonObject a : of(id(u))) if (a.get("isDefault").getAsInt() != 1) out.add(a);
            return Replies.ok(out);
        });
        s.route("/address/addTradeAddress", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.needLogin();
            JsonObject a = new JsonObject();
            a.addProperty("id", (int) st.newId());
            a.addProperty("memberId", u.get("userId").getAsInt());
            a.addProperty("isDefault", 0);
            String bad = fill(a, r.json().getAsJsonObject());
            if (bad != null) return Replies.fail("400", bad);
            List<JsonObject> list = of(id(u));
            list.add(a);
            if (list.size() == 1 || intOf(r.json().getAsJsonObject(), "isDefault", 0) == 1) makeDefault(list, a);
            return Replies.ok(a);
        });
        s.route("/address/updateTradeAddress", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.needLogin();
            JsonObject body = r.json().getAsJsonObject();
            JsonObject a = find(id(u), String.valueOf(intOf(body, "id", 0)));
            if (a == null) return Replies.fail("400", "地址不存在");
            JsonObject edited = a.deepCopy();
            String bad = fill(edited, body);
            if (bad != null) return Replies.fail("400", bad);
            for (Map.Entry<String, JsonElement> e : edited.entrySet()) a.add(e.getKey(), e.getValue());
            // the default stays the default until another one is made default
            if (intOf(body, "isDefault", 0) == 1) makeDefault(of(id(u)), a);
            return Replies.ok(a);
        });
        s.route("/address/deteleTradeAddress", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.needLogin();
            JsonObject a = find(id(u), r.param("addrId"));
            if (a == null) return Replies.fail("400", "地址不存在");
            List<JsonObject> list = of(id(u));
            list.remove(a);
            // the oldest one left takes over as default
            if (a.get("isDefault").getAsInt() == 1 && !list.isEmpty()) makeDefault(list, list.get(0));
            return Replies.ok("");
        });
        s.route("/address/setDefaultTradeAddress", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.needLogin();
            JsonObject a = find(id(u), r.param("addrId"));
            if (a == null) return Replies.fail("400", "地址不存在");
            makeDefault(of(id(u)), a);
            return Replies.ok("");
        });
        s.route("/address/getDefaultTradeAddress", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.needLogin();
            return Replies.ok(defaultAddress(id(u)));
        });
    }

    /** The user's default address, or null when the user has none (for orders). */
    public JsonObject defaultAddress(String userId) {
        for (JsonObject a : of(userId)) if (a.get("isDefault").getAsInt() == 1) return a;
        return null;
    }

    /** The user's addresses, oldest first. */
    public List<JsonObject> list(String userId) {
        return new ArrayList<>(of(userId));
    }

    private List<JsonObject> of(String userId) {
        return byUser.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    private JsonObject find(String userId, String addrId) {
        for (JsonObject a : of(userId)) if (a.get("id").getAsString().equals(addrId)) return a;
        return null;
    }

    private static void makeDefault(List<JsonObject> list, JsonObject a) {
        for (JsonObject o : list) o.addProperty("isDefault", o == a ? 1 : 0);
    }

    /** Copies the form into the address; the reason it is refused, or null. */
    private static String fill(JsonObject a, JsonObject body) {
        for (String k : new String[]{"linkMan", "mobile", "areaCode", "areaName", "street"})
            if (body.has(k) && !body.get(k).isJsonNull()) a.addProperty(k, body.get(k).getAsString().trim());
            else if (!a.has(k)) a.addProperty(k, "");
        if (a.get("linkMan").getAsString().isEmpty()) return "请输入姓名";
        if (!a.get("mobile").getAsString().matches("1[3-9]\\d{9}")) return "请输入有效的手机号";
        if (a.get("areaName").getAsString().isEmpty() || a.get("street").getAsString().isEmpty()) return "请输入详细的地址";
        return null;
    }
}
