package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/** The reply forms the app's callbacks read (utils/http). */
final class Replies {
    private Replies() {
    }

    /** JsonCallback / DialogCallback: {"code":"200","message":…,"respBody":…}. */
    static JsonObject ok(Object respBody) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("message", "success");
        o.add("respBody", ShopServer.GSON.toJsonTree(respBody));
        return o;
    }

    static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** DialogCallback_Common: the whole object with an int code. */
    static JsonObject common(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** An unknown loginCode on a path that needs a user. */
    static JsonObject needLogin() {
        return fail("-1", "用户未登录");
    }

    /** One page of a list in the paging form the app reads (pageNum from 1). */
    static JsonObject page(List<? extends JsonElement> all, int pageNum, int pageSize) {
        if (pageNum < 1) pageNum = 1;
        if (pageSize < 1) pageSize = 10;
        int pages = Math.max(1, (all.size() + pageSize - 1) / pageSize);
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) list.add(all.get(i));
        JsonObject p = new JsonObject();
        p.addProperty("pageNum", pageNum);
        p.addProperty("pageSize", pageSize);
        p.addProperty("total", all.size());
        p.addProperty("pages", pages);
        p.addProperty("lastPage", pages);
        p.addProperty("isFirstPage", pageNum == 1);
        p.addProperty("isLastPage", pageNum >= pages);
        p.addProperty("hasNextPage", pageNum < pages);
        p.add("list", list);
        return p;
    }
}
