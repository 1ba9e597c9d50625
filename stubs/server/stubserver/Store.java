// Stands in for the API server's user and activity database (accounts, SMS codes, tokens, per-user/device records); in memory.
package stubserver;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** All state of one server instance. Callers lock on the store (synchronized (store) {...}). */
final class Store {
    static final long CODE_TTL = 10 * 60 * 1000L;
    private static final SecureRandom RND = new SecureRandom();

    static final class User {
        String id, memberId, phone, password, nick, image, gender = "0", slogan = "", created;
        /** Third-party ids by type: 1 WeChat, 2 QQ, 3 Weibo. */
        final String[] third = new String[4];
        String unionId;
    }

    static final class Comment {
        int id;
        /** 2 video, 3 live stream, 4 TV channel. */
        int kind;
        String objectId, userId, content, time;
        final Set<String> praisedBy = new HashSet<>();
    }

    static final class Notice {
        final Map<String, Object> body;
        boolean read;

        Notice(Map<String, Object> body) {
            this.body = body;
        }
    }

    /** Records of one subject: a user ("u:id") or a guest device ("d:clientid"). Keys are "type:id". */
    static final class Bag {
        final LinkedHashMap<String, Long> collects = new LinkedHashMap<>(), follows = new LinkedHashMap<>(),
                history = new LinkedHashMap<>(), appointments = new LinkedHashMap<>();
        final Set<String> likes = new HashSet<>(), reported = new HashSet<>(), bought = new HashSet<>();
        /** When the follow feed last looked for updates (/index/follow/newFollow). */
        long feedChecked;
        final LinkedList<String> searches = new LinkedList<>();
        /** 1 system, 2 live reservation, 3 interaction. */
        final Map<String, List<Notice>> notices = new HashMap<>();

        List<Notice> notices(String type) {
            return notices.computeIfAbsent(type, k -> new ArrayList<>());
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Bag> bags = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<String, Integer> plays = new HashMap<>(), searchCounts = new HashMap<>();
    final List<Map<String, String>> feedback = new ArrayList<>(), reports = new ArrayList<>(),
            themes = new ArrayList<>(), uploads = new ArrayList<>();
    /** stream id -> the last push address made for it (push_url and secret). */
    final Map<String, String> pushes = new HashMap<>();
    /** "object_type:object_id" -> the place its owner gave (addLnglat). */
    final Map<String, String> places = new HashMap<>();
    /** phone -> (code type -> code, time); lastCode per phone; phones that passed a code check. */
    private final Map<String, Map<String, Object[]>> codes = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>();
    /** How many codes each phone has been sent. */
    final Map<String, Integer> codesSent = new HashMap<>();
    private final Map<String, Long> verified = new HashMap<>();
    private int nextUser = 10001, nextComment = 1;

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    Bag bag(String subject) {
        return bags.computeIfAbsent(subject, k -> new Bag());
    }

    User newUser(String phone) {
        User u = new User();
        u.id = String.valueOf(nextUser++);
        u.memberId = "m" + u.id;
        u.phone = phone;
        u.nick = phone != null && phone.length() == 11 ? "用户" + phone.substring(7) : "用户" + u.id;
        u.created = now();
        users.put(u.id, u);
        bag("u:" + u.id).notices("1").add(new Notice(Routes.m("content", "欢迎加入，祝您观看愉快", "create_time", now(), "url", "{base}/stub/page/welcome.html")));
        return u;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    User byThird(int type, String id) {
        if (type < 1 || type > 3 || id == null || id.isEmpty()) return null;
        for (User u : users.values()) if (id.equals(u.third[type])) return u;
        return null;
    }

    User byToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    String issueToken(User u) {
        String t = hex(16);
        tokens.put(t, u.id);
        return t;
    }

    String newCode(String phone, String type) {
        String code = String.valueOf(1000 + RND.nextInt(9000));
        codes.computeIfAbsent(phone, k -> new HashMap<>()).put(type, new Object[]{code, System.currentTimeMillis()});
        lastCode.put(phone, code);
        codesSent.merge(phone, 1, Integer::sum);
        System.out.println("[stubserver] SMS code for " + phone + " (type " + type + "): " + code);
        return code;
    }

    /** True if the code was sent to the phone (any type) and is not stale; consume removes it. */
    boolean checkCode(String phone, String code, boolean consume) {
        Map<String, Object[]> m = codes.get(phone);
        if (m == null || code == null) return false;
        for (Map.Entry<String, Object[]> e : m.entrySet()) {
            Object[] c = e.getValue();
            if (c[0].equals(code.trim()) && System.currentTimeMillis() - (Long) c[1] < CODE_TTL) {
                verified.put(phone, System.currentTimeMillis());
                if (consume) m.remove(e.getKey());
                return true;
            }
        }
        return false;
    }

    boolean recentlyVerified(String phone) {
        Long t = verified.get(phone);
        return t != null && System.currentTimeMillis() - t < CODE_TTL;
    }

    Comment addComment(int kind, String objectId, String userId, String content) {
        Comment c = new Comment();
        c.id = nextComment++;
        c.kind = kind;
        c.objectId = objectId;
        c.userId = userId;
        c.content = content;
        c.time = now();
        comments.add(0, c);
        return c;
    }

    Comment comment(String id) {
        for (Comment c : comments) if (String.valueOf(c.id).equals(id == null ? null : id.trim())) return c;
        return null;
    }

    List<Comment> comments(int kind, String objectId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) if (c.kind == kind && c.objectId.equals(objectId)) out.add(c);
        return out;
    }

    /** How many subjects hold the key in the chosen record (collects, follows, likes or appointments). */
    int count(String what, String key) {
        int n = 0;
        for (Bag b : bags.values()) {
            boolean has = "likes".equals(what) ? b.likes.contains(key) : "follows".equals(what) ? b.follows.containsKey(key)
                    : "appointments".equals(what) ? b.appointments.containsKey(key) : b.collects.containsKey(key);
            if (has) n++;
        }
        return n;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
