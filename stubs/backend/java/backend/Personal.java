// Stand-in for the account side of the app's backend (users, personal data, orders, payment answers).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.arr;
import static backend.Backend.fail;
import static backend.Backend.list;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.put;
import static backend.Backend.str;
import static backend.Backend.with;
import static backend.Catalog.DAY;
import static backend.Catalog.byId;
import static backend.Catalog.fmt;

/**
 * Stand-in for the account side of the app's backend, kept in memory while it runs: users
 * (registration, password and SMS-code login, tokens, profile, password and phone changes),
 * addresses, companions, favourites, sale reminders, shortage registrations, orders (create,
 * list, detail, cancel, delete, refund and its cancel, ticket codes), payment (which always
 * answers unpaid), feedback and the read status of notices. Errors come back as code 404 (or
 * code "0" where the app expects a text code) with a message.
 */
class Personal {
    static final List<String> PAID = Arrays.asList("已付款", "等待处理", "等待配票", "出票中", "已发票");
    static final List<String> REFUND = Arrays.asList("申请退款", "退款审核中", "退款中", "退款完成", "拒绝申请");
    final Backend b;
    final Catalog c;
    /** Users by phone; each holds its own lists (addresses, tourists, favYc, favJq, sale, shortage). */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    int seq = 1;

    Personal(Backend b) {
        this.b = b;
        this.c = b.catalog;
        for (JsonObject u : list(b.seed, "users")) {
            JsonObject n = newUser(str(u, "tel"));
            for (Map.Entry<String, JsonElement> e : u.entrySet()) {
                n.add(e.getKey(), e.getValue());
            }
        }
        for (JsonObject o : list(b.seed, "orders")) {
            JsonObject u = users.get(str(o, "tel"));
            JsonObject order = str(o, "kind").equals("yc")
                    ? showOrder(u, byId(c.shows, num(o, "ref")), num(o, "session"), num(o, "tier"), num(o, "num"))
                    : scenicOrder(u, byId(c.scenic, num(o, "ref")), num(o, "ticket"), num(o, "num"), c.today + 2 * DAY);
            with(order, "state", str(o, "state"), "stime", (c.today + num(o, "days") * DAY) / 1000 + 36000);
            for (String k : new String[]{"fasong_type", "address", "deliverid", "delivername"}) {
                if (o.has(k)) {
                    put(order, k, str(o, k));
                }
            }
            issue(order);
        }
        routes();
    }

    // ---- users ----

    JsonObject newUser(String tel) {
        JsonObject u = obj("tel", tel, "pwd", "", "uname", "用户" + tel.substring(Math.max(0, tel.length() - 4)),
                "sex", "", "birthday", "", "personal_signature", "", "openid", "", "qq", "", "read", 0, "id", users.size() + 1);
        for (String k : new String[]{"addresses", "tourists", "favYc", "favJq", "sale", "shortage"}) {
            u.add(k, new JsonArray());
        }
        users.put(tel, u);
        return u;
    }

    String login(JsonObject u) {
        String t = Long.toHexString(b.rnd.nextLong()) + Long.toHexString(b.rnd.nextLong());
        tokens.put(t, str(u, "tel"));
        return t;
    }

    /** The user a token belongs to, or null. */
    JsonObject user(Backend.Req r) {
        String tel = tokens.get(r.param("token"));
        return tel == null ? null : users.get(tel);
    }

    static boolean phone(String tel) {
        return tel.matches("1\\d{10}");
    }

    JsonObject profile(JsonObject u, Backend.Req r) {
        return obj("appimage", r.img("avatar_" + str(u, "tel")), "birthday", str(u, "birthday"), "openid", str(u, "openid"),
                "sex", str(u, "sex"), "tel", str(u, "tel"), "uname", str(u, "uname"),
                "personal_signature", str(u, "personal_signature"));
    }

    /** Removes the entries of u's list k whose key field equals value; true if any went. */
    static boolean remove(JsonObject u, String k, String key, String value) {
        boolean gone = false;
        for (Iterator<JsonElement> it = u.getAsJsonArray(k).iterator(); it.hasNext(); ) {
            if (str(it.next().getAsJsonObject(), key).equals(value)) {
                it.remove();
                gone = true;
            }
        }
        return gone;
    }

    static JsonObject find(JsonObject u, String k, String key, String value) {
        for (JsonObject o : list(u, k)) {
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    static final JsonObject NO_LOGIN = fail(404, "token验证失败");

    // ---- orders ----

    String newOid() {
        return fmt(System.currentTimeMillis(), "yyyyMMdd") + String.format("%06d", seq++);
    }

    JsonObject order(JsonObject u, String kind, int ref) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject o = obj("oid", newOid(), "kind", kind, "owner", str(u, "tel"), "aid", ref, "state", "未付款",
                "stime", now, "consignee", str(u, "uname"), "tel", str(u, "tel"), "address", "", "fasong_type", "电子票",
                "user_comments", "", "yunfei", "0", "idcard_info", new JsonArray(), "seat", new JsonArray(),
                "refund_state", "", "Arefundreason", "", "Arefundinstructions", "", "Arefundtype", "", "rtime", 0);
        orders.add(0, o);
        return o;
    }

    JsonObject showOrder(JsonObject u, JsonObject s, int session, int tier, int n) {
        JsonObject o = order(u, "yc", num(s, "id"));
        int price = Catalog.price(s, tier);
        with(o, "session", session, "tier", tier, "priceid", Catalog.sessionId(s, session) * 10 + tier, "num", n,
                "price", price, "total", price * n, "pricetitle", Catalog.tierTitle(s, tier), "is_refund", Catalog.isRefund(s));
        c.sold.merge(num(o, "priceid"), n, Integer::sum);
        return o;
    }

    JsonObject scenicOrder(JsonObject u, JsonObject s, int kind, int n, long day) {
        JsonObject o = order(u, "jq", num(s, "id"));
        JsonObject t = c.ticket(s, kind);
        int price = num(t, "xyhprice");
        return with(o, "ticket", kind, "priceid", num(t, "id"), "num", n, "price", price, "total", price * n,
                "pricetitle", str(t, "item_name"), "xtitle", str(t, "xtitle"), "visit", fmt(day, "yyyy-MM-dd"),
                "is_refund", Catalog.isRefund(s));
    }

    /** Gives a paid order its ticket codes; only seed orders get here (payment stays unpaid). */
    void issue(JsonObject o) {
        if (PAID.contains(str(o, "state")) || str(o, "state").equals("订单完成")) {
            int code = 10000000 + Math.abs(str(o, "oid").hashCode() % 89999999);
            with(o, "number", code, "smscrad", String.valueOf(code), "exchange_code", "EX" + code);
        }
    }

    JsonObject order(String oid) {
        for (JsonObject o : orders) {
            if (str(o, "oid").equals(oid) && !o.has("deleted")) {
                return o;
            }
        }
        return null;
    }

    /** An order in the shape the order list and detail beans share. */
    JsonObject orderJson(JsonObject o, Backend.Req r) {
        boolean yc = str(o, "kind").equals("yc");
        JsonObject rec = byId(yc ? c.shows : c.scenic, num(o, "aid"));
        JsonObject item = yc ? c.show(rec, r) : c.jq(rec, r);
        String when = yc ? fmt(c.sessionTimes(rec).get(num(o, "session")), "yyyy-MM-dd HH:mm") : str(o, "visit");
        JsonArray seats = o.getAsJsonArray("seat");
        return obj("oid", str(o, "oid"), "aid", num(o, "aid"), "title", str(item, "title"), "shorttitle", str(item, "shorttitle"),
                "litpic", str(item, "litpic"), "venue", str(item, "venue"), "shortvenue", str(item, "shortvenue"),
                "spzt", str(item, "spzt"), "kttime", str(rec, "kttime"), "state", str(o, "state"), "disstate", str(o, "state"),
                "is_refund", str(o, "is_refund"), "refund_state", str(o, "refund_state"), "price", num(o, "price"),
                "priceCount", new java.math.BigDecimal(num(o, "total")).add(new java.math.BigDecimal(str(o, "yunfei"))), "num", num(o, "num"), "cartcount", num(o, "num"),
                "stime", num(o, "stime"), "sDataTime", num(o, "stime") + 900, "datetime", when, "uptime", when, "kydate", when,
                "consignee", str(o, "consignee"), "tel", str(o, "tel"), "address", str(o, "address"),
                "fasong_type", str(o, "fasong_type"), "fapiaos", str(o, "fasong_type"), "pricetitle", str(o, "pricetitle"),
                "pricestyle", str(o, "pricetitle"), "xtitle", yc ? str(o, "pricetitle") : str(o, "xtitle"),
                "priceID", num(o, "priceid"), "price_id", num(o, "priceid"), "project_type", yc ? "演出" : "景区",
                "smscrad", str(o, "smscrad"), "number", num(o, "number"), "exchange_code", str(o, "exchange_code"),
                "qr_code_type", 1, "owntk", "否", "rstate", "", "payurl", "", "deliverid", str(o, "deliverid"), "delivername", str(o, "delivername"),
                "userid", num(users.get(str(o, "owner")), "id"), "user_comments", str(o, "user_comments"),
                "oid_info", "", "yunfei", str(o, "yunfei"), "idcard_info", o.get("idcard_info"), "damai_price", new JsonArray(),
                "seat", seats, "city_id", "", "damai_order_id", "", "state2", "", "ar_state", "",
                "sms_note", str(o, "smscrad").isEmpty() ? "" : "凭码号 " + str(o, "smscrad") + " 入园", "mpcoordinate", str(item, "mpcoordinate"));
    }

    /** The owner's orders of a kind ("" = both) in a list group: 1 all, 2 unpaid, 3 paid, 4 refund, 5 done. */
    List<JsonObject> orders(JsonObject u, String kind, String group) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders) {
            String st = str(o, "state");
            boolean in = group.equals("2") ? st.equals("未付款") : group.equals("3") ? PAID.contains(st)
                    : group.equals("4") ? REFUND.contains(st) : !group.equals("5") || st.equals("订单完成");
            if (!o.has("deleted") && str(o, "owner").equals(str(u, "tel")) && in && (kind.isEmpty() || str(o, "kind").equals(kind))) {
                l.add(o);
            }
        }
        return l;
    }

    JsonArray orderList(JsonObject u, String kind, String group, Backend.Req r) {
        List<JsonElement> out = new ArrayList<>();
        if (u != null) {
            for (JsonObject o : orders(u, kind, group)) {
                out.add(orderJson(o, r));
            }
        }
        return arr(out);
    }

    /** The user's own order, or null. */
    JsonObject own(Backend.Req r, JsonObject u) {
        JsonObject o = order(r.param("oid"));
        return o == null || u == null || !str(o, "owner").equals(str(u, "tel")) ? null : o;
    }

    JsonObject refund(Backend.Req r, boolean yc) {
        JsonObject u = user(r);
        if (u == null) {
            return NO_LOGIN;
        }
        JsonObject o = own(r, u);
        if (o == null || !str(o, "kind").equals(yc ? "yc" : "jq")) {
            return fail(404, "订单不存在");
        }
        if (!PAID.contains(str(o, "state")) || !str(o, "is_refund").equals("否")) {
            return fail(404, "该订单当前不可申请退款");
        }
        if (r.param("why").isEmpty()) {
            return fail(404, "请选择退款原因");
        }
        with(o, "before_refund", str(o, "state"), "state", "申请退款", "refund_state", "申请退款",
                "Arefundreason", r.param("why"), "Arefundinstructions", r.param("Explain"), "Arefundtype", r.param("type"),
                "rtime", System.currentTimeMillis() / 1000);
        return ok("退款申请已提交");
    }

    JsonObject cancelRefund(Backend.Req r) {
        JsonObject o = order(r.param("oid"));
        if (o == null || !str(o, "state").equals("申请退款")) {
            return fail(404, "没有可撤销的退款申请");
        }
        with(o, "state", str(o, "before_refund"), "refund_state", "", "Arefundreason", "", "Arefundinstructions", "",
                "Arefundtype", "");
        return ok("已撤销退款申请");
    }

    JsonObject refundDetail(Backend.Req r) {
        JsonObject o = order(r.param("oid"));
        if (o == null) {
            return fail(404, "订单不存在");
        }
        JsonObject j = orderJson(o, r);
        long at = num(o, "rtime") > 0 ? num(o, "rtime") : num(o, "stime");
        return with(j, "code", 200, "stime", String.valueOf(at), "etime", at + 3 * 86400, "refund_time", fmt(at * 1000 + 3 * DAY, "yyyy-MM-dd HH:mm"),
                "service_fee", 0, "poundage", "0", "Arefundreason", str(o, "Arefundreason"),
                "Arefundinstructions", str(o, "Arefundinstructions"), "Arefundtype", str(o, "Arefundtype"), "refuse_remark", "");
    }

    // ---- shortage and reminder rows ----

    JsonObject shortageJson(JsonObject q, Backend.Req r) {
        boolean jq = str(q, "kind").equals("jq");
        JsonObject rec = byId(jq ? c.scenic : c.shows, num(q, "aid"));
        JsonObject o = jq ? c.jq(rec, r) : c.show(rec, r);
        List<Long> t = jq ? null : c.sessionTimes(rec);
        return with(o, "type", jq ? "JQ" : "YC", "TKType", jq ? "景区" : "演出", "quehuo_id", num(q, "id"),
                "senddate", num(q, "time"), "productnoticetime", num(q, "time"), "typeid", str(o, "typeid"),
                "uptime", jq ? str(rec, "kttime") : fmt(t.get(0), "yyyy-MM-dd"),
                "endtime", jq ? "" : fmt(t.get(t.size() - 1), "yyyy-MM-dd"), "kydate", jq ? "" : fmt(t.get(0), "yyyy-MM-dd"),
                "qupiaolei", jq ? "电子票" : str(rec, "qupiaolei"), "price", str(o, "shouyeprice"),
                "jqtype", jq ? str(rec, "jqtype") : str(rec, "type_name"), "marvellous", "精彩推荐");
    }

    JsonObject shortage(Backend.Req r, String kind, String phone, String count) {
        JsonObject u = user(r);
        if (u == null) {
            return NO_LOGIN;
        }
        if (byId(kind.equals("jq") ? c.scenic : c.shows, r.intParam("aid", 0)) == null) {
            return fail(404, "项目不存在");
        }
        if (!phone(phone)) {
            return fail(404, "请填写正确的手机号");
        }
        u.getAsJsonArray("shortage").add(obj("id", seq++, "kind", kind, "aid", r.intParam("aid", 0), "phone", phone,
                "num", Math.max(1, Integer.parseInt("0" + count.replaceAll("\\D", ""))), "word", r.param("word") + r.param("nodes"),
                "priceid", r.param("priceid"), "time", System.currentTimeMillis() / 1000));
        return ok("登记成功，有票时将通知您");
    }

    JsonArray shortageList(JsonObject u, String kind, Backend.Req r) {
        List<JsonElement> out = new ArrayList<>();
        if (u != null) {
            for (JsonObject q : list(u, "shortage")) {
                if (kind.isEmpty() || str(q, "kind").equals(kind)) {
                    out.add(shortageJson(q, r));
                }
            }
        }
        return arr(out);
    }

    /** Favourites of a kind, filtered by the time and state choices of the favourites screen. */
    JsonArray favourites(Backend.Req r, boolean yc) {
        JsonObject u = user(r);
        List<JsonElement> out = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        int t = r.intParam("time", 0);
        for (JsonObject f : u == null ? new ArrayList<JsonObject>() : list(u, yc ? "favYc" : "favJq")) {
            JsonObject rec = byId(yc ? c.shows : c.scenic, num(f, "aid"));
            JsonObject o = yc ? c.show(rec, r) : c.jq(rec, r);
            long age = now - num(f, "time");
            boolean inTime = t == 0 || (t == 6 || t == 12 ? age >= t * 30L * 86400 : age <= t * 86400L);
            if (inTime && (r.param("state").isEmpty() || r.param("state").equals(str(o, "spzt")))) {
                if (!yc) {
                    with(o, "uptime", num(f, "time"), "click", String.valueOf(num(o, "click")));
                }
                out.add(o);
            }
        }
        return arr(out);
    }

    JsonObject favourite(Backend.Req r, boolean yc, int mode) {
        JsonObject u = user(r);
        String k = yc ? "favYc" : "favJq", aid = String.valueOf(r.intParam("aid", 0));
        if (u == null) {
            return NO_LOGIN;
        }
        boolean has = find(u, k, "aid", aid) != null;
        if (mode == 0) {
            return has ? ok("已收藏") : fail(404, "未收藏");
        }
        if (mode < 0) {
            return remove(u, k, "aid", aid) ? ok("已取消收藏") : fail(404, "未收藏");
        }
        if (byId(yc ? c.shows : c.scenic, r.intParam("aid", 0)) == null) {
            return fail(404, "项目不存在");
        }
        if (!has) {
            u.getAsJsonArray(k).add(obj("aid", aid, "time", System.currentTimeMillis() / 1000));
        }
        return ok("收藏成功");
    }

    JsonObject clear(Backend.Req r, String k) {
        JsonObject u = user(r);
        if (u == null) {
            return NO_LOGIN;
        }
        u.add(k, new JsonArray());
        return ok("已清空");
    }

    JsonObject removeOne(Backend.Req r, String k, String key, String value) {
        JsonObject u = user(r);
        return u == null ? NO_LOGIN : remove(u, k, key, value) ? ok("删除成功") : fail(404, "记录不存在");
    }

    // ---- companions (the app checks code "1") ----

    /** The owner of a companion request: by token, else by the login phone ("tel" in tourist_list). */
    JsonObject owner(Backend.Req r) {
        JsonObject u = user(r);
        for (String k : new String[]{"login_tel", "loginTel", "user_tel", "owner", "tel"}) {
            if (u == null && users.containsKey(r.param(k))) {
                u = users.get(r.param(k));
            }
        }
        return u;
    }

    /** The companion's own phone: "phone" or "mobile", else "tel" when that is not the owner's. */
    static String companionPhone(Backend.Req r, JsonObject owner) {
        for (String k : new String[]{"phone", "mobile", "tourist_tel"}) {
            if (!r.param(k).isEmpty()) {
                return r.param(k);
            }
        }
        return r.param("tel").equals(str(owner, "tel")) ? "" : r.param("tel");
    }

    static String idCard(Backend.Req r) {
        for (String k : new String[]{"id_card", "idcard", "card", "idCard"}) {
            if (!r.param(k).isEmpty()) {
                return r.param(k);
            }
        }
        return "";
    }

    // ---- routes ----

    private void routes() {
        Map<String, Backend.Route> m = b.routes;

        // sign-in, registration, password
        m.put("getloginVerificationCode", r -> {
            if (!phone(r.param("tel"))) {
                return fail(404, "请输入正确的手机号");
            }
            b.sendSms(r.param("tel"));
            return ok("验证码已发送");
        });
        m.put("getVerificationCodelogin", r -> {
            String tel = r.param("tel");
            if (!phone(tel) || !b.takeSms(tel, r.param("yzm"))) {
                return obj("code", 404, "msg", "验证码有误", "token", "");
            }
            JsonObject u = users.containsKey(tel) ? users.get(tel) : newUser(tel);
            if (!r.param("openid").isEmpty()) {
                put(u, r.param("type").equals("QQ") ? "qq" : "openid", r.param("openid"));
            }
            return obj("code", 200, "msg", "登录成功", "token", login(u));
        });
        m.put("login", r -> {
            JsonObject u = users.get(r.param("tel"));
            if (r.param("tel").isEmpty() || r.param("pwd").isEmpty()) {
                return obj("code", 404, "msg", "请输入手机号和密码", "token", "");
            }
            if (u == null) {
                return obj("code", 404, "msg", "用户不存在", "token", "");
            }
            if (!str(u, "pwd").equals(r.param("pwd"))) {
                return obj("code", 404, "msg", "密码错误", "token", "");
            }
            return obj("code", 200, "msg", "登录成功", "token", login(u));
        });
        m.put("getmy", r -> {
            JsonObject u = user(r);
            JsonArray a = new JsonArray();
            if (u != null) {
                a.add(profile(u, r));
            }
            return a;
        });
        Backend.Route social = r -> {
            String key = r.name.equals("QQ_login") ? "qq" : "openid";
            for (JsonObject u : users.values()) {
                if (!r.param("openid").isEmpty() && str(u, key).equals(r.param("openid"))) {
                    return obj("code", 200, "msg", "登录成功", "token", login(u));
                }
            }
            return obj("code", 404, "msg", "未绑定手机号", "token", "");
        };
        m.put("QQ_login", social);
        m.put("wechat_login", social);
        m.put("VerificationCode", r -> {
            if (!phone(r.param("tel"))) {
                return fail(404, "请输入正确的手机号");
            }
            if (users.containsKey(r.param("tel"))) {
                return fail(404, "该手机号已注册");
            }
            b.sendSms(r.param("tel"));
            return ok("验证码已发送");
        });
        m.put("getregister", r -> {
            String tel = r.param("tel");
            if (!phone(tel) || r.param("pwd").isEmpty() || r.param("yzm").isEmpty()) {
                return obj("code", 404, "msg", "请填写手机号、密码和验证码", "token", "");
            }
            if (users.containsKey(tel)) {
                return obj("code", 404, "msg", "该手机号已注册", "token", "");
            }
            if (!b.takeSms(tel, r.param("yzm"))) {
                return obj("code", 404, "msg", "验证码有误", "token", "");
            }
            JsonObject u = newUser(tel);
            put(u, "pwd", r.param("pwd"));
            return obj("code", 200, "msg", "注册成功", "token", login(u));
        });
        m.put("ForgetThePassword", r -> {
            if (!users.containsKey(r.param("tel"))) {
                return fail(404, "该手机号未注册");
            }
            b.sendSms(r.param("tel"));
            return ok("验证码已发送");
        });
        m.put("ForgetThePasswordyzm", r -> r.param("yzm").equals(b.lastSmsCode(r.param("tel"))) && !r.param("yzm").isEmpty()
                ? ok("验证成功") : fail(404, "验证码有误"));
        m.put("Retrieve_Password", r -> {
            JsonObject u = users.get(r.param("tel"));
            if (u == null) {
                return fail(404, "该手机号未注册");
            }
            if (r.param("pwd").isEmpty()) {
                return fail(404, "请输入新密码");
            }
            if (!b.takeSms(r.param("tel"), r.param("yzm"))) {
                return fail(404, "验证码有误");
            }
            put(u, "pwd", r.param("pwd"));
            return ok("密码已重置");
        });
        m.put("password", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NO_LOGIN;
            }
            if (r.param("pwd").isEmpty()) {
                return fail(404, "请输入新密码");
            }
            put(u, "pwd", r.param("pwd"));
            return ok("密码修改成功，请重新登录");
        });
        m.put("Change_The_Password", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NO_LOGIN;
            }
            if (!str(u, "pwd").equals(r.param("pwd"))) {
                return fail(404, "原密码错误");
            }
            if (r.param("newpwd").isEmpty()) {
                return fail(404, "请输入新密码");
            }
            put(u, "pwd", r.param("newpwd"));
            return ok("密码修改成功，请重新登录");
        });
        m.put("getsex", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return with(NO_LOGIN.deepCopy(), "uname", "", "sex", "", "birthday", "");
            }
            for (String k : new String[]{"sex", "uname", "birthday"}) {
                if (r.p.containsKey(k)) {
                    put(u, k, r.param(k));
                }
            }
            return with(ok("保存成功"), "uname", str(u, "uname"), "sex", str(u, "sex"), "birthday", str(u, "birthday"));
        });
        m.put("change_user_info", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NO_LOGIN;
            }
            String tel = !r.param("tel").isEmpty() ? r.param("tel") : !r.param("phone").isEmpty() ? r.param("phone") : r.param("mobile");
            if (!tel.isEmpty() && !tel.equals(str(u, "tel"))) {
                if (!phone(tel) || users.containsKey(tel)) {
                    return fail(404, users.containsKey(tel) ? "该手机号已被使用" : "请输入正确的手机号");
                }
                if (!b.takeSms(tel, r.param("yzm"))) {
                    return fail(404, "验证码有误");
                }
                String old = str(users.remove(str(u, "tel")), "tel");
                for (JsonObject o : orders) {
                    if (str(o, "owner").equals(old)) {
                        put(o, "owner", tel);
                    }
                }
                put(u, "tel", tel);
                users.put(tel, u);
                tokens.replaceAll((t, v) -> v.equals(old) ? tel : v);
            }
            for (String k : new String[]{"uname", "sex", "birthday", "personal_signature"}) {
                if (r.p.containsKey(k)) {
                    put(u, k, r.param(k));
                }
            }
            return with(ok("修改成功"), "data", profile(u, r));
        });
        m.put("upload", r -> user(r) == null ? NO_LOGIN : with(ok("上传成功"), "url", r.img("upload_" + seq++)));
        m.put("BindingAuroraPush", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NO_LOGIN;
            }
            put(u, "registrationID", r.param("registrationID"));
            return ok("绑定成功");
        });

        // addresses
        m.put("getAddress", r -> {
            JsonObject u = user(r);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject a : u == null ? new ArrayList<JsonObject>() : list(u, "addresses")) {
                out.add(num(a, "state") == 1 ? 0 : out.size(), a);
            }
            return arr(out);
        });
        m.put("getDiZhiAdd", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NO_LOGIN;
            }
            if (r.param("name").isEmpty() || !phone(r.param("tel")) || r.param("province").isEmpty() || r.param("last6").isEmpty()) {
                return fail(404, "请填写完整的收货信息");
            }
            boolean def = r.param("last7").equals("true") || r.param("last7").equals("1");
            if (def) {
                for (JsonObject a : list(u, "addresses")) {
                    put(a, "state", 0);
                }
            }
            String region = (r.param("province") + " " + r.param("city") + " " + r.param("county")).trim().replaceAll("\\s+", " ");
            u.getAsJsonArray("addresses").add(obj("id", seq++, "truename", r.param("name"), "moblie", r.param("tel"),
                    "straddress", region, "address", r.param("last6"), "state", def ? 1 : 0,
                    "label", r.intParam("label", 0), "gender", r.intParam("gender", 0)));
            return ok("添加成功");
        });
        m.put("getUpdateadd", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NO_LOGIN;
            }
            JsonObject a = find(u, "addresses", "id", r.param("id"));
            if (a == null) {
                return fail(404, "地址不存在");
            }
            if (r.param("name").isEmpty() || !phone(r.param("tel")) || r.param("address").isEmpty()) {
                return fail(404, "请填写完整的收货信息");
            }
            if (r.intParam("state", 0) == 1) {
                for (JsonObject o : list(u, "addresses")) {
                    put(o, "state", 0);
                }
            }
            with(a, "truename", r.param("name"), "moblie", r.param("tel"), "straddress", r.param("province"), "address", r.param("address"),
                    "state", r.intParam("state", 0), "label", r.intParam("label", 0), "gender", r.intParam("gender", 0));
            return ok("修改成功");
        });
        m.put("getDelete", r -> removeOne(r, "addresses", "id", r.seg.isEmpty() ? "" : r.seg.get(0)));

        // companions
        m.put("tourist_list", r -> {
            JsonObject u = owner(r);
            return u == null ? obj("code", "0", "msg", "用户不存在", "list", new JsonArray())
                    : obj("code", "1", "msg", "ok", "list", u.getAsJsonArray("tourists"));
        });
        m.put("add_tourist", r -> {
            JsonObject u = owner(r);
            if (u == null) {
                return obj("code", "0", "msg", "用户不存在");
            }
            String card = idCard(r), tel = companionPhone(r, u);
            if (r.param("name").isEmpty() || card.isEmpty()) {
                return obj("code", "0", "msg", "请填写姓名和证件号");
            }
            if (find(u, "tourists", "id_card", card) != null) {
                return obj("code", "0", "msg", "该证件号已添加");
            }
            u.getAsJsonArray("tourists").add(obj("id", seq++, "name", r.param("name"), "tel", tel, "id_card", card));
            return obj("code", "1", "msg", "添加成功");
        });
        m.put("change_tourist", r -> {
            JsonObject u = owner(r);
            JsonObject t = u == null ? null : find(u, "tourists", "id", r.param("id"));
            if (t == null) {
                return obj("code", "0", "msg", "出行人不存在");
            }
            if (r.param("name").isEmpty() || idCard(r).isEmpty()) {
                return obj("code", "0", "msg", "请填写姓名和证件号");
            }
            with(t, "name", r.param("name"), "id_card", idCard(r), "tel", companionPhone(r, u));
            return obj("code", "1", "msg", "修改成功");
        });
        m.put("delete_tourist", r -> {
            JsonObject u = owner(r);
            return u != null && remove(u, "tourists", "id", r.param("id")) ? obj("code", "1", "msg", "删除成功")
                    : obj("code", "0", "msg", "出行人不存在");
        });
        m.put("delete_tourist_all", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return obj("code", 404, "msg", "token验证失败");
            }
            boolean any = false;
            for (String id : r.param("ids").replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                any |= !id.isEmpty() && remove(u, "tourists", "id", id);
            }
            return any ? obj("code", 200, "msg", "删除成功") : obj("code", 404, "msg", "未选择出行人");
        });

        // favourites
        m.put("getYanZheng", r -> favourite(r, true, 0));
        m.put("getYanZhengjq", r -> favourite(r, false, 0));
        m.put("getShouCang", r -> favourite(r, true, 1));
        m.put("getjqShouCang", r -> favourite(r, false, 1));
        m.put("getDeleteFunt", r -> favourite(r, true, -1));
        m.put("getDeleteFuntjq", r -> favourite(r, false, -1));
        m.put("getShouCangrow", r -> favourites(r, true));
        m.put("getShouCangrowjq", r -> favourites(r, false));
        m.put("del_all_yc_collection", r -> clear(r, "favYc"));
        m.put("del_all_jq_collection", r -> clear(r, "favJq"));

        // sale reminders
        m.put("sale_registration", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NO_LOGIN;
            }
            if (byId(c.shows, r.intParam("aid", 0)) == null) {
                return fail(404, "演出不存在");
            }
            if (!phone(r.param("phone"))) {
                return fail(404, "请填写正确的手机号");
            }
            if (find(u, "sale", "aid", String.valueOf(r.intParam("aid", 0))) != null) {
                return fail(404, "您已登记过该演出的开售提醒");
            }
            u.getAsJsonArray("sale").add(obj("id", seq++, "aid", r.intParam("aid", 0), "phone", r.param("phone"), "word", r.param("word")));
            return ok("登记成功，开售时将短信通知您");
        });
        m.put("sale_list", r -> {
            JsonObject u = user(r);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject s : u == null ? new ArrayList<JsonObject>() : list(u, "sale")) {
                JsonObject o = c.show(byId(c.shows, num(s, "aid")), r);
                out.add(with(o, "dengji_id", num(s, "id")));
            }
            return u == null ? with(NO_LOGIN.deepCopy(), "msg", new JsonArray()) : obj("code", 200, "msg", arr(out));
        });
        m.put("sale_delete", r -> removeOne(r, "sale", "id", r.param("id")));
        m.put("getKaiShouDelete", r -> removeOne(r, "sale", "aid", String.valueOf(r.intParam("aid", 0))));
        m.put("sale_delete_all", r -> clear(r, "sale"));

        // shortage registrations
        m.put("quehuo", r -> shortage(r, "yc", r.param("phone"), r.param("quehuo_num")));
        m.put("quehuojq", r -> shortage(r, "jq", r.param("tel"), r.param("num")));
        m.put("shortage_registration", r -> {
            JsonObject u = user(r);
            return u == null ? obj("code", 404, "errorCode", 1, "msg", new JsonArray())
                    : obj("code", 200, "errorCode", 0, "msg", shortageList(u, "", r));
        });
        m.put("getYuDingYi", r -> shortageList(user(r), "yc", r));
        m.put("quehuojqList", r -> {
            JsonObject u = user(r);
            return u == null ? with(NO_LOGIN.deepCopy(), "msg", new JsonArray()) : obj("code", 200, "msg", shortageList(u, "jq", r));
        });
        m.put("getYuDingDelete", r -> removeOne(r, "shortage", "id", r.param("aid")));
        m.put("delete_all_shortage", r -> clear(r, "shortage"));

        // messages and feedback
        m.put("notification_num", r -> {
            JsonObject u = user(r);
            List<JsonElement> sms = new ArrayList<>(), push = new ArrayList<>();
            for (JsonElement n : c.notices(r)) {
                push.add(obj("content", str(n.getAsJsonObject(), "title") + "：" + str(n.getAsJsonObject(), "content"),
                        "created_at", str(n.getAsJsonObject(), "created_at")));
            }
            List<JsonObject> msgs = list(b.seed, "messages");
            for (JsonObject s : u == null ? new ArrayList<JsonObject>() : msgs) {
                sms.add(obj("notes", str(s, "notes"), "addtime", fmt(c.today + num(s, "days") * DAY + 36000000, "yyyy-MM-dd HH:mm")));
            }
            return obj("code", 200, "msg", "ok", "sms_num", u == null || num(u, "read") == 1 ? 0 : msgs.size(),
                    "push_data", arr(push), "sms_data", arr(sms));
        });
        m.put("sms_info", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return with(NO_LOGIN.deepCopy(), "data", new JsonArray());
            }
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject s : list(b.seed, "messages")) {
                out.add(obj("notes", str(s, "notes"), "addtime", String.valueOf((c.today + num(s, "days") * DAY) / 1000 + 36000)));
            }
            return obj("code", 200, "msg", "ok", "data", arr(out));
        });
        m.put("read_status", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NO_LOGIN;
            }
            put(u, "read", 1);
            return ok("已读");
        });
        m.put("getfankui", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NO_LOGIN;
            }
            if (r.param("describe").isEmpty()) {
                return fail(404, "请填写反馈内容");
            }
            feedback.add(obj("tel", str(u, "tel"), "question", r.param("question"), "describe", r.param("describe"), "way", r.param("_way")));
            return ok("提交成功，感谢您的反馈");
        });

        // orders
        m.put("getorder", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(404, "token验证失败");
            }
            JsonObject s = byId(c.shows, r.intParam("aid", 0));
            Object[] t = c.tier(r.intParam("priceid", r.intParam("pid", 0)));
            int n = r.intParam("totalcount", 0);
            if (s == null || t == null || t[0] != s) {
                return fail(404, "演出或票价不存在");
            }
            if (n <= 0) {
                return fail(404, "请选择购票数量");
            }
            if (n > c.left(s, (Integer) t[1], (Integer) t[2])) {
                return fail(404, "当前库存不足");
            }
            JsonObject o = showOrder(u, s, (Integer) t[1], (Integer) t[2], n);
            JsonArray names = new JsonArray();
            for (int i = 0; !r.param("kname" + i).isEmpty(); i++) {
                names.add(obj("id", i + 1, "aid", String.valueOf(num(s, "id")), "oid", str(o, "oid"), "xingming", r.param("kname" + i),
                        "shenfenzheng", r.param("kcard" + i), "shouji", r.param("tel"), "source", "android"));
            }
            String name = !r.param("cname").isEmpty() ? r.param("cname") : r.param("name");
            with(o, "idcard_info", names, "consignee", name.isEmpty() ? str(u, "uname") : name,
                    "tel", r.param("ctel").isEmpty() ? r.param("tel") : r.param("ctel"), "address", r.param("address").isEmpty() ? r.param("addresrow") : r.param("address"),
                    "fasong_type", r.param("fasong_type").isEmpty() ? "电子票" : r.param("fasong_type"),
                    "yunfei", r.param("express_fee").isEmpty() ? "0" : r.param("express_fee"), "user_comments", r.param("user_comments"));
            if (!r.param("ordinary_seat").isEmpty() && r.param("ordinary_seat").startsWith("[")) {
                JsonArray seats = new JsonArray();
                for (JsonElement e : JsonParser.parseString(r.param("ordinary_seat")).getAsJsonArray()) {
                    JsonObject st = e.getAsJsonObject();
                    seats.add(obj("dm_order", "", "oid", str(o, "oid"), "user", name, "qr_code", "", "voucher_id", "",
                            "full_seat_name", str(st, "floor_name") + str(st, "stand_name") + str(st, "row_no")
                            + (str(st, "row_no").matches(".*[\\u4e00-\\u9fa5].*") ? "" : "排") + str(st, "seat_no") + "号"));
                }
                o.add("seat", seats);
            }
            return obj("code", 200, "msg", "下单成功", "order_no", str(o, "oid"), "create_time", num(o, "stime"));
        });
        m.put("jqOrder", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail(404, "token验证失败");
            }
            Object[] t = c.scenicTicket(r.intParam("id", r.intParam("ticket_id", r.intParam("item_id", 0))), r.intParam("xmAid", r.intParam("aid", 0)));
            int n = r.intParam("num", r.intParam("totalcount", r.intParam("number", 0)));
            if (t == null) {
                return fail(404, "门票不存在");
            }
            if (n <= 0) {
                return fail(404, "请选择购票数量");
            }
            String day = "";
            for (String k : new String[]{"uptime", "date", "datetime", "ydate", "playdate"}) {
                day = day.isEmpty() ? r.param(k) : day;
            }
            JsonObject o = scenicOrder(u, (JsonObject) t[0], (Integer) t[1], n, c.today);
            String name = !r.param("consignee").isEmpty() ? r.param("consignee") : !r.param("name").isEmpty() ? r.param("name") : r.param("cname");
            String tel = !r.param("tel").isEmpty() ? r.param("tel") : r.param("phone");
            if (name.isEmpty() || !phone(tel)) {
                orders.remove(o);
                return fail(404, "请填写取票人姓名和手机号");
            }
            JsonArray names = new JsonArray();
            if (r.param("idcard_info").startsWith("[")) {
                int i = 0;
                for (JsonElement e : JsonParser.parseString(r.param("idcard_info")).getAsJsonArray()) {
                    JsonObject p = e.getAsJsonObject();
                    names.add(obj("id", ++i, "aid", str(o, "aid"), "oid", str(o, "oid"), "xingming", str(p, "xingming"),
                            "shenfenzheng", str(p, "shenfenzheng"), "shouji", str(p, "shouji"), "source", "android"));
                }
            }
            String address = (r.param("truename") + " " + r.param("moblie") + " " + r.param("address")).trim();
            with(o, "visit", day.isEmpty() ? fmt(c.today, "yyyy-MM-dd") : day.substring(0, Math.min(10, day.length())),
                    "consignee", name, "tel", tel, "idcard_info", names, "address", address, "user_comments", r.param("user_comments"),
                    "fasong_type", address.isEmpty() ? "电子票" : "快递票");
            return obj("code", 200, "msg", "下单成功", "order_no", str(o, "oid"), "oid", str(o, "oid"), "create_time", num(o, "stime"),
                    "priceCount", num(o, "total"));
        });
        m.put("Ticket", r -> orderList(user(r), "yc", r.param("state"), r));
        m.put("getJqOrders", r -> orderList(user(r), "jq", r.param("state"), r));
        m.put("get_orders_list", r -> {
            JsonObject u = user(r);
            return obj("code", u == null ? 404 : 200, "show", orderList(u, "yc", r.param("state"), r),
                    "scenic", orderList(u, "jq", r.param("state"), r));
        });
        m.put("order_cancel", r -> {
            JsonObject u = user(r);
            JsonObject o = u == null ? null : own(r, u);
            if (o == null) {
                return u == null ? NO_LOGIN : fail(404, "订单不存在");
            }
            if (!str(o, "state").equals("未付款")) {
                return fail(404, "该订单不能取消");
            }
            put(o, "state", "已取消");
            if (str(o, "kind").equals("yc")) {
                c.sold.merge(num(o, "priceid"), -num(o, "num"), Integer::sum);
            }
            return ok("订单已取消");
        });
        m.put("order_delete", r -> {
            JsonObject u = user(r);
            JsonObject o = u == null ? null : own(r, u);
            if (o == null) {
                return u == null ? NO_LOGIN : fail(404, "订单不存在");
            }
            if (!str(o, "state").equals("已取消") && !str(o, "state").equals("订单完成") && !str(o, "state").equals("退款完成")) {
                return fail(404, "该订单不能删除");
            }
            put(o, "deleted", true);
            return ok("订单已删除");
        });
        m.put("getQuery", r -> {
            JsonObject o = own(r, user(r));
            return o == null ? fail(404, "订单不存在") : with(orderJson(o, r), "code", 200);
        });
        m.put("getjqQuery", r -> {
            JsonObject o = own(r, user(r));
            return o == null ? fail(404, "订单不存在") : with(orderJson(o, r), "code", 200);
        });
        m.put("getUserInfo", r -> {
            JsonObject o = own(r, user(r));
            if (o == null) {
                return fail(404, "订单不存在");
            }
            return obj("code", 200, "oid", str(o, "oid"), "consignee", str(o, "consignee"), "address", str(o, "address"), "zip", 100000,
                    "tel", str(o, "tel"), "email", "", "des", str(o, "user_comments"), "fasong_type", str(o, "fasong_type"),
                    "delivername", "", "deliverid", "", "IDcard", "", "state", str(o, "state"), "caitime", num(o, "stime"),
                    "cainame", "系统", "userid", num(users.get(str(o, "owner")), "id"));
        });
        m.put("BarleyQrCode", r -> {
            JsonObject o = order(r.param("oid"));
            if (o == null || str(o, "smscrad").isEmpty()) {
                return obj("code", 404, "errorCode", 1, "msg", new JsonArray());
            }
            List<JsonElement> codes = new ArrayList<>();
            for (int i = 0; i < num(o, "num"); i++) {
                codes.add(obj("id", i + 1, "dm_order", str(o, "oid"), "qr_code", str(o, "smscrad") + (i + 1),
                        "voucher_id", str(o, "exchange_code") + "-" + (i + 1), "validate_status", 0, "is_send", 1));
            }
            return obj("code", 200, "errorCode", 0, "msg", arr(codes));
        });
        m.put("ARefund", r -> refund(r, true));
        m.put("ARefundjq", r -> refund(r, false));
        m.put("CancelApplication", r -> cancelRefund(r));
        m.put("CancelApplicationjq", r -> cancelRefund(r));
        m.put("DetailsRefund", r -> refundDetail(r));
        m.put("DetailsRefundjq", r -> refundDetail(r));
        m.put("RefundSingle", r -> {
            JsonObject u = user(r);
            return u == null ? with(NO_LOGIN.deepCopy(), "msg", new JsonArray()) : obj("code", 200, "msg", orderList(u, "", "4", r));
        });
        m.put("APPPay", r -> {
            JsonObject o = order(r.param("oid"));
            if (o == null) {
                return obj("code", 404, "msg", "订单不存在", "describe", "");
            }
            if (!str(o, "state").equals("未付款")) {
                return obj("code", 404, "msg", "订单不是待付款状态", "describe", "");
            }
            return obj("code", 200, "msg", "待支付", "describe", "out_trade_no=" + str(o, "oid") + "&total_amount="
                    + num(o, "total") + "&subject=" + r.param("title") + "&mode=" + r.param("mode") + "&trade_status=WAIT_BUYER_PAY");
        });
        m.put("oid_state", r -> {
            JsonObject o = order(r.param("oid"));
            return o == null ? fail(404, "订单不存在") : PAID.contains(str(o, "state")) ? ok("已支付") : fail(404, "未支付");
        });
    }
}
