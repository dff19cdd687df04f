package shopstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/** Exhibition halls: by position, detail, their goods, bookings. */
public class Halls {
    private final Store st;
    /** Bookings of halls (NewAppointmentResponse fields), oldest first. */
    private final List<JsonObject> bookings = new ArrayList<>();

    Halls(ShopServer s) {
        st = s.store;
        // halls of a city or district ("" for all), nearest first when a position is given
        s.route("/hdpExhibition/getHdpExhibitionByPosition", r -> {
            String place = r.param("positionDetail");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : st.list("halls"))
                if (place == null || place.isEmpty() || place.equals(str(h, "city")) || place.equals(str(h, "district")))
                    out.add(hall(h, r));
            return Replies.ok(nearestFirst(out));
        });
        // the hall search: a keyword in the hall's name, or its city or district
        s.route("/hdpExhibition/getHdpExhibitionByPositionDetail", r -> {
            String key = r.param("positionDetail") == null ? "" : r.param("positionDetail").trim();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : st.list("halls"))
                if (key.isEmpty() || str(h, "name").contains(key) || str(h, "city").equals(key) || str(h, "district").equals(key))
                    out.add(hall(h, r));
            return Replies.ok(nearestFirst(out));
        });
        s.route("/hdpExhibition/getHdpExhibitionInfoByExhibitionId", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject h = st.find("halls", "id", String.valueOf(r.param("exhibitionId")));
            if (h != null) out.add(hall(h, r));
            return Replies.ok(out);
        });
        s.route("/commodityInfo/getCommodityInfoListByExhibitionId", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject h = st.find("halls", "id", String.valueOf(r.param("exhibitionId")));
            if (h != null) for (JsonElement id : h.getAsJsonArray("goods")) {
                JsonObject g = st.find("goods", "id", id.getAsString());
                if (g == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", g.get("id").getAsInt());
                o.addProperty("name", str(g, "name"));
                o.addProperty("unit", str(g, "unit"));
                o.addProperty("companyName", str(g, "companyName"));
                o.addProperty("pic", str(g, "pic").split(",")[0]);
                o.addProperty("salePrice", Double.parseDouble(str(g, "salesPrice")));
                o.addProperty("exhibitionName", str(h, "name"));
                out.add(o);
            }
            return Replies.ok(out);
        });
        s.route("/hdpExhibition/getHdpExhibitionListByCommodityId", r -> {
            String goodsId = String.valueOf(r.param("commodityId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : st.list("halls"))
                for (JsonElement id : h.getAsJsonArray("goods"))
                    if (id.getAsString().equals(goodsId)) out.add(hall(h, r));
            return Replies.ok(nearestFirst(out));
        });
        s.route("/hdpExhibitionAppointment/getHistoryByExhibitionId", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : bookings)
                if (String.valueOf(b.get("exhibitionId").getAsLong()).equals(r.param("exhibitionId"))) list.add(0, b);
            JsonObject o = new JsonObject();
            o.addProperty("size", list.size());
            o.add("list", ShopServer.GSON.toJsonTree(list));
            return Replies.ok(o);
        });
        // a booking (NewAppointmentRequest as JSON): a name, a phone, a date from today on, a count ("10+" counts 10)
        s.route("/hdpExhibitionAppointment", r -> {
            JsonObject u = st.user(r);
            if (u == null) return Replies.needLogin();
            JsonObject body = r.json().getAsJsonObject();
            JsonObject h = st.find("halls", "id", str(body, "exhibitionId"));
            if (h == null) return Replies.fail("-100", "展厅不存在");
            if (str(body, "appointmentName").trim().isEmpty() || str(body, "telephone").trim().isEmpty())
                return Replies.fail("-100", "请填写来访人和联系电话");
            Date day;
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
                f.setLenient(false);
                day = f.parse(str(body, "appointmentTime"));
            } catch (ParseException e) {
                return Replies.fail("-100", "看货时间有误");
            }
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            if (day.before(today.getTime())) return Replies.fail("-100", "请选择今天以后的日期");
            String count = str(body, "appointmentCount").replaceAll("[^0-9]", "");
            JsonObject b = new JsonObject();
            b.addProperty("id", st.newId());
            b.addProperty("exhibitionId", h.get("id").getAsLong());
            b.addProperty("exhibitionName", str(h, "name"));
            b.addProperty("exhibitionNumber", str(h, "number"));
            b.addProperty("appointmentName", str(body, "appointmentName").trim());
            b.addProperty("telephone", str(body, "telephone").trim());
            b.addProperty("appointmentTime", day.getTime());
            b.addProperty("appointmentCount", count.isEmpty() ? 1 : Integer.parseInt(count));
            b.addProperty("customerId", u.get("userId").getAsString());
            b.addProperty("customerName", str(u, "account"));
            b.addProperty("headPortrait", str(u, "headPicPath"));
            b.addProperty("state", 0);
            b.addProperty("insertTime", System.currentTimeMillis());
            bookings.add(b);
            return Replies.ok(b);
        });
    }

    private int bookingCount(long hallId) {
        int n = 0;
        for (JsonObject b : bookings)
            if (b.get("exhibitionId").getAsLong() == hallId) n++;
        return n;
    }

    /** A hall as the app reads it (LocationEntity / ExhibitionDetail), with its distance from the request's position. */
    private JsonObject hall(JsonObject h, ShopServer.Req r) {
        JsonObject o = h.deepCopy();
        o.remove("goods");
        o.addProperty("commodityCount", h.getAsJsonArray("goods").size());
        o.addProperty("appointmentNumber", bookingCount(h.get("id").getAsLong()));
        double lat = number(r.param("latitude")), lng = number(r.param("longitude"));
        if (lat == 0 && lng == 0) {
            o.addProperty("distance", 0);
            o.addProperty("distanceStr", "");
        } else {
            double km = km(lat, lng, Double.parseDouble(str(h, "latitude")), Double.parseDouble(str(h, "longitude")));
            o.addProperty("distance", km);
            o.addProperty("distanceStr", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
        }
        return o;
    }

    private static List<JsonObject> nearestFirst(List<JsonObject> halls) {
        halls.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        return halls;
    }

    private static double number(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
