package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The in-memory data of the stand-in: the seeded catalogue and what users did. */
public class Store {
    final JsonObject seed;
    /** userId -> user (LoginBean fields plus password). */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** loginCode -> userId. */
    final Map<String, String> loginCodes = new LinkedHashMap<>();
    /** Comments on goods (externalId = the good), saved with orders, read by goods detail. */
    final List<JsonObject> comments = new ArrayList<>();
    /** System messages: userId -> messages, oldest first. */
    final Map<String, List<JsonObject>> sysMsgs = new LinkedHashMap<>();
    private long nextId = 1000;

    Store(JsonObject seed) {
        this.seed = seed;
    }

    synchronized long newId() {
        return ++nextId;
    }

    /** A seeded list, e.g. "themes"; the objects are live, so changes stay. */
    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = seed.getAsJsonArray(name);
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String list, String key, String value) {
        for (JsonObject o : list(list))
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        return null;
    }

    /** Adds a user (as registering does) and returns it; it is not logged in yet. */
    public JsonObject addUser(String phone, String password) {
        JsonObject u = new JsonObject();
        int id = (int) newId();
        u.addProperty("userId", id);
        u.addProperty("account", phone);
        u.addProperty("mobile", phone);
        // five characters: the profile screen saves nicknames of 2-5
        u.addProperty("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 3)));
        u.addProperty("sex", "1");
        u.addProperty("headPicPath", "");
        u.addProperty("password", password);
        users.put(String.valueOf(id), u);
        return u;
    }

    /** Logs a user in: a new loginCode, and the LoginBean the app stores (no password). */
    public JsonObject login(JsonObject user) {
        String code = java.util.UUID.randomUUID().toString().replace("-", "");
        loginCodes.put(code, user.get("userId").getAsString());
        user.addProperty("loginCode", code);
        JsonObject bean = user.deepCopy();
        bean.remove("password");
        return bean;
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values())
            if (phone != null && phone.equals(u.get("mobile").getAsString())) return u;
        return null;
    }

    /** The user a request's loginCode header belongs to, or null. */
    JsonObject user(ShopServer.Req r) {
        return user(r.loginCode);
    }

    /** The user a loginCode belongs to, or null. */
    JsonObject user(String loginCode) {
        String id = loginCode == null ? null : loginCodes.get(loginCode);
        return id == null ? null : users.get(id);
    }

    /** The text of a JSON field, or null when it is missing or null. */
    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    /** A JSON field as an int, or def when it is missing or no number. */
    static int intOf(JsonObject o, String k, int def) {
        try {
            return str(o, k) == null ? def : Integer.parseInt(str(o, k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
