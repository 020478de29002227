// Stand-in for the catalogue side of the app's backend (shows, scenic spots, venues, banners, search).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.arr;
import static backend.Backend.list;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.put;
import static backend.Backend.str;

/**
 * Stand-in for the catalogue side of the app's backend: cities, banners and splash pictures,
 * shows with their sessions and price tiers, scenic spots with their tickets, venues,
 * collections, search, notices, the version check, and the seat, freight and tracking helpers.
 * Everything is read from the seed (backend/seed.json); tier stock goes down as orders take it.
 */
class Catalog {
    static final long DAY = 24L * 3600 * 1000;
    final Backend b;
    final List<JsonObject> shows, scenic, venues, cities;
    /** Tickets taken per price-tier id by orders. */
    final Map<Integer, Integer> sold = new HashMap<>();
    /** Midnight of the day the server started; show dates are counted from it. */
    final long today;

    Catalog(Backend b) {
        this.b = b;
        shows = list(b.seed, "shows");
        scenic = list(b.seed, "scenic");
        venues = list(b.seed, "venues");
        cities = list(b.seed, "cities");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        today = c.getTimeInMillis();
        routes();
    }

    static String fmt(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    // ---- lookups and filters ----

    static JsonObject byId(List<JsonObject> l, int id) {
        for (JsonObject o : l) {
            if (num(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    JsonObject venueOf(JsonObject show) {
        return byId(venues, num(show, "venue"));
    }

    String cityOf(JsonObject rec) {
        return rec.has("city") ? str(rec, "city") : str(venueOf(rec), "city");
    }

    /** Empty, 全国 and 全部 match every city; "北京市" matches "北京". */
    static boolean inCity(String recCity, String city) {
        city = city.trim();
        if (city.isEmpty() || city.equals("全国") || city.equals("全部")) {
            return true;
        }
        if (city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
        return recCity.equals(city);
    }

    List<JsonObject> showsIn(String city) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : shows) {
            if (inCity(cityOf(s), city)) {
                l.add(s);
            }
        }
        return l;
    }

    List<JsonObject> scenicIn(String city) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : scenic) {
            if (inCity(str(s, "city"), city)) {
                l.add(s);
            }
        }
        return l;
    }

    static void byClick(List<JsonObject> l) {
        l.sort(Comparator.comparingInt((JsonObject o) -> -num(o, "click")));
    }

    static boolean matches(JsonObject rec, String word) {
        if (word.isEmpty()) {
            return true;
        }
        for (String k : new String[]{"title", "short", "type_name", "zhuti", "city", "venue"}) {
            if (str(rec, k).toLowerCase().contains(word.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    // ---- shows: sessions and tiers ----

    /** Start times (ms) of a show's sessions. */
    List<Long> sessionTimes(JsonObject s) {
        String[] hm = str(s, "at").split(":");
        long at = (Integer.parseInt(hm[0]) * 60L + Integer.parseInt(hm[1])) * 60000;
        List<Long> l = new ArrayList<>();
        for (JsonElement d : s.getAsJsonArray("days")) {
            l.add(today + d.getAsInt() * DAY + at);
        }
        return l;
    }

    /** Session id = show id * 10 + index; tier id = session id * 10 + index. */
    static int sessionId(JsonObject s, int i) {
        return num(s, "id") * 10 + i;
    }

    int left(JsonObject s, int session, int tier) {
        int id = sessionId(s, session) * 10 + tier;
        Integer taken = sold.get(id);
        return Math.max(0, s.getAsJsonArray("stock").get(tier).getAsInt() - (taken == null ? 0 : taken));
    }

    /** The app's is_refund: "否" marks a refundable show or spot, anything else a final sale. */
    static String isRefund(JsonObject s) {
        return s.get("refundable").getAsBoolean() ? "否" : "是";
    }

    static int price(JsonObject s, int tier) {
        return s.getAsJsonArray("prices").get(tier).getAsInt();
    }

    /** Finds [show, session index, tier index] for a price-tier id, or null. */
    Object[] tier(int tierId) {
        JsonObject s = byId(shows, tierId / 100);
        if (s == null || tierId % 100 / 10 >= s.getAsJsonArray("days").size()
                || tierId % 10 >= s.getAsJsonArray("prices").size()) {
            return null;
        }
        return new Object[]{s, tierId % 100 / 10, tierId % 10};
    }

    /** A tier's name; tiers of a deposit pre-sale say so ("订金"). */
    static String tierTitle(JsonObject s, int tier) {
        String[] names = {"看台票", "内场票", "VIP票"};
        return (str(s, "spzt").equals("订金预售") ? "订金-" : "") + names[Math.min(tier, names.length - 1)];
    }

    // ---- the JSON shapes the lists use ----

    /** A show with the keys the show list beans share. */
    JsonObject show(JsonObject s, Backend.Req r) {
        JsonObject v = venueOf(s);
        List<Long> times = sessionTimes(s);
        JsonArray prices = s.getAsJsonArray("prices");
        int id = num(s, "id");
        return obj("id", id, "aid", id, "title", str(s, "title"), "shorttitle", str(s, "short"),
                "typeid", num(s, "type"), "type_name", str(s, "type_name"), "litpic", r.img("show_" + id),
                "sypic", r.img("show_" + id + "_wide"), "listpic", r.img("show_" + id + "_wide"),
                "spzt", str(s, "spzt"), "uptime", fmt(times.get(0), "yyyy-MM-dd HH:mm"),
                "kydate", fmt(times.get(0), "yyyy-MM-dd HH:mm"), "senddate", (today - 30 * DAY) / 1000,
                "shouyeprice", String.valueOf(prices.get(0).getAsInt()),
                "mprices", String.valueOf(prices.get(prices.size() - 1).getAsInt()),
                "venue", str(v, "title"), "shortvenue", str(v, "city"), "venue_id", num(v, "id"),
                "venue_address", str(v, "address"), "city", str(v, "city"), "city_name", str(v, "city"),
                "mpcoordinate", str(v, "coord"), "click", num(s, "click"), "marvellous", "精彩推荐",
                "jqyc", "yc", "ycjq", "演出", "yisho", num(s, "click") / 10, "seat", num(s, "seat"));
    }

    /** A scenic spot with the keys the scenic list beans share. */
    JsonObject jq(JsonObject s, Backend.Req r) {
        int id = num(s, "id");
        String[] c = str(s, "coord").split(",");
        return obj("id", id, "aid", id, "title", str(s, "title"), "shorttitle", str(s, "short"),
                "typeid", num(s, "type"), "litpic", r.img("jq_" + id), "sypic", r.img("jq_" + id + "_wide"),
                "listpic", r.img("jq_" + id + "_wide"), "shortvenue", str(s, "city"), "venue", str(s, "venue"),
                "city", str(s, "city"), "province", province(str(s, "city")), "zhuti", str(s, "zhuti"),
                "jqtype", str(s, "jqtype"), "click", num(s, "click"), "shouyeprice", str(s, "price"),
                "yhprices", str(s, "price"), "mprices", str(s, "mprice"), "special_price", str(s, "price"),
                "mpcoordinate", str(s, "coord"), "longitude", c[0], "latitude", c[1],
                "senddate", String.valueOf((today - 60 * DAY) / 1000), "yisho", num(s, "sales"),
                "sale_num", str(s, "sales"), "recommend", str(s, "zhuti").split(",")[0],
                "spzt", "出售中", "jqyc", "jq", "ycjq", "景区", "kttime", str(s, "kttime"));
    }

    String province(String city) {
        for (JsonObject c : cities) {
            if (str(c, "name").equals(city)) {
                return str(c, "province");
            }
        }
        return city;
    }

    JsonArray shows(List<JsonObject> l, Backend.Req r) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject s : l) {
            out.add(show(s, r));
        }
        return arr(out);
    }

    JsonArray jqs(List<JsonObject> l, Backend.Req r) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject s : l) {
            out.add(jq(s, r));
        }
        return arr(out);
    }

    /** Banners of one place; when the city has none, those of every city. */
    JsonArray banners(String pos, Backend.Req r) {
        List<JsonElement> out = new ArrayList<>(), all = new ArrayList<>();
        for (JsonObject o : list(b.seed, "banners")) {
            if (!str(o, "pos").equals(pos)) {
                continue;
            }
            boolean yc = str(o, "jqyc").equals("yc");
            JsonObject rec = byId(yc ? shows : scenic, num(o, "ref"));
            String pic = r.img(str(o, "pic"));
            JsonObject e = obj("id", num(rec, "id"), "aid", num(rec, "id"), "jqyc", str(o, "jqyc"), "listpic", pic,
                    "url", pic, "title", str(rec, "title"), "shorttitle", str(rec, "short"));
            all.add(e);
            if (inCity(cityOf(rec), r.param("city"))) {
                out.add(e);
            }
        }
        return arr(out.isEmpty() ? all : out);
    }

    /** A page with no rows comes back as an error object, which the app takes as "no (more) data". */
    static JsonElement orNone(JsonArray out) {
        return out.size() == 0 ? Backend.fail(404, "暂无数据") : out;
    }

    static int head(Backend.Req r, String k) {
        return Math.max(0, r.intParam(k, 0));
    }

    // ---- routes ----

    private void routes() {
        Map<String, Backend.Route> m = b.routes;
        m.put("shenghui", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : cities) {
                out.add(obj("id", num(c, "id"), "name", str(c, "name"), "city_name", str(c, "name"),
                        "pinyin", str(c, "pinyin"), "letter", str(c, "pinyin").substring(0, 1).toUpperCase(),
                        "province", str(c, "province"), "hot", num(c, "hot"), "lng", str(c, "lng"), "lat", str(c, "lat")));
            }
            return arr(out);
        });
        m.put("Android_APP_Update", r -> b.version(r.param("The_Version")));
        m.put("getStartPagePicture", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject o : list(b.seed, "splash")) {
                out.add(obj("img", r.img(str(o, "img")), "type", str(o, "type"), "id", num(o, "id")));
            }
            if (b.splashKeyed()) {
                JsonObject keyed = new JsonObject();
                for (JsonElement e : out) {
                    keyed.add("p" + keyed.size(), e);
                }
                return obj("code", 200, "msg", keyed);
            }
            return obj("code", 200, "msg", arr(out));
        });
        m.put("Project", r -> {
            JsonObject p = b.seed.getAsJsonObject("project");
            return obj("code", 200, "name", str(p, "name"), "img", r.img(str(p, "img")));
        });
        m.put("scenic_home_page_category", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject o : list(b.seed, "scenic_categories")) {
                out.add(obj("type", str(o, "type"), "url", r.img(str(o, "pic"))));
            }
            return obj("code", 200, "data", arr(out));
        });
        m.put("banner", r -> banners("home", r));
        m.put("getycBanner", r -> banners("shows", r));
        m.put("getycSmallBanner", r -> banners("shows_small", r));
        m.put("getRotary", r -> banners("scenic", r));
        m.put("getShuffling", r -> banners("scenic_small", r));

        // scenic lists
        m.put("getFlashsale", r -> {
            List<JsonObject> l = scenicIn(r.param("city"));
            List<JsonElement> out = new ArrayList<>();
            long left = (today + DAY - System.currentTimeMillis()) / 1000 + 2 * 86400;
            for (JsonObject s : page(l, 0, 1)) {
                JsonObject o = jq(s, r);
                put(o, "uptime", left / 3600 + ":" + left % 3600 / 60 + ":" + left % 60);
                put(o, "discount", "限时特惠");
                put(o, "xcx", 1);
                out.add(o);
            }
            return arr(out);
        });
        m.put("guess_like", r -> {
            List<JsonObject> l = scenicIn(r.param("city"));
            l.sort(Comparator.comparingInt((JsonObject o) -> num(o, "price")));
            return jqs(page(l, 0, 6), r);
        });
        Backend.Route hot = r -> {
            List<JsonObject> l = scenicIn(r.param("city"));
            byClick(l);
            return jqs(page(l, head(r, "head"), r.intParam("tail", 6)), r);
        };
        m.put("getHotSpots", hot);
        m.put("get_hot_spots_list", hot);
        m.put("getRecommendYou", r -> {
            List<JsonObject> l = scenicIn(r.param("city"));
            l.sort(Comparator.comparingInt((JsonObject o) -> -num(o, "sales")));
            return jqs(page(l, head(r, "head"), r.intParam("tail", 6)), r);
        });
        m.put("getHomeList", r -> {
            String type = r.param("type");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : scenicIn(r.param("city"))) {
                int t = num(s, "type");
                if (type.equals("民宿客栈") ? t == 28 : type.equals("吃喝玩乐") ? t == 29
                        : !type.equals("旅游景点") || t != 28 && t != 29) {
                    l.add(s);
                }
            }
            byClick(l);
            return orNone(jqs(page(l, head(r, "head"), r.intParam("tail", 6)), r));
        });
        m.put("getJqListNew", r -> {
            int type = r.intParam("type", 31);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : scenicIn(r.param("city"))) {
                if (type == 31 || type == 0 || num(s, "type") == type) {
                    l.add(s);
                }
            }
            if (r.param("sorting").equals("1")) {
                l.sort(Comparator.comparingInt((JsonObject o) -> num(o, "price")));
            } else {
                byClick(l);
            }
            JsonArray out = jqs(page(l, head(r, "head"), r.intParam("tail", 6)), r);
            for (JsonElement e : out) {
                JsonObject o = e.getAsJsonObject();
                double km = km(str(o, "mpcoordinate"), r.param("longitude"), r.param("latitude"));
                put(o, "distance", km < 0 ? "" : String.format("%.1f", km));
                put(o, "distance_um", km < 0 ? 0 : (int) km);
            }
            return orNone(out);
        });
        m.put("getJQListArr", r -> {
            JsonObject self = byId(scenic, r.intParam("aid", 0));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : self == null ? scenic : scenicIn(str(self, "city"))) {
                if (s != self) {
                    l.add(s);
                }
            }
            if (l.isEmpty()) {
                l.addAll(scenic);
                l.remove(self);
            }
            return jqs(page(l, 0, 6), r);
        });
        m.put("JqdetailFor", r -> {
            JsonObject s = byId(scenic, r.intParam("id", r.intParam("aid", 0)));
            if (s == null) {
                return Backend.fail(404, "景区不存在");
            }
            JsonObject o = jq(s, r);
            int id = num(s, "id");
            StringBuilder pics = new StringBuilder();
            for (int i = 1; i <= num(s, "pics"); i++) {
                pics.append(i > 1 ? "," : "").append(r.img("jq_" + id + "_" + i));
            }
            return Backend.with(o, "filepaths", pics.toString(), "city_name", str(s, "city"),
                    "province_name", province(str(s, "city")), "tebieshuoming", "请携带有效身份证件入园。",
                    "traffic_route", "乘地铁或公交至" + str(s, "short") + "站下车。",
                    "body", "<p>" + str(s, "title") + "：" + str(s, "zhuti") + "。</p>",
                    "beizhu", "<p>开放时间：" + str(s, "kttime") + "；购票后当日有效。</p>",
                    "description", str(s, "title") + "，" + str(s, "zhuti"), "is_refund", isRefund(s),
                    "productnoticetime", 1);
        });
        m.put("getJQdetail2", r -> {
            JsonObject s = byId(scenic, r.intParam("aid", 0));
            if (s == null) {
                return obj("code", 404, "msg", "景区不存在", "data", new JsonArray());
            }
            if (s.has("soldout")) {
                return obj("code", 200, "msg", "ok", "data", new JsonArray());
            }
            Map<String, List<JsonElement>> groups = new java.util.LinkedHashMap<>();
            List<JsonObject> kinds = list(b.seed, "tickets");
            for (int k = 0; k < kinds.size(); k++) {
                JsonObject t = ticket(s, k);
                groups.computeIfAbsent(str(kinds.get(k), "group"), x -> new ArrayList<>()).add(t);
            }
            List<JsonElement> data = new ArrayList<>();
            for (Map.Entry<String, List<JsonElement>> e : groups.entrySet()) {
                data.add(obj("title", e.getKey(), "list", arr(e.getValue())));
            }
            return obj("code", 200, "msg", "ok", "data", arr(data));
        });
        m.put("getJqcontent", r -> {
            Object[] t = scenicTicket(r.intParam("id", 0), r.intParam("aid", r.intParam("xmAid", 0)));
            if (t == null) {
                return Backend.fail(404, "门票不存在");
            }
            JsonObject s = (JsonObject) t[0], ticket = ticket(s, (Integer) t[1]);
            return Backend.with(ticket, "shorttitle", str(s, "short"), "title", str(s, "title"),
                    "kttime", str(s, "kttime"), "spzt", "出售中", "app_show", "1", "ywdate", fmt(today, "yyyy-MM-dd"),
                    "uptime", (int) (today / 1000), "ctrip_form_info", obj("email", false, "unit_quantity", 1, "limit", "6"),
                    "code", 200, "msg", "ok");
        });

        // shows
        m.put("getHot_Show", r -> {
            List<JsonObject> l = showsIn(r.param("city"));
            byClick(l);
            return shows(page(l, 0, 6), r);
        });
        m.put("getSpecial_Zone", r -> {
            List<JsonObject> l = showsIn(r.param("city"));
            l.sort(Comparator.comparingInt((JsonObject o) -> price(o, 0)));
            return shows(page(l, 0, 6), r);
        });
        m.put("see_zone", r -> {
            List<JsonObject> l = showsIn(r.param("city"));
            l.sort(Comparator.comparingLong((JsonObject o) -> sessionTimes(o).get(0)));
            return shows(page(l, 0, 6), r);
        });
        Backend.Route selected = r -> {
            List<JsonObject> l = showsIn(r.param("city"));
            byClick(l);
            return shows(page(l, head(r, "head"), r.intParam("tail", 6)), r);
        };
        m.put("performance_selected", selected);
        m.put("getHomeShow", r -> orNone((JsonArray) selected.answer(r)));
        m.put("getRecommend_To_You", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : showsIn(r.param("city"))) {
                if (r.param("type").isEmpty() || str(s, "spzt").equals(r.param("type"))) {
                    l.add(s);
                }
            }
            return shows(page(l, head(r, "head"), r.intParam("till", 6)), r);
        });
        m.put("getPaixu", r -> {
            int type = r.intParam("typeid2", 0), sort = r.intParam("typeid3", 1), when = r.intParam("typeid4", 0);
            long from = today, to = Long.MAX_VALUE;
            if (when == 1 || when == 2) {
                from = today + (when - 1) * DAY;
                to = from + DAY;
            } else if (when == 3 || when == 4) {
                to = today + (when == 3 ? 7 : 30) * DAY;
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : showsIn(r.param("city"))) {
                boolean on = false;
                for (long t : sessionTimes(s)) {
                    on |= t >= from && t < to;
                }
                if (on && (type == 0 || num(s, "type") == type)) {
                    l.add(s);
                }
            }
            if (sort == 2) {
                l.sort(Comparator.comparingInt((JsonObject o) -> -num(o, "id")));
            } else if (sort == 3) {
                l.sort(Comparator.comparingInt((JsonObject o) -> price(o, 0)));
            } else if (sort == 1) {
                byClick(l);
            }
            JsonArray out = shows(page(l, head(r, "shuliang"), r.intParam("shuliang2", 6)), r);
            for (JsonElement e : out) {
                put(e.getAsJsonObject(), "kydate", sessionTimes(byId(shows, num(e.getAsJsonObject(), "id"))).get(0) / 1000);
            }
            // No rows come back as an error object, which the app takes as "no (more) data".
            return out.size() == 0 ? Backend.fail(404, "暂无数据") : out;
        });
        m.put("getDetailfint", r -> {
            JsonObject s = r.seg.isEmpty() ? null : byId(shows, r.pathNumber(r.seg.get(0)));
            if (s == null) {
                return Backend.fail(404, "演出不存在");
            }
            JsonObject o = show(s, r);
            StringBuilder tpl = new StringBuilder();
            for (JsonElement p : s.getAsJsonArray("prices")) {
                tpl.append(tpl.length() > 0 ? "," : "").append(p.getAsInt());
            }
            List<JsonElement> tour = new ArrayList<>();
            tour.add(obj("aid", num(s, "id"), "city_name", cityOf(s)));
            if (s.has("tour")) {
                for (JsonElement t : s.getAsJsonArray("tour")) {
                    JsonObject other = byId(shows, t.getAsInt());
                    tour.add(obj("aid", t.getAsInt(), "city_name", cityOf(other)));
                }
            }
            return Backend.with(o, "venue_num", String.valueOf(s.getAsJsonArray("days").size()),
                    "tplprice", tpl.toString(), "is_refund", isRefund(s),
                    "waittime", String.valueOf(sessionTimes(s).get(0) / 1000), "qupiaolei", str(s, "qupiaolei"),
                    "idcards", str(s, "idcards"), "tebieshuoming", "每笔订单限购" + num(s, "limit") + "张。",
                    "description", str(s, "title") + "，" + str(s, "type_name") + "。",
                    "body", "<p>" + str(s, "title") + "，欢迎观看。</p>",
                    "gpxz", "<p>演出前30分钟入场；一人一票，儿童需购票。</p>", "xunyan_city", arr(tour));
        });
        m.put("getProject", r -> {
            JsonObject self = r.seg.isEmpty() ? null : byId(shows, r.pathNumber(r.seg.get(0)));
            List<JsonObject> l = new ArrayList<>(self == null ? shows : showsIn(cityOf(self)));
            l.remove(self);
            if (l.size() < 2) {
                l = new ArrayList<>(shows);
                l.remove(self);
            }
            byClick(l);
            return shows(page(l, 0, 6), r);
        });
        m.put("getFare", r -> {
            JsonObject s = r.seg.isEmpty() ? null : byId(shows, r.pathNumber(r.seg.get(0)));
            List<JsonElement> out = new ArrayList<>();
            if (s != null) {
                List<Long> times = sessionTimes(s);
                for (int i = 0; i < times.size(); i++) {
                    out.add(obj("id", sessionId(s, i), "item_id", num(s, "id"), "dm_perform_id", sessionId(s, i),
                            "datetime", fmt(times.get(i), "yyyy-MM-dd HH:mm")));
                }
            }
            return arr(out);
        });
        m.put("getOrder", r -> {
            JsonObject s = r.seg.isEmpty() ? null : byId(shows, r.pathNumber(r.seg.get(0)));
            List<JsonElement> out = new ArrayList<>();
            int session = r.intParam("id", 0) - (s == null ? 0 : num(s, "id") * 10);
            if (s != null && (session < 0 || session >= s.getAsJsonArray("days").size())) {
                session = 0;
            }
            for (int t = 0; s != null && t < s.getAsJsonArray("prices").size(); t++) {
                out.add(obj("id", sessionId(s, session) * 10 + t, "title", tierTitle(s, t),
                        "price", String.valueOf(price(s, t)), "sprice", String.valueOf(price(s, t)),
                        "num", left(s, session, t), "limit", num(s, "limit"), "count", 1));
            }
            return arr(out);
        });
        m.put("getChangGuanList", r -> {
            List<JsonElement> out = new ArrayList<>();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : venues) {
                if (inCity(str(v, "city"), r.param("city"))) {
                    l.add(v);
                }
            }
            for (JsonObject v : page(l, head(r, "head"), r.intParam("tail", 6))) {
                out.add(venue(v, r, "show"));
            }
            return obj("code", 200, "msg", arr(out));
        });
        m.put("getChangGuanDetail", r -> {
            JsonObject v = byId(venues, r.intParam("aid", 0));
            if (v == null) {
                return obj("code", 404, "msg", new JsonArray());
            }
            JsonObject o = venue(v, r, "show");
            put(o, "aid", String.valueOf(num(v, "id")));
            if (!o.get("show").isJsonArray()) {
                o.add("show", new JsonArray());
            }
            JsonArray one = new JsonArray();
            one.add(o);
            return obj("code", 200, "msg", one);
        });
        m.put("collection", r -> {
            for (JsonObject c : list(b.seed, "collections")) {
                if (inCity(str(c, "city"), r.param("city"))) {
                    JsonArray data = new JsonArray();
                    data.add(obj("juhename", str(c, "name")));
                    return obj("code", 200, "juheid", num(c, "juheid"), "pic", r.img(str(c, "pic")),
                            "city_name", str(c, "city"), "data", data);
                }
            }
            return obj("code", 200, "pic", "", "city_name", r.param("city"), "juheid", 0, "data", JsonNull.INSTANCE);
        });
        m.put("collection_list", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : list(b.seed, "collections")) {
                if (inCity(str(c, "city"), r.param("city"))) {
                    out.add(obj("juheid", num(c, "juheid"), "juhename", str(c, "name"), "city_name", str(c, "city"),
                            "pic", r.img(str(c, "pic"))));
                }
            }
            return out.isEmpty() ? Backend.fail(404, "暂无合辑") : arr(out);
        });
        m.put("collection_list_detail", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : list(b.seed, "collections")) {
                if (num(c, "juheid") == r.intParam("juheid", 0)) {
                    for (JsonElement id : c.getAsJsonArray("shows")) {
                        l.add(byId(shows, id.getAsInt()));
                    }
                }
            }
            return shows(l, r);
        });

        // search
        m.put("getSearch", r -> orNone(jqs(page(search(scenic, r), head(r, "head"), r.intParam("till", 8)), r)));
        m.put("getSearchFor1", r -> orNone(shows(page(search(shows, r), head(r, "head"), r.intParam("till", 8)), r)));
        m.put("getSearchFor", r -> {
            List<JsonElement> all = new ArrayList<>();
            for (JsonObject s : search(shows, r)) {
                all.add(show(s, r));
            }
            for (JsonObject s : search(scenic, r)) {
                all.add(jq(s, r));
            }
            return orNone(arr(page(all, head(r, "head"), r.intParam("till", 8))));
        });
        m.put("search_hot", r -> {
            List<JsonObject> s = showsIn(r.param("city")), j = scenicIn(r.param("city"));
            byClick(s);
            byClick(j);
            JsonArray show = shows(page(s, 0, 5), r);
            for (JsonElement e : show) {
                put(e.getAsJsonObject(), "kydate", sessionTimes(byId(shows, num(e.getAsJsonObject(), "id"))).get(0) / 1000);
            }
            return obj("code", 200, "show", show, "secnic", jqs(page(j, 0, 5), r));
        });
        m.put("search_statistics", r -> ok("ok"));

        // notices (the read status of the SMS notices is per user, see Personal)
        m.put("notification_list", r -> notices(r));
        m.put("customer_mobile", r -> b.seed.getAsJsonArray("service_phones"));

        // seats, freight, express (stand-ins for the ticketing partner and the courier)
        m.put("getToken", r -> r.param("projectid").isEmpty() || r.param("performid").isEmpty()
                ? Backend.fail(404, "缺少项目或场次")
                : obj("code", 200, "msg", "ok", "token", "seat" + Integer.toHexString(b.rnd.nextInt()),
                "request_id", "req" + Integer.toHexString(b.rnd.nextInt())));
        m.put("SeatDataGet", r -> {
            JsonObject s = byId(shows, r.intParam("performid", 0) / 10);
            int session = s == null ? 0 : r.intParam("performid", 0) % 10;
            String[] picked = r.param("seat_info").isEmpty() ? new String[]{"1"} : r.param("seat_info").split("[,;|]");
            List<JsonElement> seats = new ArrayList<>();
            for (int i = 0; i < picked.length; i++) {
                int cents = (s == null ? 100 : price(s, 0)) * 100;
                // A picked seat such as "B7" or "5排7号": the row before its last number, the number as seat_no.
                java.util.regex.Matcher seat = java.util.regex.Pattern.compile("(.*?)(\\d+)\\D*").matcher(picked[i].trim());
                boolean named = seat.matches();
                seats.add(obj("floor_name", "一层", "stand_name", "A区",
                        "row_no", named && !seat.group(1).isEmpty() ? seat.group(1) : "1", "price_id",
                        s == null ? 0 : sessionId(s, session) * 10, "price", String.valueOf(cents), "seat_id", 500 + i,
                        "seat_no", named ? seat.group(2) : String.valueOf(i + 1), "stand_id", 1));
            }
            return obj("code", 200, "data", obj("ordinary_seat", arr(seats)));
        });
        m.put("express_fee", r -> {
            JsonObject s = byId(shows, r.intParam("project_id", 0));
            if (s == null || r.param("city_name").isEmpty()) {
                return obj("code", 404, "msg", "无法计算运费");
            }
            boolean local = inCity(cityOf(s), r.param("city_name"));
            return obj("code", 200, "msg", "ok", "express_fee", local ? "10" : "18", "province_id", local ? 11 : 31,
                    "city_id", local ? 1101 : 3101, "area_id", local ? 110101 : 310101);
        });
        // The WeChat unified order, should the app be pointed here: it is answered, never paid.
        m.put("pay", r -> "<xml><return_code><![CDATA[SUCCESS]]></return_code><result_code><![CDATA[FAIL]]></result_code>"
                + "<err_code_des><![CDATA[stand-in: no payment]]></err_code_des></xml>");
        // The waybill number is only "SF" followed by the `oid` parameter, and the courier name is
        // fixed, so no courier is asked and any `oid`, even an empty one, gets an answer.
        m.put("get_express_info", r -> obj("code", 200, "waybill_no", "SF" + r.param("oid"), "delivery_company_name", "顺丰速运"));
        // Every query gets the same three tracking events, timed one hour, one day and two days
        // before now, with `company` and `code` only echoed back in `com` and `nu`. A courier's
        // tracking query instead returns the recorded scan events of the parcel it names.
        m.put("deliveryInquire", r -> {
            List<JsonElement> trace = new ArrayList<>();
            long now = System.currentTimeMillis();
            trace.add(obj("time", fmt(now - 3600000, "yyyy-MM-dd HH:mm:ss"), "context", "快件已到达派送网点，派送员电话 13900000000"));
            trace.add(obj("time", fmt(now - DAY, "yyyy-MM-dd HH:mm:ss"), "context", "快件已发出"));
            trace.add(obj("time", fmt(now - 2 * DAY, "yyyy-MM-dd HH:mm:ss"), "context", "商家已揽件"));
            return obj("code", 200, "data", obj("state", "0", "com", r.param("company"), "nu", r.param("code"), "data", arr(trace)));
        });
        m.put("get_ctrip_price", r -> {
            Object[] t = scenicTicket(r.intParam("id", 0), r.intParam("aid", 0));
            return t == null ? Backend.fail(404, "门票不存在")
                    : obj("code", 200, "msg", "ok", "price", str(ticket((JsonObject) t[0], (Integer) t[1]), "xyhprice"));
        });
        m.put("getNextDate", r -> {
            List<JsonElement> days = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                days.add(new com.google.gson.JsonPrimitive(fmt(today + i * DAY, "yyyy-MM-dd")));
            }
            return obj("code", 200, "data", arr(days));
        });
    }

    JsonObject venue(JsonObject v, Backend.Req r, String key) {
        List<JsonObject> on = new ArrayList<>();
        for (JsonObject s : shows) {
            if (num(s, "venue") == num(v, "id")) {
                on.add(s);
            }
        }
        return obj("aid", num(v, "id"), "id", num(v, "id"), "title", str(v, "title"), "litpic", r.img(str(v, "pic")),
                "address", str(v, "address"), "scene", on.size(), key, on.isEmpty() ? (JsonElement) new com.google.gson.JsonPrimitive("fill") : shows(on, r));
    }

    List<JsonObject> search(List<JsonObject> l, Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : l) {
            if (matches(s, r.param("datarow")) && (l != shows ? inCity(str(s, "city"), r.param("city")) : inCity(cityOf(s), r.param("city")))) {
                out.add(s);
            }
        }
        byClick(out);
        return out;
    }

    /** [scenic, ticket kind] for a ticket id (scenic id * 10 + kind), else the first ticket of aid. */
    Object[] scenicTicket(int ticketId, int aid) {
        JsonObject s = byId(scenic, ticketId / 10);
        int kind = ticketId % 10;
        if (s == null || kind >= list(b.seed, "tickets").size()) {
            s = byId(scenic, aid);
            kind = 0;
        }
        return s == null ? null : new Object[]{s, kind};
    }

    /** One ticket of a scenic spot, in the shape of TicketTypeBean's list entries. */
    JsonObject ticket(JsonObject s, int kind) {
        JsonObject k = list(b.seed, "tickets").get(kind);
        int id = num(s, "id");
        int price = Math.max(0, num(s, "price") + num(k, "off")), mprice = Math.max(price, num(s, "mprice") + num(k, "off"));
        String title = str(s, "short") + str(k, "name");
        return obj("id", id * 10 + kind, "aid", id, "item_name", str(k, "name"), "item_id", String.valueOf(id * 10 + kind),
                "item_price", String.valueOf(price), "week", str(k, "week"), "pricestyle", str(k, "name"),
                "pricecontent", str(k, "group"), "item_type", 1, "fenlei", num(s, "type"), "appprice", price,
                "idcards", str(k, "idcards"), "idaddress", str(k, "express"), "advance_time", "当天20:00前",
                "yisho", String.valueOf(num(s, "sales") / 4), "restriction", 6, "xtitle", title, "xadvance", 0,
                "xvalidity_time", "预订当日有效", "xmsprice", String.valueOf(mprice), "xyhprice", String.valueOf(price),
                "xstartime", fmt(today, "yyyy-MM-dd"), "xendtime", fmt(today + 90 * DAY, "yyyy-MM-dd"),
                "xamount", 999, "xamount_day", 200, "xlongName", title + "，" + str(k, "week") + "可用",
                "sales", num(s, "sales") / 4, "xyhprice123", price, "item_is_refund", s.get("refundable").getAsBoolean() ? "可退" : "不可退",
                "time_limit", 0, "xhide", 0, "paixu", String.valueOf(kind), "commission", 0);
    }

    JsonArray notices(Backend.Req r) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject n : list(b.seed, "notices")) {
            out.add(obj("id", num(n, "id"), "title", str(n, "title"), "content", str(n, "content"), "type", str(n, "type"),
                    "aid", num(n, "aid"), "pic", r.img(str(n, "pic")),
                    "create_time", fmt(today + num(n, "days") * DAY, "yyyy-MM-dd"),
                    "created_at", fmt(today + num(n, "days") * DAY, "yyyy-MM-dd")));
        }
        return arr(out);
    }

    /** Kilometres between "lng,lat" and a point, or -1 when either is missing. */
    static double km(String coord, String lng, String lat) {
        try {
            String[] c = coord.split(",");
            double la1 = Math.toRadians(Double.parseDouble(c[1])), la2 = Math.toRadians(Double.parseDouble(lat));
            double dl = Math.toRadians(Double.parseDouble(c[0]) - Double.parseDouble(lng));
            return 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl)));
        } catch (Exception e) {
            return -1;
        }
    }
}
