package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** System messages of a user. */
public class Messages {
    private final Store st;

    Messages(ShopServer s) {
        st = s.store;
        // the user's system messages, oldest first, as a bare array (StringDialogCallback)
        s.route("/msg/sysMsg", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> list = st.sysMsgs.get(r.param("userId"));
            if (list != null) for (JsonObject m : list) out.add(m.deepCopy());
            return out;
        });
    }

    /**
     * Something happened to the user's orders or refunds (e.g. an order shipped): a new system
     * message for that user, sent now. Called by the other areas, and by tests for such an event.
     */
    public JsonObject add(String userId, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", st.newId());
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("sendDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        m.addProperty("picUrl", "");
        synchronized (st) {
            st.sysMsgs.computeIfAbsent(userId, k -> new ArrayList<>()).add(m);
        }
        return m;
    }
}
