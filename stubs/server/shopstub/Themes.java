package shopstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Themes of the Home tab and their categories. */
public class Themes {
    private final Store st;

    Themes(ShopServer s) {
        st = s.store;
        // themes by status, paged
        s.route("/theme/getListByCondition", r -> {
            List<JsonObject> out = new ArrayList<>();
            String status = r.param("status");
            for (JsonObject t : st.list("themes"))
                if (status == null || status.equals(t.get("status").getAsString())) out.add(t);
            return Replies.ok(Replies.page(out, r.intParam("currentPage", 1), r.intParam("pageSize", 10)));
        });
        s.route("/themeCategory/getCategoryListByCondition", r -> {
            List<JsonObject> out = new ArrayList<>();
            String status = r.param("status");
            for (JsonObject c : st.list("themeCategories"))
                if (status == null || status.equals(c.get("status").getAsString())) out.add(c);
            return Replies.ok(Replies.page(out, r.intParam("currentPage", 1), r.intParam("pageSize", 10)));
        });
    }
}
