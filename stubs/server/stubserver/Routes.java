// Stands in for the API server's endpoints: the route table, the rules behind each path and the JSON shapes the app's beans read.
package stubserver;

import com.google.gson.JsonObject;
import stubserver.ApiServer.Req;
import stubserver.Store.Bag;
import stubserver.Store.Comment;
import stubserver.Store.Notice;
import stubserver.Store.User;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Content.i;
import static stubserver.Content.s;

final class Routes {
    interface Handler {
        Object handle(Req r);
    }

    /** Ends a request with a resultCode other than "000". */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final String NO_LOGIN = "504", BAD = "400", CODE_ERROR = "412", NOT_REGISTERED = "411", NO_PHONE = "413",
            BIND_FAILED = "401", NO_LIVE = "500";
    private final Map<String, Handler> table = new HashMap<>();
    private final Store st;
    private final Content c;

    Routes(Store st, Content c) {
        this.st = st;
        this.c = c;
        for (JsonObject u : c.all("users")) {
            User x = st.newUser(s(u, "phone").isEmpty() ? null : s(u, "phone"));
            if (!s(u, "nick_name").isEmpty()) x.nick = s(u, "nick_name");
            if (!s(u, "password").isEmpty()) x.password = s(u, "password");
            if (!s(u, "member_id").isEmpty()) x.memberId = s(u, "member_id");
            x.third[1] = emptyNull(s(u, "wechat_id"));
            x.third[2] = emptyNull(s(u, "qq_id"));
            x.third[3] = emptyNull(s(u, "weibo_id"));
        }
        login();
        account();
        content();
        social();
        media();
    }

    Handler get(String key) {
        return table.get(key);
    }

    private void on(String path, Handler h) {
        table.put(path.toLowerCase(Locale.ROOT), h);
    }

    // ---- helpers -------------------------------------------------------------------------------------------------

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) out.put((String) kv[k], kv[k + 1]);
        return out;
    }

    static Map<String, Object> ok(Object... kv) {
        return okMsg("操作成功", kv);
    }

    static Map<String, Object> okMsg(String message, Object... kv) {
        Map<String, Object> out = m("resultCode", "000", "message", message);
        out.putAll(m(kv));
        return out;
    }

    private static Fail fail(String code, String message) {
        return new Fail(code, message);
    }

    private static String emptyNull(String v) {
        return v == null || v.isEmpty() ? null : v;
    }

    private User userOrNull(Req r) {
        return st.byToken(r.token());
    }

    private User user(Req r) {
        User u = userOrNull(r);
        if (u == null) throw fail(NO_LOGIN, "请先登录");
        return u;
    }

    private static String deviceId(Req r) {
        String d = r.get("client_id");
        if (d.isEmpty() && r.headers.getFirst("clientid") != null) d = r.headers.getFirst("clientid").trim();
        return d;
    }

    /** The logged-in user, else the device (client_id param or clientid header); null if neither. */
    private String subjectOrNull(Req r) {
        User u = userOrNull(r);
        if (u != null) return "u:" + u.id;
        String d = deviceId(r);
        return d.isEmpty() ? null : "d:" + d;
    }

    private String subject(Req r) {
        String s = subjectOrNull(r);
        if (s == null) throw fail(NO_LOGIN, "请先登录");
        return s;
    }

    /** Guest paths: sign must be upper-case hex MD5(code + client_id + "client"). */
    private static String device(Req r) {
        String code = r.get("code"), id = r.get("client_id"), sign = r.get("sign");
        if (code.isEmpty() || id.isEmpty() || !md5(code + id + "client").equals(sign)) throw fail(BAD, "签名错误");
        return "d:" + id;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString().toUpperCase(Locale.ROOT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Bag bag(String subject) {
        return subject == null ? new Bag() : st.bag(subject);
    }

    private static boolean phoneOk(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static List<Object> list(Object... items) {
        List<Object> out = new ArrayList<>();
        Collections.addAll(out, items);
        return out;
    }

    private static <T> List<T> slice(List<T> all, int offset, int count) {
        offset = Math.max(0, offset);
        if (offset >= all.size() || count <= 0) return new ArrayList<>();
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + count)));
    }

    private static List<Object> each(List<JsonObject> items, java.util.function.Function<JsonObject, Object> f) {
        List<Object> out = new ArrayList<>();
        for (JsonObject o : items) out.add(f.apply(o));
        return out;
    }

    private static String img(String name) {
        return "{base}/stub/img/" + name + ".png";
    }

    private int plays(String key) {
        Integer n = st.plays.get(key);
        return n == null ? 0 : n;
    }

    // ---- shapes ---------------------------------------------------------------------------------------------------

    Map<String, Object> loginData(User u, String token) {
        Bag b = st.bag("u:" + u.id);
        return m("auth_key", token, "id", u.id, "member_id", u.memberId, "sig", "sig_" + u.memberId, "phone", u.phone == null ? "" : u.phone,
                "nick_name", u.nick, "name", u.nick, "image", u.image == null ? img("avatar_" + u.id + "_100x100") : u.image,
                "gender", u.gender, "slogan", u.slogan, "is_bind", u.phone != null, "is_bindpasswd", u.password != null,
                "status", "1", "flag", "1", "company_id", "", "idnumber", "", "union_id", u.unionId == null ? "" : u.unionId,
                "open_id", u.third[1] == null ? "" : u.third[1], "qq_user_id", u.third[2] == null ? "" : u.third[2],
                "wb_user_id", u.third[3] == null ? "" : u.third[3], "video_number", "0",
                "follow_count", String.valueOf(b.follows.size()), "fan_count", "0", "create_time", u.created);
    }

    private Map<String, Object> loggedIn(User u, String message) {
        return okMsg(message, "data", loginData(u, st.issueToken(u)));
    }

    Map<String, Object> video(JsonObject v, String subj) {
        String id = s(v, "id");
        JsonObject th = c.get("themes", s(v, "theme_id")), mem = c.get("members", s(v, "member_id"));
        Bag b = bag(subj);
        int views = i(v, "viewer_count") + plays("2:" + id), collects = st.count("collects", "2:" + id);
        int likes = i(v, "like_count") + st.count("likes", "v:" + id), comments = st.comments(2, id).size();
        String cover = s(v, "coverimage");
        return m("video_id", i(v, "id"), "id", i(v, "id"), "title", s(v, "title"), "coverimage", cover, "frontcover", cover,
                "live_coverimage", cover, "duration", i(v, "duration"), "play_url", s(v, "play_url"), "hls_play_url", s(v, "play_url"),
                "des", s(v, "description"), "description", s(v, "description"), "create_time", s(v, "create_time"),
                "video_create_time", s(v, "create_time"), "update_time", s(v, "create_time"),
                "viewer_count", views, "number", views, "first_count", views, "collection_count", collects,
                "first_collection_count", collects, "like_count", likes, "video_theme_like_count", likes,
                "comment_count", comments, "video_theme_comment_count", comments, "video_theme_share_count", 0,
                "is_collection", b.collects.containsKey("2:" + id), "video_like", b.likes.contains("v:" + id),
                "is_like", b.likes.contains("v:" + id), "theme_id", i(v, "theme_id"), "theme_name", s(th, "name"),
                "theme_image", s(th, "image"), "video_theme_title", s(th, "name"), "company_id", s(v, "company_id"),
                "member_id", s(v, "member_id"), "nick_name", s(mem, "nick_name"), "image", s(mem, "image"),
                "headimage", s(mem, "image"), "is_free", free(v), "pay_money", price(v), "is_fee", b.bought.contains("2:" + id),
                "type", 2, "video_type", 2, "status", 1, "video_status", 1, "check_status", 2, "address", s(v, "address"), "size", 0);
    }

    Map<String, Object> live(JsonObject l, String subj) {
        String id = s(l, "id");
        Bag b = bag(subj);
        JsonObject co = c.get("companies", s(l, "company_id")), mem = c.get("members", s(l, "member_id"));
        int views = i(l, "viewer_count") + plays("1:" + id), likes = i(l, "like_count") + st.count("likes", "l:" + id);
        String cover = s(l, "coverimage");
        return m("stream_id", id, "object_id", id, "id", i(l, "id"), "title", s(l, "title"), "coverimage", cover, "frontcover", cover,
                "live_coverimage", cover, "status", i(l, "status"), "live_status", i(l, "status"), "start_time", s(l, "start_time"),
                "play_url", s(l, "play_url"), "hls_play_url", s(l, "play_url"), "video_url", s(l, "video_url"),
                "is_playback", s(l, "video_url").isEmpty() ? 0 : 1, "des", s(l, "description"), "description", s(l, "description"),
                "address", st.places.getOrDefault("1:" + id, s(l, "address")), "viewer_count", views, "number", views,
                "appointment_count", st.count("appointments", id), "like_count", likes,
                "collection_count", st.count("collects", "1:" + id), "is_collection", b.collects.containsKey("1:" + id),
                "is_like", b.likes.contains("l:" + id), "is_appointment", b.appointments.containsKey(id),
                "company_id", s(l, "company_id"), "member_id", s(l, "member_id"), "nick_name", s(mem, "nick_name"),
                "theme_name", s(co, "name"), "video_theme_title", s(co, "name"), "create_time", s(l, "start_time"),
                "is_free", free(l), "pay_money", price(l), "is_fee", b.bought.contains("1:" + id), "type", 1, "video_type", 1,
                "group_id", "group_" + id, "groupid", "group_" + id);
    }

    Map<String, Object> topic(JsonObject t, String subj) {
        String id = s(t, "id");
        Bag b = bag(subj);
        int n = Content.list(t, "video_ids").size();
        return m("topic_id", i(t, "id"), "id", i(t, "id"), "topic_name", s(t, "name"), "name", s(t, "name"),
                "topic_coverimage", s(t, "coverimage"), "topic_image", s(t, "coverimage"), "coverimage", s(t, "coverimage"),
                "topic_description", s(t, "description"), "description", s(t, "description"), "count", n, "video_num", n,
                "like_count", st.count("likes", "t:" + id), "is_like", b.likes.contains("t:" + id),
                "collection_count", st.count("collects", "3:" + id), "is_collection", b.collects.containsKey("3:" + id));
    }

    private List<JsonObject> topicVideos(JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : Content.list(t, "video_ids")) if (c.get("videos", id) != null) out.add(c.get("videos", id));
        return out;
    }

    Map<String, Object> company(JsonObject co, String subj) {
        String id = s(co, "id");
        return m("company_id", id, "id", id, "name", s(co, "name"), "company_name", s(co, "name"), "logo", s(co, "logo"),
                "image", s(co, "logo"), "slogan", s(co, "slogan"), "description", s(co, "description"),
                "background_image", s(co, "background_image"), "address", s(co, "address"),
                "video_number", String.valueOf(c.where("videos", "company_id", id).size()),
                "follow_count", String.valueOf(st.count("follows", "1:" + id)), "is_follow", bag(subj).follows.containsKey("1:" + id),
                "status", 1, "flag", 3, "select", false);
    }

    Map<String, Object> theme(JsonObject th, String subj) {
        String id = s(th, "id");
        boolean f = bag(subj).follows.containsKey("3:" + id);
        JsonObject co = c.get("companies", s(th, "company_id"));
        return m("theme_id", i(th, "id"), "id", i(th, "id"), "name", s(th, "name"), "theme_name", s(th, "name"),
                "theme_image", s(th, "image"), "image", s(th, "image"), "description", s(th, "description"),
                "theme_desc", s(th, "description"), "theme_description", s(th, "description"),
                "company_id", s(th, "company_id"), "company_name", s(co, "name"), "follow_count", st.count("follows", "3:" + id),
                "is_follow", f, "isfollow", f, "follow", f, "theme_status", 2, "status", 1, "flag", 2,
                "video_number", c.where("videos", "theme_id", id).size(), "update_time", s(th, "update_time"));
    }

    private Map<String, Object> member(JsonObject mem, String subj) {
        String id = s(mem, "id");
        boolean f = bag(subj).follows.containsKey("2:" + id);
        return m("member_id", id, "id", id, "nick_name", s(mem, "nick_name"), "image", s(mem, "image"), "avatarimg", s(mem, "image"),
                "slogan", s(mem, "slogan"), "description", s(mem, "slogan"), "isfollow", f, "is_follow", f ? "1" : "0", "type", 2);
    }

    private Map<String, Object> comment(Comment k, String subj) {
        User a = st.users.get(k.userId);
        return m("content_id", k.id, "content", k.content, "create_time", k.time, "nick_name", a == null ? "" : a.nick,
                "image", a == null ? "" : a.image == null ? img("avatar_" + a.id + "_100x100") : a.image,
                "praise_count", k.praisedBy.size(), "isprise", subj != null && k.praisedBy.contains(subj));
    }

    private Map<String, Object> comments(int kind, String objectId, Req r, String subj) {
        List<Comment> all = st.comments(kind, objectId);
        int off = r.num("currentNumber", 0);
        List<Object> items = new ArrayList<>();
        // Video and live-stream comments come 20 a page (VodActivityNew and the live room read 20 as "more may
        // follow"), the others 10.
        for (Comment k : slice(all, off, r.num("count", kind == 2 || kind == 3 ? 20 : 10))) items.add(comment(k, subj));
        return m("total", all.size(), "list", items, "next", off + items.size());
    }

    private Map<String, Object> share(String title, String desc, String image, String link) {
        return ok("weibo", m("title", title + " " + link, "imgUrl", image),
                "wechatFriend", m("title", title, "desc", desc, "link", link, "imgUrl", image),
                "wechatFriends", m("title", title, "link", link, "imgUrl", image));
    }

    private JsonObject need(String kind, String id, String what) {
        JsonObject o = c.get(kind, id);
        if (o == null) throw fail(BAD, what + "不存在");
        return o;
    }

    /** Ordered newest first by the time each key was stored. */
    private static List<String> newest(LinkedHashMap<String, Long> map) {
        List<Map.Entry<String, Long>> l = new ArrayList<>(map.entrySet());
        l.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : l) out.add(e.getKey());
        return out;
    }

    private long stamp = 0;

    /** Strictly increasing time stamps, so records made in the same millisecond still keep their order. */
    private long tick() {
        stamp = Math.max(stamp + 1, System.currentTimeMillis());
        return stamp;
    }

    private void notice(String subject, String type, Map<String, Object> body) {
        st.bag(subject).notices(type).add(0, new Notice(body));
    }

    // ---- login ----------------------------------------------------------------------------------------------------

    private void login() {
        on("/login/login/sendMessage", r -> {
            String phone = r.get("phone"), type = r.get("type");
            if (!phoneOk(phone)) throw fail(CODE_ERROR, "请输入正确的手机号");
            if ("3".equals(type) && st.byPhone(phone) == null) throw fail(CODE_ERROR, "该手机号未注册");
            User me = userOrNull(r); // type 5 also serves a logged-out user who forgot the password
            if ("5".equals(type) && me == null && st.byPhone(phone) == null) throw fail(CODE_ERROR, "该手机号未注册");
            if ("5".equals(type) && me != null && !phone.equals(me.phone)) throw fail(CODE_ERROR, "手机号与当前账号不符");
            st.newCode(phone, type.isEmpty() ? "0" : type);
            return okMsg("验证码已发送");
        });
        on("/login/login/validateCode", r -> {
            if (!st.checkCode(r.get("phone"), r.get("code"), false)) throw fail(CODE_ERROR, "验证码错误");
            return okMsg("验证成功");
        });
        on("/login/login/codeLogin", r -> {
            String phone = r.get("phone");
            if (!st.checkCode(phone, r.get("code"), true)) throw fail(CODE_ERROR, "验证码错误");
            User u = st.byPhone(phone);
            return loggedIn(u == null ? st.newUser(phone) : u, "登录成功");
        });
        on("/login/login/login", r -> {
            User u = st.byPhone(r.get("phone"));
            if (u == null || u.password == null || !u.password.equals(r.get("password"))) throw fail(CODE_ERROR, "账号或密码错误");
            return loggedIn(u, "登录成功");
        });
        on("/login/login/thirdLogin", r -> {
            int type = r.num("type", 0);
            User u = st.byThird(type, r.get("userid"));
            if (u == null) throw fail(NOT_REGISTERED, "该账号未注册，请绑定手机号");
            if (u.phone == null) throw fail(NO_PHONE, "请先绑定手机号");
            return loggedIn(u, "登录成功");
        });
        on("/login/login/thirdRegister", r -> {
            int type = r.num("type", 0);
            String phone = r.get("phone"), id = r.get("userid");
            if (type < 1 || type > 3 || id.isEmpty()) throw fail(BAD, "第三方账号信息有误");
            if (!phoneOk(phone) || !st.checkCode(phone, r.get("code"), true)) throw fail(CODE_ERROR, "验证码错误");
            if (st.byThird(type, id) != null) throw fail(BIND_FAILED, "该第三方账号已注册");
            User u = st.byPhone(phone);
            if (u != null && u.third[type] != null) throw fail(BIND_FAILED, "该手机号已绑定其他第三方账号");
            if (u == null) {
                u = st.newUser(phone);
                if (!r.get("nick_name").isEmpty()) u.nick = r.get("nick_name");
                if (r.get("image").startsWith("http")) u.image = r.get("image");
                if (!r.get("gender").isEmpty()) u.gender = r.get("gender");
            }
            u.third[type] = id;
            if (type == 1 && !r.get("union_id").isEmpty()) u.unionId = r.get("union_id");
            return loggedIn(u, "注册成功");
        });
        on("/login/login/bindPhone", r -> {
            String phone = r.get("phone");
            User u = st.byThird(r.num("type", 0), r.get("userid"));
            if (u == null) throw fail(BAD, "账号不存在");
            if (!st.checkCode(phone, r.get("code"), true)) throw fail(CODE_ERROR, "验证码错误");
            User other = st.byPhone(phone);
            if (other != null && other != u) throw fail(BIND_FAILED, "该手机号已被其他账号绑定");
            u.phone = phone;
            return loggedIn(u, "绑定成功");
        });
        on("/login/login/resetPassword", r -> {
            String phone = r.get("phone"), pwd = r.get("password");
            User u = st.byPhone(phone);
            if (u == null) throw fail(BAD, "该手机号未注册");
            if (!st.recentlyVerified(phone)) throw fail(BAD, "请先验证手机号");
            if (pwd.length() < 6 || pwd.length() > 12) throw fail(BAD, "密码长度为6-12位");
            u.password = pwd;
            return okMsg("密码设置成功");
        });
        on("/login/login/getUserSignInfo", r -> {
            if (r.get("member_id").isEmpty()) throw fail(BAD, "缺少用户");
            return ok("sig", "sig_" + r.get("member_id"), "member_id", r.get("member_id"));
        });
        on("/Account/My/logout", r -> {
            String t = r.token();
            if (t != null) st.tokens.remove(t);
            return okMsg("退出成功");
        });
    }

    // ---- account --------------------------------------------------------------------------------------------------

    private void account() {
        on("/Account/CosSign/getSign", r -> {
            User u = user(r);
            return ok("data", m("bucket", "stub", "directory", "/user/" + u.id + "/", "sign", md5(u.id + System.currentTimeMillis())));
        });
        on("/Account/My/myAccount", r -> {
            User u = user(r);
            return ok("data", loginData(u, r.token()));
        });
        on("/account/my/bindStatus", r -> {
            User u = user(r);
            return ok("data", m("bind_mobile", u.phone != null, "mobile", u.phone == null ? "" : u.phone,
                    "bind_wechat", u.third[1] != null, "bind_qq", u.third[2] != null, "bind_weibo", u.third[3] != null,
                    "bind_password", u.password != null));
        });
        on("/Account/My/changeMemberInfo", r -> {
            User u = user(r);
            if (r.params.containsKey("nick_name")) {
                if (r.get("nick_name").isEmpty()) throw fail(BAD, "昵称不能为空");
                u.nick = r.get("nick_name");
            }
            if (r.params.containsKey("gender")) u.gender = r.get("gender");
            if (r.params.containsKey("slogan")) u.slogan = r.get("slogan");
            if (r.params.containsKey("logo")) u.image = r.get("logo");
            Map<String, Object> d = loginData(u, r.token());
            return okMsg("修改成功", "logo", d.get("image"), "data", d);
        });
        on("/Account/my/bindPhone", r -> {
            User u = user(r);
            String phone = r.get("phone");
            if (!st.checkCode(phone, r.get("code"), true)) throw fail(CODE_ERROR, "验证码错误");
            User other = st.byPhone(phone);
            if (other != null && other != u) throw fail(BIND_FAILED, "该手机号已被其他账号绑定");
            u.phone = phone;
            return okMsg("绑定成功");
        });
        on("/account/my/checkCode", r -> {
            User u = user(r);
            if (!r.get("phone").equals(u.phone)) throw fail(CODE_ERROR, "手机号与当前账号不符");
            if (!st.checkCode(u.phone, r.get("code"), false)) throw fail(CODE_ERROR, "验证码错误");
            return okMsg("验证成功");
        });
        on("/account/my/rebindPhone", r -> {
            User u = user(r);
            String phone = r.get("phone");
            if (u.phone != null && !st.recentlyVerified(u.phone)) throw fail(BAD, "请先验证原手机号");
            if (!phoneOk(phone) || !st.checkCode(phone, r.get("code"), true)) throw fail(CODE_ERROR, "验证码错误");
            User other = st.byPhone(phone);
            if (other != null && other != u) throw fail(BIND_FAILED, "该手机号已被其他账号绑定");
            u.phone = phone;
            return okMsg("更换成功", "data", loginData(u, r.token()));
        });
        on("/Account/my/resetPassword", r -> {
            User u = user(r);
            String pwd = r.get("password");
            if (r.params.containsKey("oldpassword")) {
                if (u.password != null && !u.password.equals(r.get("oldpassword"))) throw fail(BAD, "原密码错误");
            } else if (!r.get("phone").equals(u.phone)) {
                throw fail(BAD, "手机号与当前账号不符");
            }
            if (pwd.length() < 6 || pwd.length() > 12) throw fail(BAD, "密码长度为6-12位");
            u.password = pwd;
            return okMsg("密码修改成功");
        });
        on("/Account/my/setPassword", r -> {
            User u = user(r);
            String pwd = r.get("newpassword");
            if (pwd.length() < 6 || pwd.length() > 12) throw fail(BAD, "密码长度为6-12位");
            u.password = pwd;
            return okMsg("密码设置成功");
        });
        on("/account/my/thirdBind", r -> {
            User u = user(r);
            int type = r.num("type", 0);
            String id = r.get("user_id");
            if (type < 1 || type > 3 || id.isEmpty()) throw fail(BAD, "第三方账号信息有误");
            User other = st.byThird(type, id);
            if (other != null && other != u) throw fail(BIND_FAILED, "该第三方账号已绑定其他用户");
            u.third[type] = id;
            if (type == 1 && !r.get("union_id").isEmpty()) u.unionId = r.get("union_id");
            return okMsg("绑定成功");
        });
        Handler unbind = r -> {
            User u = user(r);
            int type = r.num("type", 0);
            if (type < 1 || type > 3 || u.third[type] == null) throw fail(BAD, "未绑定该账号");
            int ways = (u.phone != null ? 1 : 0) + (u.third[1] != null ? 1 : 0) + (u.third[2] != null ? 1 : 0) + (u.third[3] != null ? 1 : 0);
            if (ways < 2) throw fail(BAD, "这是唯一的登录方式，不能解绑");
            u.third[type] = null;
            return okMsg("解绑成功");
        };
        on("/account/my/unbind", unbind);
        on("/account/my/unThirdBind", unbind);
        on("/account/my/feedback", r -> {
            String subj = subject(r);
            if (r.get("content").isEmpty()) throw fail(BAD, "请填写反馈内容");
            Map<String, String> f = new LinkedHashMap<>();
            f.put("subject", subj);
            f.put("content", r.get("content"));
            f.put("contact", r.get("contact"));
            f.put("image", r.get("image"));
            f.put("time", Store.now());
            st.feedback.add(f);
            return okMsg("感谢您的反馈");
        });
        on("/account/my/homepage", r -> {
            List<Object> list = history(subject(r), "", 0, r.num("count", 10));
            return ok("video_list", m("list", list, "total", st.bag(subject(r)).history.size()));
        });
        on("/account/my/getHistoryList", r -> {
            String subj = subject(r);
            int off = r.num("currentNumber", 0);
            List<Object> list = history(subj, r.get("video_type"), off, r.num("count", 10));
            return ok("list", list, "total", history(subj, r.get("video_type"), 0, Integer.MAX_VALUE).size(), "currentNumber", off + list.size());
        });
        on("/account/my/deleteHistoryList", r -> clearHistory(subject(r), r.get("type")));
        on("/device/account/deleteHistoryList", r -> clearHistory(device(r), r.get("type")));
        on("/account/my/editHistoryList", r -> removeHistory(subject(r), r));
        on("/device/account/editHistoryList", r -> removeHistory(device(r), r));
        on("/account/my/notice", r -> {
            Bag b = st.bag("u:" + user(r).id);
            return ok("data", m("systemNotice", unread(b, "1"), "appointmentNotice", unread(b, "2"), "interactNotice", unread(b, "3")));
        });
        on("/account/my/systemNotice", r -> notices(r, "1"));
        on("/account/my/appointmentNotice", r -> notices(r, "2"));
        on("/account/my/interactNotice", r -> notices(r, "3"));
        on("/account/my/isRead", r -> {
            for (List<Notice> l : st.bag("u:" + user(r).id).notices.values()) for (Notice n : l) n.read = true;
            return ok();
        });
        on("/account/my/removeNotice", r -> {
            st.bag("u:" + user(r).id).notices(r.get("type")).clear();
            return okMsg("已清空");
        });
        on("/account/my/userComment", r -> {
            User u = user(r);
            List<Comment> mine = new ArrayList<>();
            for (Comment k : st.comments) if (k.userId.equals(u.id)) mine.add(k);
            int off = r.num("currentNumber", 0);
            List<Object> out = new ArrayList<>();
            for (Comment k : slice(mine, off, r.num("count", 10))) {
                String kind = k.kind == 2 ? "videos" : k.kind == 3 ? "lives" : "tv_channels";
                JsonObject o = c.get(kind, k.objectId);
                out.add(m("content", k.content, "type", k.kind - 1, "video_id", k.objectId, "update_time", k.time,
                        "create_time", k.time, "image", comment(k, null).get("image"), "title", s(o, "title"),
                        "coverimage", k.kind == 4 ? s(o, "logo") : s(o, "coverimage"), "content_id", k.id));
            }
            return ok("comment", out, "total", mine.size(), "currentNumber", off + out.size());
        });
        on("/Account/My/myCollection", r -> {
            String subj = subject(r), type = r.get("type").isEmpty() ? "2" : r.get("type");
            List<Object> all = new ArrayList<>();
            for (String k : newest(st.bag(subj).collects)) {
                String[] p = k.split(":", 2);
                if (!p[0].equals(type)) continue;
                JsonObject o = c.get("1".equals(type) ? "lives" : "2".equals(type) ? "videos" : "topics", p[1]);
                if (o == null) continue;
                Map<String, Object> x = "1".equals(type) ? live(o, subj) : "2".equals(type) ? video(o, subj) : topic(o, subj);
                x.put("coverImage", x.get("coverimage"));
                all.add(x);
            }
            int off = r.num("currentNumber", 0);
            List<Object> page = slice(all, off, r.num("count", 10));
            return ok("list", page, "total", String.valueOf(all.size()), "currentNumber", off + page.size());
        });
        on("/Account/My/myFollow", r -> {
            String subj = subject(r), type = r.get("type").isEmpty() ? "1" : r.get("type");
            List<Object> all = new ArrayList<>();
            for (String k : newest(st.bag(subj).follows)) {
                String[] p = k.split(":", 2);
                if (!p[0].equals(type)) continue;
                JsonObject o = c.get("1".equals(type) ? "companies" : "2".equals(type) ? "members" : "themes", p[1]);
                if (o != null) all.add("1".equals(type) ? company(o, subj) : "2".equals(type) ? member(o, subj) : theme(o, subj));
            }
            int off = r.num("currentNumber", 0);
            List<Object> page = slice(all, off, r.num("count", 10));
            return ok("follow", page, "total", String.valueOf(all.size()), "currentNumber", off + page.size());
        });
        on("/Account/My/follow", r -> {
            String subj = subject(r);
            List<Object> all = followedVideos(subj);
            int off = r.num("currentnumber", r.num("currentNumber", 0));
            List<Object> page = slice(all, off, 10);
            return ok("list", page, "total", String.valueOf(all.size()), "currentNumber", off + page.size());
        });
        on("/Account/My/myOrder", r -> {
            user(r);
            List<Object> list = each(c.all("orders"), o -> order(o));
            return ok("list", list, "total", String.valueOf(list.size()));
        });
        on("/Account/My/orderDetail", r -> {
            user(r);
            List<JsonObject> all = c.all("orders");
            JsonObject o = r.get("order_id").isEmpty() ? (all.isEmpty() ? null : all.get(0)) : c.get("orders", r.get("order_id"));
            if (o == null) throw fail(BAD, "订单不存在");
            return ok("order", order(o), "total", "1");
        });
        on("/account/my/myLive", r -> {
            User u = user(r);
            List<Object> list = new ArrayList<>();
            for (JsonObject l : c.where("lives", "member_id", u.memberId)) {
                Map<String, Object> x = live(l, "u:" + u.id);
                x.put("push_url", pushUrl(r, s(l, "id")));
                list.add(x);
            }
            return ok("data", m("list", list));
        });
        on("/account/my/getTxSecret", r -> {
            User u = user(r);
            if (r.get("stream_id").isEmpty()) throw fail(BAD, "缺少直播间");
            JsonObject l = c.get("lives", r.get("stream_id"));
            if (l == null || !u.memberId.equals(s(l, "member_id"))) throw fail(BAD, "不是您的直播间");
            String txTime = Long.toHexString(System.currentTimeMillis() / 1000 + 86400).toUpperCase(Locale.ROOT);
            String secret = "txSecret=" + md5(s(l, "id") + txTime).toLowerCase(Locale.ROOT) + "&txTime=" + txTime;
            st.pushes.put(s(l, "id"), pushUrl(r, s(l, "id")) + "&" + secret);
            return ok("data", m("txSecret", secret));
        });
        on("/account/my/getThemeTags", r -> {
            user(r);
            return ok("data", tags(c.all("tags")));
        });
        on("/account/my/getVideoTags", r -> {
            user(r);
            JsonObject th = c.get("themes", r.get("theme_id"));
            List<String> ids = th == null ? null : Content.list(th, "tags");
            for (Map<String, String> t : st.themes)
                if (t.get("theme_id").equals(r.get("theme_id"))) ids = java.util.Arrays.asList(t.get("tags").split(","));
            List<JsonObject> tags = new ArrayList<>();
            if (ids != null) for (String id : ids) if (c.get("tags", id.trim()) != null) tags.add(c.get("tags", id.trim()));
            return ok("data", tags(ids == null ? c.all("tags") : tags));
        });
        on("/account/my/addTheme", r -> {
            User u = user(r);
            if (r.get("name").isEmpty()) throw fail(BAD, "请填写主题名称");
            Map<String, String> t = new LinkedHashMap<>();
            t.put("theme_id", String.valueOf(90001 + st.themes.size()));
            t.put("theme_name", r.get("name"));
            t.put("owner", u.id);
            t.put("theme_image", r.get("theme_image"));
            t.put("tags", r.get("tags"));
            t.put("description", r.get("description"));
            st.themes.add(t);
            return okMsg("创建成功", "data", m("theme_id", t.get("theme_id")));
        });
        on("/account/my/getMyThemeList", r -> {
            User u = user(r);
            List<Object> list = new ArrayList<>();
            for (Map<String, String> t : st.themes)
                if (u.id.equals(t.get("owner"))) list.add(m("theme_id", Integer.parseInt(t.get("theme_id")), "theme_name", t.get("theme_name")));
            return ok("data", list);
        });
        on("/account/my/uploadVideo", r -> {
            User u = user(r);
            if (r.get("filed_id").isEmpty()) throw fail(BAD, "缺少视频文件");
            Map<String, String> v = new LinkedHashMap<>(r.params);
            v.put("video_id", String.valueOf(80001 + st.uploads.size()));
            v.put("owner", u.id);
            st.uploads.add(v);
            return ok("data", m("video_id", v.get("video_id")));
        });
        on("/account/my/publishVideo", r -> {
            User u = user(r);
            for (Map<String, String> v : st.uploads)
                if (v.get("video_id").equals(r.get("video_id")) && u.id.equals(v.get("owner"))) {
                    v.putAll(r.params);
                    v.put("published", "1");
                    return okMsg("发布成功");
                }
            throw fail(BAD, "视频不存在");
        });
        on("/account/my/addLnglat", r -> {
            user(r);
            if (!r.get("location").isEmpty()) st.places.put(r.get("object_type") + ":" + r.get("object_id"), r.get("location"));
            return ok();
        });
        on("/vod/comment/videoUploadSignature", r -> ok("signature", md5(user(r).id + System.currentTimeMillis())));
    }

    /** The room's push address; the secret the app asks for goes after it, joined with "&". */
    private static String pushUrl(Req r, String streamId) {
        return r.base.replaceFirst("^http", "rtmp") + "/live/" + streamId + "?bizid=stub";
    }

    private static Map<String, Object> order(JsonObject o) {
        Map<String, Object> x = new LinkedHashMap<>();
        for (String k : o.keySet()) x.put(k, s(o, k));
        x.put("order_id", s(o, "id"));
        x.put("frontcover", s(o, "coverimage"));
        x.put("create_time", s(o, "ordertime"));
        return x;
    }

    private static List<Object> tags(List<JsonObject> tags) {
        return each(tags, t -> m("tag_id", s(t, "id"), "tag_name", s(t, "name")));
    }

    private static int unread(Bag b, String type) {
        int n = 0;
        for (Notice x : b.notices(type)) if (!x.read) n++;
        return n;
    }

    private Map<String, Object> notices(Req r, String type) {
        List<Notice> all = st.bag("u:" + user(r).id).notices(type);
        int off = r.num("currentNumber", 0);
        List<Object> out = new ArrayList<>();
        for (Notice n : slice(all, off, r.num("count", 10))) out.add(n.body);
        return ok("data", out, "total", all.size(), "currentNumber", off + out.size());
    }

    /** History rows, newest first; type 1 today, 2 yesterday, 3 within a week, 4 earlier. video_type "" or "0": all. */
    private List<Object> history(String subj, String videoType, int off, int count) {
        if ("0".equals(videoType)) videoType = "";
        List<Object> all = new ArrayList<>();
        long day0 = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        Bag b = st.bag(subj);
        for (String k : newest(b.history)) {
            String[] p = k.split(":", 2);
            if (!videoType.isEmpty() && !p[0].equals(videoType)) continue;
            boolean isLive = "1".equals(p[0]);
            JsonObject o = c.get(isLive ? "lives" : "videos", p[1]);
            if (o == null) continue;
            long t = b.history.get(k);
            Map<String, Object> x = isLive ? live(o, subj) : video(o, subj);
            x.put("video_id", p[1]);
            x.put("type", t >= day0 ? 1 : t >= day0 - 86400000L ? 2 : t >= day0 - 7 * 86400000L ? 3 : 4);
            x.put("watch_time", Store.time(t));
            all.add(x);
        }
        return slice(all, off, count);
    }

    private Map<String, Object> clearHistory(String subj, String type) {
        st.bag(subj).history.keySet().removeIf(k -> type.isEmpty() || k.startsWith(type + ":"));
        return okMsg("删除成功");
    }

    private Map<String, Object> removeHistory(String subj, Req r) {
        List<String> ids = r.arrays.get("video_list");
        if (ids == null || ids.isEmpty()) throw fail(BAD, "请选择要删除的记录");
        st.bag(subj).history.keySet().removeIf(k -> ids.contains(k.split(":", 2)[1]));
        return okMsg("删除成功");
    }

    // ---- content --------------------------------------------------------------------------------------------------

    private void content() {
        on("/index/advert/index", r -> {
            JsonObject a = c.obj("advert");
            if (a.size() == 0) return okMsg("暂无广告");
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : a.keySet()) d.put(k, s(a, k));
            return ok("data", d);
        });
        on("/index/version/index", r -> {
            JsonObject v = c.obj("version");
            String latest = System.getProperty("stubserver.version", s(v, "client_version"));
            if (latest.isEmpty() || compareVersions(r.get("client_version"), latest) >= 0) return okMsg("已是最新版本", "data", m("client_version", r.get("client_version")));
            return okMsg("发现新版本", "data", m("client_version", latest,
                    "version_code", System.getProperty("stubserver.versionCode", s(v, "version_code")),
                    "title", s(v, "title"), "subtitle", s(v, "subtitle"),
                    "description", System.getProperty("stubserver.versionNotes", s(v, "description")),
                    "download_url", System.getProperty("stubserver.downloadUrl", s(v, "download_url")),
                    "force_update", s(v, "force_update"), "countdown_time", s(v, "countdown_time")));
        });
        on("/index/index/channelTitles", r -> ok("list", each(c.all("channels"),
                ch -> m("id", i(ch, "id"), "title", s(ch, "title"), "show_type", i(ch, "show_type")))));
        on("/index/index/channel", r -> {
            String subj = subjectOrNull(r);
            JsonObject ch = need("channels", r.get("channel_id"), "频道");
            String cid = s(ch, "id");
            int type = i(ch, "show_type"), off = r.num("currentNumber", 0), count = r.num("count", 10);
            List<JsonObject> vids = c.where("videos", "channel_id", cid), tops = c.where("topics", "channel_id", cid);
            Map<String, Object> out = ok("show_type", type);
            List<Object> topics = new ArrayList<>(), videos = new ArrayList<>();
            int n;
            if (type >= 3) {
                for (JsonObject t : slice(tops, off, count)) topics.add(topic(t, subj));
                n = topics.size();
            } else {
                for (JsonObject v : slice(vids, off, count)) videos.add(video(v, subj));
                n = videos.size();
                if (off == 0) for (JsonObject t : tops) {
                    Map<String, Object> x = topic(t, subj);
                    x.put("topic_video", each(topicVideos(t), v -> video(v, subj)));
                    topics.add(x);
                }
            }
            if (off == 0 && !tops.isEmpty()) out.put("firstTopPic", topic(tops.get(0), subj));
            Map<String, List<Object>> byTheme = new LinkedHashMap<>();
            if (off == 0) for (JsonObject v : vids) byTheme.computeIfAbsent(s(v, "theme_id"), k -> new ArrayList<>()).add(video(v, subj));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : byTheme.entrySet()) {
                Map<String, Object> x = theme(c.get("themes", e.getKey()) == null ? new JsonObject() : c.get("themes", e.getKey()), subj);
                x.put("video", e.getValue());
                list.add(x);
            }
            out.put("topic", topics);
            out.put("video", videos);
            out.put("list", list);
            out.put("currentNumber", off + n);
            return out;
        });
        on("/index/index/index", r -> {
            String subj = subjectOrNull(r);
            Map<String, List<Object>> byType = new HashMap<>();
            List<Object> channels = new ArrayList<>();
            for (JsonObject ch : c.all("channels")) {
                int t = i(ch, "show_type");
                if (t == 1 || t == 2) {
                    List<Object> v = each(slice(c.where("videos", "channel_id", s(ch, "id")), 0, 4), x -> video(x, subj));
                    if (!v.isEmpty()) channels.add(m("id", i(ch, "id"), "name", s(ch, "title"), "video", v));
                } else if (t >= 3) {
                    for (JsonObject x : c.where("topics", "channel_id", s(ch, "id")))
                        byType.computeIfAbsent(String.valueOf(t), k -> new ArrayList<>()).add(topic(x, subj));
                }
            }
            List<Object> lives = new ArrayList<>();
            for (JsonObject l : c.all("lives")) if (i(l, "status") != 1) lives.add(live(l, subj));
            List<Object> companies = each(c.all("companies"), x -> m("id", s(x, "id"), "name", s(x, "name"),
                    "description", s(x, "description"), "image", s(x, "logo")));
            List<Object> members = each(c.all("members"), x -> m("id", s(x, "id"), "nick_name", s(x, "nick_name"),
                    "description", s(x, "slogan"), "image", s(x, "image")));
            return ok("recommend", each(c.all("banners"), Routes::banner), "live", lives,
                    "topic", byType.getOrDefault("3", new ArrayList<>()), "column", byType.getOrDefault("4", new ArrayList<>()),
                    "real_estates", byType.getOrDefault("5", new ArrayList<>()), "channel", channels,
                    "theme", each(c.all("themes"), x -> theme(x, subj)), "video", each(slice(c.all("videos"), 0, 6), x -> video(x, subj)),
                    "companyMember", m("company", companies, "member", members));
        });
        on("/Index/Index/videoList", r -> {
            String subj = subjectOrNull(r);
            int off = r.num("currentNumber", 0);
            List<Object> page = each(slice(c.all("videos"), off, r.num("count", 10)), x -> video(x, subj));
            return ok("data", m("video", page), "currentNumber", off + page.size());
        });
        on("/index/index/getQrcodeUrl", r -> {
            user(r);
            return ok("data", m("qrcodeUrl", img("qrcode_" + r.get("object_id") + "_300x300")));
        });
        on("/index/topic/topicInfo", r -> {
            String subj = subjectOrNull(r);
            JsonObject t = need("topics", r.get("topic_id"), "专题");
            int off = r.num("currentNumber", 0);
            List<JsonObject> vids = topicVideos(t);
            List<Object> page = each(slice(vids, off, r.num("count", 10)), v -> video(v, subj));
            return ok("topic", topic(t, subj), "video_list", page, "currentNumber", off + page.size(), "total", vids.size(),
                    "group_video_list", off == 0 ? list(m("group_name", s(t, "name"), "video_list",
                            each(vids, v -> video(v, subj)))) : new ArrayList<>());
        });
        on("/vod/vod/vodDetail", r -> {
            String subj = subjectOrNull(r);
            JsonObject v = need("videos", r.get("video_id"), "视频");
            Map<String, Object> video = video(v, subj);
            JsonObject th = c.get("themes", s(v, "theme_id")), mem = c.get("members", s(v, "member_id"));
            Map<String, Object> member = mem == null ? m("member_id", "", "nick_name", "", "avatarimg", "", "type", 2) : member(mem, subj);
            Map<String, Object> theme = m("theme_id", s(th, "id"), "theme_name", s(th, "name"), "theme_image", s(th, "image"),
                    "theme_description", s(th, "description"), "isfollow", bag(subj).follows.containsKey("3:" + s(th, "id")));
            Map<String, Object> comment = comments(2, s(v, "id"), r, subj);
            comment.remove("next");
            return ok("data", m("video", video, "videoInfo", video, "member", member, "theme", theme, "comment", comment,
                    "advert", each(slice(c.all("banners"), 0, 1), b -> m("image", s(b, "coverimage"), "url", s(b, "url"))),
                    "recommend", recommend(v, subj)));
        });
        on("/vod/vod/recommendList", r -> {
            String subj = subjectOrNull(r);
            JsonObject v = need("videos", r.get("video_id"), "视频");
            return ok("recommend", recommend(v, subj), "theme", theme(c.get("themes", s(v, "theme_id")) == null ? new JsonObject()
                    : c.get("themes", s(v, "theme_id")), subj));
        });
        on("/Vod/Vod/videoComment", r -> {
            JsonObject v = need("videos", r.get("video_id"), "视频");
            Map<String, Object> cm = comments(2, s(v, "id"), r, subjectOrNull(r));
            return ok("comment", cm, "currentNumber", cm.remove("next"));
        });
        on("/vod/vod/getReason", r -> ok("data", each(c.all("report_reasons"), x -> m("id", s(x, "id"), "name", s(x, "name")))));
        on("/live/live/liveList", r -> {
            String subj = subjectOrNull(r);
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject l : c.all("lives")) if (i(l, "status") != 1 || !s(l, "video_url").isEmpty()) shown.add(l);
            int off = r.num("currentNumber", 0);
            List<Object> page = each(slice(shown, off, r.num("count", 10)), l -> live(l, subj));
            return ok("list", page, "total", shown.size(), "currentNumber", off + page.size());
        });
        on("/live/live/liveDetail", r -> {
            String subj = subjectOrNull(r);
            JsonObject l = c.get("lives", r.get("stream_id"));
            if (l == null) throw fail(NO_LIVE, "直播信息不存在");
            Map<String, Object> live = live(l, subj);
            live.put("is_collection", bag(subj).collects.containsKey("1:" + s(l, "id")) ? 1 : 0);
            live.put("push_url", "");
            live.put("countdown_time", String.valueOf(Math.max(0, secondsUntil(s(l, "start_time")))));
            JsonObject mem = c.get("members", s(l, "member_id"));
            Map<String, Object> member = mem == null ? m("member_id", "", "nick_name", "", "avatarimg", "") : member(mem, subj);
            member.put("is_follow", Boolean.TRUE.equals(member.get("isfollow"))); // the live room reads a boolean
            return ok("data", m("live", live, "member", member,
                    "liveImage", new ArrayList<>(), "chatInfo", new ArrayList<>(), "ImageInfo", "{base}/stub/page/live_intro.html?stream_id=" + s(l, "id")));
        });
        on("/live/live/channelList", r -> {
            int page = Math.max(1, r.num("page", 1)), size = r.num("count", 10);
            List<Object> list = each(slice(c.all("tv_channels"), (page - 1) * size, size),
                    t -> m("id", i(t, "id"), "title", s(t, "title"), "logo", s(t, "logo"), "play_url", s(t, "play_url")));
            return ok("data", list, "page", page, "total", c.all("tv_channels").size());
        });
        on("/live/live/channelCommentList", r -> {
            JsonObject t = need("tv_channels", r.get("live_channel_id"), "频道");
            Map<String, Object> cm = comments(4, s(t, "id"), r, subjectOrNull(r));
            return ok("comment", cm, "currentNumber", cm.remove("next"));
        });
        on("/live/live/liveComment", r -> {
            JsonObject l = need("lives", r.get("stream_id"), "直播");
            Map<String, Object> cm = comments(3, s(l, "id"), r, subjectOrNull(r));
            return ok("comment", cm, "currentNumber", cm.remove("next"));
        });
        on("/Company/index/index", r -> {
            String subj = subjectOrNull(r);
            JsonObject co = need("companies", r.get("company_id"), "机构");
            String id = s(co, "id");
            int off = r.num("currentNumber", 0);
            List<JsonObject> vids = c.where("videos", "company_id", id), ths = c.where("themes", "company_id", id);
            // Videos come without "status": the organisation page reads a row that has one as live.
            List<Object> videos = each(slice(vids, off, 10), v -> {
                Map<String, Object> x = video(v, subj);
                x.remove("status");
                return x;
            });
            List<Object> themes = new ArrayList<>();
            for (JsonObject th : slice(ths, off, 10)) {
                Map<String, Object> x = theme(th, subj);
                List<JsonObject> tv = c.where("videos", "theme_id", s(th, "id"));
                x.put("video_list_info", m("list", each(tv, v -> video(v, subj)), "total", tv.size()));
                themes.add(x);
            }
            boolean byTheme = "2".equals(r.get("type"));
            return ok("company", company(co, subj), "videoList", videos, "theme", themes,
                    "liveList", off == 0 ? each(c.where("lives", "company_id", id), l -> live(l, subj)) : new ArrayList<>(),
                    "total", byTheme ? ths.size() : vids.size(), "currentNumber", off + (byTheme ? themes.size() : videos.size()));
        });
        on("/Company/index/themeDetail", r -> {
            String subj = subjectOrNull(r);
            JsonObject th = need("themes", r.get("theme_id"), "主题");
            List<JsonObject> vids = c.where("videos", "theme_id", s(th, "id"));
            int off = r.num("currentNumber", 0);
            List<Object> page = each(slice(vids, off, r.num("count", 10)), v -> video(v, subj));
            return ok("theme", theme(th, subj), "video", page, "total", vids.size(), "currentNumber", off + page.size());
        });
        on("/index/hot/hotList", r -> {
            int off = r.num("currentNumber", 0);
            List<Object> page = each(slice(c.all("videos"), off, 10), Routes::hot);
            return ok("list", page, "currentNumber", off + page.size());
        });
        on("/index/hot/randList", r -> {
            List<JsonObject> all = new ArrayList<>(c.all("videos"));
            Collections.shuffle(all);
            return ok("list", each(slice(all, 0, 10), Routes::hot));
        });
        on("/index/activity/activityShare", r -> {
            JsonObject a = need("activities", r.get("activity_id"), "活动");
            return share(s(a, "title"), s(a, "description"), s(a, "image"), s(a, "url"));
        });
        on("/vod/vod/vodShare", r -> {
            JsonObject v = need("videos", r.get("video_id"), "视频");
            return share(s(v, "title"), s(v, "description"), s(v, "coverimage"), "{base}/stub/page/video.html?video_id=" + s(v, "id"));
        });
        on("/live/live/liveShare", r -> {
            JsonObject l = need("lives", r.get("stream_id"), "直播");
            return share(s(l, "title"), s(l, "description"), s(l, "coverimage"), "{base}/stub/page/live.html?stream_id=" + s(l, "id"));
        });
        Handler topicShare = r -> {
            JsonObject t = need("topics", r.get("topic_id"), "专题");
            return share(s(t, "name"), s(t, "description"), s(t, "coverimage"), "{base}/stub/page/topic.html?topic_id=" + s(t, "id"));
        };
        on("/company/index/topicShare", topicShare);
        on("/vod/vod/channelShare", topicShare);
        on("/company/index/themeShare", r -> {
            JsonObject t = need("themes", r.get("theme_id"), "主题");
            return share(s(t, "name"), s(t, "description"), s(t, "image"), "{base}/stub/page/theme.html?theme_id=" + s(t, "id"));
        });
        on("/company/index/companyShare", r -> {
            JsonObject t = need("companies", r.get("company_id"), "机构");
            return share(s(t, "name"), s(t, "description"), s(t, "logo"), "{base}/stub/page/company.html?company_id=" + s(t, "id"));
        });
        Handler order = r -> {
            user(r);
            JsonObject o = need("1".equals(r.get("type")) ? "lives" : "videos", r.get("video_id"), "内容");
            if (!"0".equals(free(o))) throw fail(BAD, "免费内容无需购买");
            return ok("data", m("order_sn", "SN" + System.currentTimeMillis(), "pay_money", price(o)));
        };
        on("/Pay/AliPay/pay", order);
        on("/Pay/Pay/wechatPay", order);
        on("/pay/pay/paySuccess", r -> {
            User u = user(r);
            boolean live = "1".equals(r.get("type"));
            JsonObject o = need(live ? "lives" : "videos", r.get("video_id"), "内容");
            if (!ApiServer.paid) throw fail(BAD, "未支付");
            st.bag("u:" + u.id).bought.add((live ? "1:" : "2:") + s(o, "id"));
            // The live room reads data as an object, the video pages as a list.
            Map<String, Object> play = m("play_url", s(o, "play_url"));
            return okMsg("支付成功", "data", live ? play : list(play));
        });
    }

    /** Content is free unless its data says is_free "0", with a pay_money. */
    private static String free(JsonObject o) {
        return s(o, "is_free").isEmpty() ? "1" : s(o, "is_free");
    }

    private static String price(JsonObject o) {
        return s(o, "pay_money").isEmpty() ? "0" : s(o, "pay_money");
    }

    private static Map<String, Object> banner(JsonObject b) {
        Map<String, Object> x = new LinkedHashMap<>();
        for (String k : b.keySet()) if (!s(b, k).isEmpty()) x.put(k, s(b, k));
        x.put("type", i(b, "type"));
        return x;
    }

    private static Map<String, Object> hot(JsonObject v) {
        return m("video_id", s(v, "id"), "video_title", s(v, "title"), "video_url", s(v, "play_url"), "cover_image_url", s(v, "coverimage"));
    }

    private List<Object> recommend(JsonObject v, String subj) {
        List<JsonObject> same = new ArrayList<>(), other = new ArrayList<>();
        for (JsonObject x : c.all("videos")) {
            if (s(x, "id").equals(s(v, "id"))) continue;
            (s(x, "theme_id").equals(s(v, "theme_id")) ? same : other).add(x);
        }
        same.addAll(other);
        return each(slice(same, 0, 6), x -> video(x, subj));
    }

    static long millis(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static long secondsUntil(String time) {
        long t = millis(time);
        return t == 0 ? 0 : (t - System.currentTimeMillis()) / 1000;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? num(x[k]) : 0, q = k < y.length ? num(y[k]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- collections, likes, follows, search ---------------------------------------------------------------------

    private void social() {
        Handler collect = r -> collect(subject(loggedIn(r)), r.get("type"), r.get("object_id"), true);
        Handler uncollect = r -> collect(subject(loggedIn(r)), r.get("type"), r.get("object_id"), false);
        on("/Index/Collection/collection", collect);
        on("/Index/collection/cancelCollection", uncollect);
        on("/device/praiseComment/collection", r -> collect(device(r), r.get("collection_type"), r.get("object_id"), true));
        on("/device/praiseComment/cancelCollection", r -> collect(device(r), r.get("collection_type"), r.get("object_id"), false));

        on("/vod/vod/likeVideo", r -> like(subject(loggedIn(r)), "v", r.get("video_id"), true));
        on("/vod/vod/unlikeVideo", r -> like(subject(loggedIn(r)), "v", r.get("video_id"), false));
        on("/live/live/likeVideo", r -> like(subject(loggedIn(r)), "l", r.get("stream_id"), true));
        on("/live/live/unlikeVideo", r -> like(subject(loggedIn(r)), "l", r.get("stream_id"), false));
        on("/index/topic/likeTopic", r -> like(subject(loggedIn(r)), "t", r.get("topic_id"), true));
        on("/index/topic/unlikeTopic", r -> like(subject(loggedIn(r)), "t", r.get("topic_id"), false));
        on("/device/praiseComment/likeTopic", r -> like(device(r), likeKind(r.get("video_type")), r.get("topic_id"), true));
        on("/device/praiseComment/unlikeTopic", r -> like(device(r), likeKind(r.get("video_type")), r.get("topic_id"), false));

        on("/Vod/Comment/commentPraise", r -> praise(subject(loggedIn(r)), r.get("comment_id"), true));
        on("/Vod/Comment/commentCancelPraise", r -> praise(subject(loggedIn(r)), r.get("comment_id"), false));
        on("/device/praiseComment/commentPraise", r -> praise(device(r), r.get("comment_id"), true));
        on("/device/praiseComment/commentCancelPraise", r -> praise(device(r), r.get("comment_id"), false));

        on("/Index/Follow/follow", r -> follow(user(r), r.get("type"), r.get("object_id"), true));
        on("/Index/Follow/cancelFollow", r -> follow(user(r), r.get("type"), r.get("object_id"), false));
        on("/index/follow/allFollow", r -> {
            User u = user(r);
            for (String id : r.get("company_ids").split("[,\\s]+")) if (c.get("companies", id) != null) follow(u, "1", id, true);
            return okMsg("关注成功");
        });
        on("/index/follow/followInfo", r -> {
            User u = user(r);
            String subj = "u:" + u.id;
            if (st.bag(subj).follows.isEmpty()) {
                List<Object> themes = new ArrayList<>();
                for (JsonObject th : c.all("themes")) {
                    Map<String, Object> x = theme(th, subj);
                    List<JsonObject> tv = c.where("videos", "theme_id", s(th, "id"));
                    x.put("video_list_info", m("list", each(tv, v -> video(v, subj)), "total", tv.size()));
                    themes.add(x);
                }
                List<Object> companies = each(c.all("companies"), x -> company(x, subj));
                for (Object x : companies) ((Map<String, Object>) x).put("select", true);
                return ok("api_type", 2, "company_list", companies, "theme_list", themes,
                        "list", new ArrayList<>(), "total", "0", "currentNumber", 0);
            }
            List<Object> all = followedVideos(subj);
            int off = r.num("currentNumber", 0);
            List<Object> page = slice(all, off, 10);
            return ok("api_type", 1, "list", page, "total", String.valueOf(all.size()), "currentNumber", off + page.size(),
                    "company_list", new ArrayList<>(), "theme_list", new ArrayList<>());
        });
        on("/index/follow/newFollow", r -> {
            User u = user(r);
            // Items new to the feed since the user's last check: published, or brought in by a follow, after it.
            Bag b = st.bag("u:" + u.id);
            long since = b.feedChecked;
            b.feedChecked = tick();
            int n = 0;
            for (JsonObject o : c.all("videos")) if (newSince(b, o, "create_time", since, "1:" + s(o, "company_id"), "2:" + s(o, "member_id"), "3:" + s(o, "theme_id"))) n++;
            for (JsonObject o : c.all("lives")) if (newSince(b, o, "start_time", since, "1:" + s(o, "company_id"), "2:" + s(o, "member_id"))) n++;
            return ok("count", n);
        });

        on("/live/live/appointment", r -> {
            User u = user(r);
            JsonObject l = need("lives", r.get("stream_id"), "直播");
            if (i(l, "status") != 3) throw fail(BAD, "该直播不可预约");
            Bag b = st.bag("u:" + u.id);
            if (b.appointments.containsKey(s(l, "id"))) return okMsg("已预约");
            b.appointments.put(s(l, "id"), tick());
            long secs = secondsUntil(s(l, "start_time"));
            notice("u:" + u.id, "2", m("title", s(l, "title"), "stream_id", s(l, "id"), "time", Store.now(),
                    "duration", secs >= 172800 ? secs / 86400 + "天" : secs >= 3600 ? secs / 3600 + "小时" : Math.max(1, secs / 60) + "分钟", "start_time", s(l, "start_time")));
            return okMsg("预约成功");
        });
        on("/live/live/cancelAppointment", r -> {
            User u = user(r);
            JsonObject l = need("lives", r.get("stream_id"), "直播");
            st.bag("u:" + u.id).appointments.remove(s(l, "id"));
            return okMsg("已取消预约");
        });

        on("/Index/Viewer/viewerCount", r -> view(subject(loggedIn(r)), r.get("type"), r.get("object_id")));
        on("/device/viewer/viewerCount", r -> view(device(r), r.get("type"), r.get("object_id")));

        on("/vod/vod/report", r -> {
            String subj = subject(loggedIn(r));
            JsonObject v = need("videos", r.get("video_id"), "视频");
            if (r.get("report_id").isEmpty()) throw fail(BAD, "请选择举报原因");
            Bag b = st.bag(subj);
            if (!b.reported.add(s(v, "id"))) throw fail(BIND_FAILED, "您已举报过该视频");
            Map<String, String> x = new LinkedHashMap<>();
            x.put("subject", subj);
            x.put("video_id", s(v, "id"));
            x.put("report_id", r.get("report_id"));
            x.put("content", r.get("content"));
            x.put("time", Store.now());
            st.reports.add(x);
            return okMsg("举报成功，我们会尽快处理");
        });

        Handler search = r -> search(r, subjectOrNull(r));
        on("/index/search/searchResultInfo", search);
        on("/device/praiseComment/searchResultInfo", r -> search(r, device(r)));
        on("/index/search/searchList", r -> {
            String subj = subjectOrNull(r);
            List<Object> out = new ArrayList<>();
            if (subj != null) for (String k : slice(st.bag(subj).searches, 0, 10)) out.add(m("content", k));
            return ok("list_info", out);
        });
        on("/index/search/deleteSearchLog", r -> {
            String subj = subjectOrNull(r);
            if (subj == null) throw fail(BAD, "缺少设备标识");
            st.bag(subj).searches.clear();
            return okMsg("已清空");
        });
        on("/index/search/hotKeywords", r -> {
            List<Map.Entry<String, Integer>> l = new ArrayList<>(st.searchCounts.entrySet());
            l.sort((a, b) -> b.getValue() - a.getValue());
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : slice(l, 0, 10)) out.add(m("value", e.getKey(), "count", e.getValue()));
            for (String k : Content.list(c.obj("search"), "hot_keywords"))
                if (out.size() < 10 && !st.searchCounts.containsKey(k)) out.add(m("value", k, "count", 0));
            return ok("data", out);
        });
    }

    private void media() {
        on("/Vod/Comment/addComment", r -> addComment(r, 2, need("videos", r.get("video_id"), "视频")));
        on("/vod/comment/addLiveComment", r -> addComment(r, 3, need("lives", r.get("stream_id"), "直播")));
        on("/vod/comment/addLiveChannelComment", r -> addComment(r, 4, need("tv_channels", r.get("live_channel_id"), "频道")));
    }

    /** The logged-in paths: a request without a valid token is refused before anything else. */
    private Req loggedIn(Req r) {
        user(r);
        return r;
    }

    private Map<String, Object> search(Req r, String subj) {
        String q = r.get("content"), type = r.get("search_type").isEmpty() ? "all" : r.get("search_type");
        if (q.isEmpty()) throw fail(BAD, "请输入搜索内容");
        int off = r.num("current_number", r.num("currentNumber", 0)), count = "all".equals(type) ? 100 : 10;
        if (off == 0) {
            st.searchCounts.merge(q, 1, Integer::sum);
            if (subj != null) {
                trimSearches(st.bag(subj).searches, q);
                st.bag(subj).searches.addFirst(q);
            }
        }
        String needle = q.toLowerCase(Locale.ROOT);
        List<Object> topics = new ArrayList<>(), videos = new ArrayList<>(), lives = new ArrayList<>();
        if ("all".equals(type) || "topic".equals(type))
            for (JsonObject t : slice(matches("topics", needle, "name"), off, count)) topics.add(topic(t, subj));
        if ("all".equals(type) || "video".equals(type))
            for (JsonObject v : slice(matches("videos", needle, "title"), off, count)) {
                Map<String, Object> x = video(v, subj);
                x.put("stream_id", s(v, "id"));
                videos.add(x);
            }
        if ("all".equals(type) || "live".equals(type))
            for (JsonObject l : slice(matches("lives", needle, "title"), off, count)) lives.add(live(l, subj));
        int n = topics.size() + videos.size() + lives.size();
        return ok("topic_info", topics, "video_info", videos, "live_info", lives, "currentNumber", String.valueOf(off + n));
    }

    private static void trimSearches(List<String> l, String q) {
        l.remove(q);
        while (l.size() >= 20) l.remove(l.size() - 1);
    }

    private List<JsonObject> matches(String kind, String needle, String field) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : c.all(kind))
            if ((s(o, field) + " " + s(o, "description")).toLowerCase(Locale.ROOT).contains(needle)) out.add(o);
        return out;
    }

    private static String likeKind(String videoType) {
        return "1".equals(videoType) ? "v" : "2".equals(videoType) ? "l" : "3".equals(videoType) ? "t" : "";
    }

    private Map<String, Object> collect(String subj, String type, String id, boolean on) {
        String kind = "1".equals(type) ? "lives" : "2".equals(type) ? "videos" : "3".equals(type) ? "topics" : null;
        if (kind == null) throw fail(BAD, "收藏类型有误");
        JsonObject o = need(kind, id, "内容");
        Bag b = st.bag(subj);
        String key = type + ":" + s(o, "id");
        if (on) {
            if (!b.collects.containsKey(key)) b.collects.put(key, tick());
        } else {
            b.collects.remove(key);
        }
        return okMsg(on ? "收藏成功" : "已取消收藏", "collection_count", st.count("collects", key));
    }

    private Map<String, Object> like(String subj, String kind, String id, boolean on) {
        String table = "v".equals(kind) ? "videos" : "l".equals(kind) ? "lives" : "t".equals(kind) ? "topics" : null;
        if (table == null) throw fail(BAD, "类型有误");
        JsonObject o = need(table, id, "内容");
        String key = kind + ":" + s(o, "id");
        if (on) st.bag(subj).likes.add(key);
        else st.bag(subj).likes.remove(key);
        return okMsg(on ? "点赞成功" : "已取消点赞", "like_count", i(o, "like_count") + st.count("likes", key));
    }

    private Map<String, Object> praise(String subj, String commentId, boolean on) {
        Comment k = st.comment(commentId);
        if (k == null) throw fail(BAD, "评论不存在");
        if (on && k.praisedBy.add(subj) && !subj.equals("u:" + k.userId) && subj.startsWith("u:")) {
            User who = st.users.get(subj.substring(2));
            notice("u:" + k.userId, "3", m("nick_name", who.nick, "image", who.image == null ? img("avatar_" + who.id + "_100x100") : who.image,
                    "content", "赞了你的评论：" + k.content, "time", Store.now()));
        } else if (!on) {
            k.praisedBy.remove(subj);
        }
        return okMsg(on ? "点赞成功" : "已取消点赞", "praise_count", k.praisedBy.size());
    }

    private Map<String, Object> follow(User u, String type, String id, boolean on) {
        String kind = "1".equals(type) ? "companies" : "2".equals(type) ? "members" : "3".equals(type) ? "themes" : null;
        if (kind == null) throw fail(BAD, "关注类型有误");
        JsonObject o = need(kind, id, "关注对象");
        Bag b = st.bag("u:" + u.id);
        String key = type + ":" + s(o, "id");
        if (on) {
            if (!b.follows.containsKey(key)) b.follows.put(key, tick());
        } else {
            b.follows.remove(key);
        }
        return okMsg(on ? "关注成功" : "已取消关注", "follow_count", st.count("follows", key));
    }

    private static boolean newSince(Bag b, JsonObject item, String timeKey, long since, String... follows) {
        long at = 0;
        for (String f : follows) at = Math.max(at, b.follows.getOrDefault(f, 0L));
        return at > 0 && Math.max(at, millis(s(item, timeKey))) > since;
    }

    /** Videos and lives of followed companies, anchors and themes, newest first. */
    private List<Object> followedVideos(String subj) {
        Bag b = st.bag(subj);
        List<JsonObject> vids = new ArrayList<>(), lives = new ArrayList<>();
        for (JsonObject v : c.all("videos"))
            if (b.follows.containsKey("1:" + s(v, "company_id")) || b.follows.containsKey("2:" + s(v, "member_id"))
                    || b.follows.containsKey("3:" + s(v, "theme_id"))) vids.add(v);
        for (JsonObject l : c.all("lives"))
            if (b.follows.containsKey("1:" + s(l, "company_id")) || b.follows.containsKey("2:" + s(l, "member_id"))) lives.add(l);
        vids.sort((x, y) -> s(y, "create_time").compareTo(s(x, "create_time")));
        List<Object> out = each(lives, l -> live(l, subj));
        out.addAll(each(vids, v -> video(v, subj)));
        return out;
    }

    private Map<String, Object> view(String subj, String type, String id) {
        boolean isLive = "1".equals(type);
        JsonObject o = need(isLive ? "lives" : "videos", id, "内容");
        String key = (isLive ? "1:" : "2:") + s(o, "id");
        st.plays.merge(key, 1, Integer::sum);
        LinkedHashMap<String, Long> h = st.bag(subj).history;
        h.remove(key);
        h.put(key, tick());
        return ok("viewer_count", i(o, "viewer_count") + plays(key));
    }

    private Map<String, Object> addComment(Req r, int kind, JsonObject o) {
        User u = user(r);
        String text = r.get("content");
        if (text.isEmpty()) throw fail(BAD, "评论内容不能为空");
        if (text.length() > 500) throw fail(BAD, "评论内容过长");
        Comment k = st.addComment(kind, s(o, "id"), u.id, text);
        return okMsg("评论成功", "data", comment(k, "u:" + u.id));
    }
}
