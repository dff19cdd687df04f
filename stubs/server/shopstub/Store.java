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

    /** The user a request's loginCode header belongs to, or null. */
    JsonObject user(ShopServer.Req r) {
        String id = r.loginCode == null ? null : loginCodes.get(r.loginCode);
        return id == null ? null : users.get(id);
    }
}
