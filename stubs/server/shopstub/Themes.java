package shopstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Themes of the Home tab and their categories, and the statistics (views, shares) of themes. */
public class Themes {
    private final Store st;
    /** Counted statistics: themeId, userId, type (3 = a share). */
    private final List<JsonObject> stats = new ArrayList<>();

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
        // the shown themes of one category, paged
        s.route("/theme/getThemeByCategoryId", r -> {
            List<JsonObject> out = new ArrayList<>();
            String categoryId = r.param("categoryId");
            for (JsonObject t : st.list("themes"))
                if (t.get("categoryId").getAsString().equals(categoryId) && t.get("status").getAsInt() == 1) out.add(t);
            return Replies.ok(Replies.page(out, r.intParam("currentPage", 1), r.intParam("pageSize", 10)));
        });
        // one theme: name, category and all its pictures (listPic comma-separated)
        s.route("/theme/getThemeById", r -> {
            JsonObject t = st.find("themes", "id", String.valueOf(r.param("id")));
            if (t == null) return Replies.fail("400", "主题不存在");
            JsonObject out = t.deepCopy();
            if (t.has("pics")) out.addProperty("listPic", t.get("pics").getAsString());
            out.remove("pics");
            return Replies.ok(out);
        });
        // counts a view or share of a theme for the user; the theme's clicks show the count
        s.route("/themeStatistics/savaThemeStatistics", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.needLogin();
            JsonObject t = st.find("themes", "id", String.valueOf(r.param("themeId")));
            if (t == null) return Replies.fail("400", "主题不存在");
            JsonObject rec = new JsonObject();
            rec.add("themeId", t.get("id"));
            rec.add("userId", u.get("userId"));
            rec.addProperty("type", r.intParam("type", 1));
            stats.add(rec);
            t.addProperty("clicks", t.get("clicks").getAsInt() + 1);
            return Replies.ok(t.get("clicks").getAsString());
        });
    }
}
