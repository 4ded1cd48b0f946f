// Stand-in for the app's gateway server (the one HTTP API that every screen posts to), written
// from the app's callers: the form fields come from the screens that send each method, the answers
// follow the bean classes that read them. Runs in-process (start(0)) or on its own (main).
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Gateway {

    /** One account. The password is kept as the app sent it (plain or MD5, as Logon is set). */
    public static class User {
        public int id;
        public String mobile, password, nickname, avatar;
    }

    /** Thrown by a handler to answer an error_response. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String subMsg) {
            super(subMsg);
            this.code = code;
        }
    }

    /** One call: its form fields, its uploaded parts and the host it was sent to. */
    class Call {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String host;

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        String need(String key) {
            if (get(key).isEmpty()) throw new Fail("isv.missing-parameter", "缺少参数 " + key);
            return get(key);
        }

        /** The user of the `session` field. */
        User user() {
            User u = sessions.get(get("session"));
            if (u == null) throw new Fail("isv.invalid-session", "请先登录");
            return u;
        }
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, User> sessions = new HashMap<>();
    /** Last SMS code sent, per phone. */
    public final Map<String, String> codes = new HashMap<>();
    /** "oauth2type:oauthid" → the user it is linked to. */
    public final Map<String, User> oauth = new HashMap<>();
    /** "oauth2type:oauthid" → the name (common_info) the platform gave when it was linked. */
    public final Map<String, String> oauthNames = new HashMap<>();
    /** Uploaded files by their name under /files/. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Push device registrations: deviceid → outerdata. */
    public final Map<String, String> devices = new HashMap<>();
    /** Tracks by tjID, in the shape of track.get.detail's trajectory_detail; its footprints under "imprints". */
    public final Map<Integer, JsonObject> tracks = new LinkedHashMap<>();
    /** The image texts (ads) getimagetexts answers, for every module_flag. */
    public final JsonArray imageTexts = new JsonArray();
    /** Companion trips, in the shape of companions_summary (comid, companionsname, coverimageurl, begintime, days,
     *  startprovince, destinationtype, destinationprovince, foreigncountryname, status, user{avatar, real_name}); the
     *  web pages publish them, so a test may add its own. */
    public final List<JsonObject> companions = new ArrayList<>();
    /** Each word searched and how often, the last searched last. */
    public final Map<String, Integer> searched = new LinkedHashMap<>();

    private final Map<String, Function<Call, JsonObject>> methods = new HashMap<>();
    private final Random random = new Random();
    private int nextUser = 1000, nextFile = 1, nextTrack = 0, nextImprint = 0, nextAttach = 0;
    private HttpServer server;
    /** Prints each SMS code sent (when run on its own). */
    private boolean printCodes;

    public static Gateway start(int port) throws IOException {
        Gateway g = new Gateway();
        g.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        g.server.createContext("/router", g::route);
        g.server.createContext("/files/", g::file);
        g.server.start(); // no executor: one thread handles every call in turn, so the state needs no locks
        return g;
    }

    public static void main(String[] args) throws IOException {
        Gateway g = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        g.printCodes = true; // by hand, the console is the only way to learn a code
        System.out.println(g.getUrl());
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/router";
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent to a phone (what the SMS would have carried). */
    public String getCode(String phone) {
        return codes.get(phone);
    }

    public User addUser(String mobile, String password, String nickname, String avatar) {
        User u = new User();
        u.id = ++nextUser;
        u.mobile = mobile;
        u.password = password;
        u.nickname = nickname;
        u.avatar = avatar;
        users.put(u.id, u);
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    public String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u);
        return token;
    }

    void checkCode(Call c, String phone) {
        if (!c.need("code").equals(codes.get(phone))) throw new Fail("isv.invalid-code", "验证码错误");
        codes.remove(phone);
    }

    /** Stores an uploaded part and answers the URL that serves it back. */
    String store(Call c, String part) {
        byte[] b = c.files.get(part);
        if (b == null) throw new Fail("isv.missing-parameter", "缺少文件 " + part);
        String fn = c.fileNames.get(part);
        String name = (nextFile++) + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : "");
        files.put(name, b);
        return fileUrl(c, name);
    }

    /** The URL that serves a stored file, on the host the app called. */
    String fileUrl(Call c, String name) {
        return "http://" + (c.host != null ? c.host : "127.0.0.1:" + server.getAddress().getPort()) + "/files/" + name;
    }

    /** The caller's own track tj_i_d / tjid. */
    JsonObject track(Call c, String id) {
        JsonObject t = tracks.get(Integer.valueOf(id.isEmpty() ? "0" : id));
        if (t == null || t.get("userid").getAsInt() != c.user().id) throw new Fail("isv.trajectory-not-exist", "轨迹不存在");
        return t;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** An attach_summary entry from an attachment the app sent (ImageBean or RoadsideCoverBean fields). */
    JsonObject attach(JsonObject f) {
        return obj("attach_id", ++nextAttach, "attach_type", Integer.valueOf(str(f, "attachtype")), "img_url", str(f, "imgurl"),
                "cover_img_url", str(f, "coverimageurl"), "video_url", str(f, "videourl"), "video_id", str(f, "videoid"), "duration", num(str(f, "audioduration")));
    }

    // ---- JSON ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    /** {"<name>":{..., request_id, server_now_time}} */
    static JsonObject answer(String name, JsonObject body) {
        body.addProperty("request_id", Long.toString(System.nanoTime(), 36));
        body.addProperty("server_now_time", "" + System.currentTimeMillis());
        return obj(name, body);
    }

    /** bool_result / string_result / number_result answers. */
    static JsonObject result(String kind, Object value) {
        return answer(kind + "_response", obj(kind, value));
    }

    JsonObject userJson(User u) {
        JsonArray list = new JsonArray();
        oauth.forEach((k, v) -> {
            if (v == u) list.add(obj("oauth2type", k.substring(0, k.indexOf(':')), "oauthid", k.substring(k.indexOf(':') + 1)));
        });
        return obj("user_id", u.id, "nick", u.nickname, "real_name", u.nickname, "avatar", u.avatar,
                "mobile", u.mobile, "phone", u.mobile, "oauth_info_list", obj("oauth_info", list));
    }

    // ---- methods ----

    {
        methods.put("duoshu.file.image.upload", c -> answer("upload_image_response", obj("file_url", store(c, "img"), "file_id", nextFile - 1)));
        methods.put("yun.aliyun.vod.upload", c -> {
            String url = store(c, "video");
            int id = nextFile - 1;
            return answer("upload_video_response", obj("file_url", url, "cover_url", store(c, "cover"), "file_id", id, "duration", c.get("duration")));
        });

        // logon
        methods.put("chenggou.user.exist", c -> result("bool_result", byMobile(c.need("content")) != null));
        methods.put("duoshu.user.verificationcode.send", c -> {
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(c.need("target"), code);
            if (printCodes) System.out.println("SMS " + c.need("target") + ": " + code);
            return result("string_result", code);
        });
        methods.put("duoshu.user.mobilephone.register", c -> {
            String phone = c.need("phone");
            if (byMobile(phone) != null) throw new Fail("isv.user-exist", "该手机号已注册");
            checkCode(c, phone);
            User u = addUser(phone, c.need("password"), c.get("real_name"), c.get("avatar"));
            JsonObject r = obj("user_id", u.id, "first_login", true);
            if ("true".equals(c.get("sync_login"))) r.addProperty("token", login(u));
            return answer("login_response", r);
        });
        methods.put("duoshu.user.login", c -> {
            User u = byMobile(c.need("username"));
            if (u == null) throw new Fail("isv.user-not-exist", "该手机号未注册");
            if (!c.get("password").equals(u.password)) throw new Fail("isv.invalid-password", "密码错误");
            return answer("login_response", obj("token", login(u), "user_id", u.id, "first_login", false));
        });
        methods.put("chenggou.user.password.reset", c -> {
            String phone = c.need("phone");
            User u = byMobile(phone);
            if (u == null) throw new Fail("isv.user-not-exist", "该手机号未注册");
            checkCode(c, phone);
            u.password = c.need("password");
            return result("bool_result", true);
        });
        methods.put("chenggou.user.get", c -> {
            User u = byMobile(c.need("nick"));
            if (u == null) throw new Fail("isv.user-not-exist", "用户不存在");
            return answer("get_user_response", obj("user", userJson(u)));
        });
        methods.put("chenggou.user.mobilephone.login", c -> {
            String phone = c.need("phone");
            checkCode(c, phone);
            User u = byMobile(phone);
            boolean first = u == null;
            if (first) u = addUser(phone, null, c.get("real_name"), c.get("avatar"));
            return answer("login_response", obj("token", login(u), "user_id", u.id, "first_login", first));
        });
        // An identity not yet linked: with do_not_create_account=true (LoginActivity; BindPhoneActivity
        // spells it donot_create_account) answers first_login and no user; otherwise links it to the user
        // of `phone`, creating that user when needed.
        methods.put("duoshu.oauth2.login", c -> {
            String key = c.need("oauth2type") + ":" + c.need("oauthid");
            User u = oauth.get(key);
            boolean first = false;
            if (u == null) {
                if ("true".equals(c.get("do_not_create_account")) || "true".equals(c.get("donot_create_account")))
                    return answer("oauth2_login_response", obj("user_id", 0, "first_login", true));
                String phone = c.get("phone");
                u = phone.isEmpty() ? null : byMobile(phone);
                if (u == null) {
                    u = addUser(phone.isEmpty() ? null : phone, null, c.get("realname"), c.get("avatar"));
                    first = true;
                }
                oauth.put(key, u);
                oauthNames.put(key, c.get("common_info"));
            }
            return answer("oauth2_login_response", obj("token", login(u), "user_id", u.id, "first_login", first));
        });
        methods.put("chenggou.oauth2.user.bind", c -> {
            User u = c.user();
            String key = c.need("oauth2type") + ":" + c.need("oauthid");
            User other = oauth.get(key);
            if (other != null && other != u) throw new Fail("isv.oauth-bound", "该账号已被其他用户绑定");
            oauth.put(key, u);
            oauthNames.put(key, c.get("common_info"));
            return result("bool_result", true);
        });
        methods.put("yun.device.initialization.info.create", c -> {
            c.user();
            devices.put(c.need("deviceid"), c.get("outerdata"));
            return result("bool_result", true);
        });
    }

    // account security (SecurityActivity, UpMobelActivity)
    {
        // The user of user_id as UserMsgBean reads it: its phone (none when unbound), names, avatar, whether a
        // password is set, and each platform linked to it with the name it gave.
        methods.put("duoshu.user.get", c -> {
            User u = users.get(Integer.valueOf(c.need("user_id")));
            if (u == null) throw new Fail("isv.user-not-exist", "用户不存在");
            JsonArray list = new JsonArray();
            oauth.forEach((k, v) -> {
                if (v == u) list.add(obj("auth_type", k.substring(0, k.indexOf(':')), "auth_id", k.substring(k.indexOf(':') + 1), "common_info", oauthNames.get(k)));
            });
            return answer("get_user_response", obj("user", obj("user_id", u.id, "nick", u.nickname, "real_name", u.nickname, "avatar", u.avatar,
                    "mobile", u.mobile, "is_set_password", u.password != null, "oauth_info_list", obj("oauth_info", list))));
        });
        // Links a platform identity to the session's user, unless another user holds it: as the login module's bind.
        methods.put("duoshu.oauth2.user.bind", methods.get("chenggou.oauth2.user.bind"));
        // Unlinks the session user's identities of o_auth2_type.
        methods.put("duoshu.oauth2.user.unbind", c -> {
            User u = c.user();
            String prefix = c.need("o_auth2_type") + ":";
            return result("bool_result", oauth.entrySet().removeIf(e -> e.getValue() == u && e.getKey().startsWith(prefix)));
        });
        // Moves the session's user to a new phone, with the code sent to it; a phone of another user is refused.
        methods.put("duoshu.user.mobilephone.update", c -> {
            User u = c.user();
            String phone = c.need("phone");
            User other = byMobile(phone);
            if (other != null && other != u) throw new Fail("isv.user-exist", "该手机号已注册");
            checkCode(c, phone);
            u.mobile = phone;
            return result("bool_result", true);
        });
    }

    // tracks
    {
        methods.put("duoshu.site.element.getimagetexts", c -> answer("get_image_texts_response", obj("image_texts", obj("image_text", imageTexts))));
        methods.put("guiji.trajectory.add", c -> {
            User u = c.user();
            JsonObject t = obj("tjID", ++nextTrack, "userid", u.id, "trajectorytype", Integer.valueOf(c.need("trajectory_type")),
                    "trajectoryname", c.get("trajectory_name"), "trajectorydescribe", c.get("trajectory_describe"), "img_url", c.get("img_url"),
                    "starttime", Long.valueOf(c.need("start_time")), "endtime", Long.valueOf(c.need("end_time")), "createtime", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date()),
                    "startpoint", c.get("start_point"), "endpoint", c.get("end_point"), "startpointremark", c.get("start_point_remark"), "endpointremark", c.get("end_point_remark"),
                    "distance", Double.valueOf(c.need("distance")), "usetime", c.get("use_time"), "speed", Double.valueOf(c.get("speed").isEmpty() ? "0" : c.get("speed")),
                    "imprint_total", 0, "imprints", new JsonArray(), "attach_list", obj("attach_summary", new JsonArray()),
                    "relationtjid", num(c.get("relation_tj_i_d"))); // a planned route: the track it was planned on
            for (String k : new String[]{"country", "province", "city", "area", "address"}) {
                t.addProperty("start" + k, c.get("start_" + k));
                t.addProperty("end" + k, c.get("end_" + k));
            }
            JsonArray points = new JsonArray();
            for (JsonElement e : JsonParser.parseString(c.need("json_coordinate_list")).getAsJsonObject().getAsJsonArray("coordinates")) {
                JsonObject p = e.getAsJsonObject();
                points.add(obj("tpID", points.size() + 1, "tjID", nextTrack, "latitude", p.get("latitude"), "longitude", p.get("longitude"), "address", str(p, "address"),
                        "pausemark", num(str(p, "pausemark")), "signtype", num(str(p, "singtype")), "uploadurl", str(p, "uploadurl"), "describe", str(p, "describe"), "recordtime", str(p, "recordTime")));
            }
            t.add("trajectory_point_list", obj("trajectory_point_summary", points));
            tracks.put(nextTrack, t);
            return result("number_result", nextTrack);
        });
        methods.put("track.imprint.add", c -> {
            for (JsonElement e : JsonParser.parseString(c.need("json_coordinate_list")).getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject(), t = track(c, str(in, "tjid"));
                JsonArray attach = new JsonArray();
                if (in.has("attachList")) for (JsonElement a : in.getAsJsonArray("attachList")) attach.add(attach(a.getAsJsonObject()));
                JsonObject imprint = obj("imprint_id", ++nextImprint, "create_time", "" + System.currentTimeMillis() / 1000, "attach_total_item", attach.size(), "attach_list", obj("attach_summary", attach));
                for (String k : new String[]{"latitude", "longitude", "country", "province", "city", "area", "interestname", "address", "remark", "introduction", "description"}) imprint.add(k, in.get(k));
                t.getAsJsonArray("imprints").add(imprint);
                t.addProperty("imprint_total", t.getAsJsonArray("imprints").size());
            }
            return result("number_result", nextImprint);
        });
        methods.put("track.trajectory.update", c -> {
            JsonObject t = track(c, c.need("tj_i_d"));
            t.addProperty("trajectoryname", c.get("trajectory_name"));
            t.addProperty("trajectorydescribe", c.get("trajectory_describe"));
            JsonArray attach = new JsonArray();
            if (!c.get("attach_json").isEmpty()) for (JsonElement a : JsonParser.parseString(c.get("attach_json")).getAsJsonArray()) attach.add(attach(a.getAsJsonObject()));
            t.add("attach_list", obj("attach_summary", attach));
            return result("number_result", 1);
        });
    }

    // ---- my tracks, a track's detail, footprints, collections, follows, share ----

    /** Per user id: the track ids collected, the user ids followed. */
    public final Map<Integer, Set<Integer>> collections = new HashMap<>(), follows = new HashMap<>();

    static int num(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Anyone's track tj_i_d. */
    JsonObject anyTrack(Call c) {
        JsonObject t = tracks.get(num(c.need("tj_i_d")));
        if (t == null) throw new Fail("isv.trajectory-not-exist", "轨迹不存在");
        return t;
    }

    /** Anyone's footprint, or null. */
    JsonObject imprint(int id) {
        for (JsonObject t : tracks.values())
            for (JsonElement e : t.getAsJsonArray("imprints"))
                if (e.getAsJsonObject().get("imprint_id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** The caller's own footprint imprint_id: {its track, it}. */
    JsonObject[] ownImprint(Call c) {
        JsonObject i = imprint(num(c.need("imprint_id")));
        if (i == null) throw new Fail("isv.imprint-not-exist", "印迹不存在");
        for (JsonObject t : tracks.values())
            if (t.getAsJsonArray("imprints").contains(i)) return new JsonObject[]{track(c, t.get("tjID").getAsString()), i};
        throw new IllegalStateException();
    }

    /** Page page_num (from 1) of page_size items. */
    static <T> List<T> page(Call c, List<T> all) {
        int size = Math.max(1, num(c.get("page_size"))), from = (Math.max(1, num(c.get("page_num"))) - 1) * size;
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    static Set<Integer> set(Map<Integer, Set<Integer>> m, User u) {
        return m.computeIfAbsent(u.id, k -> new TreeSet<>());
    }

    {
        // Tracks of user_i_d, else of the session's user, else everyone's; newest first; filtered by start
        // time (begin_time..end_time), by a key word in the name, description, start or end, and by remarks.
        methods.put("guiji.trajectory.get.list", c -> {
            User session = sessions.get(c.get("session"));
            int uid = !c.get("user_i_d").isEmpty() ? num(c.get("user_i_d")) : session != null ? session.id : -1;
            long from = c.get("begin_time").isEmpty() ? Long.MIN_VALUE : Long.parseLong(c.get("begin_time"));
            long to = c.get("end_time").isEmpty() ? Long.MAX_VALUE : Long.parseLong(c.get("end_time"));
            countSearch(c, c.get("key_word"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject t : tracks.values()) {
                long start = t.get("starttime").getAsLong();
                String text = str(t, "trajectoryname") + "\n" + str(t, "trajectorydescribe") + "\n" + str(t, "startpointremark") + "\n" + str(t, "endpointremark");
                if ((uid < 0 || t.get("userid").getAsInt() == uid) && start >= from && start <= to && text.contains(c.get("key_word"))
                        && str(t, "startpointremark").contains(c.get("start_point_remark")) && str(t, "endpointremark").contains(c.get("end_point_remark")))
                    all.add(t);
            }
            all.sort((a, b) -> Long.compare(b.get("starttime").getAsLong(), a.get("starttime").getAsLong()));
            double distance = 0;
            for (JsonObject t : all) distance += t.get("distance").getAsDouble();
            JsonArray rows = new JsonArray();
            for (JsonObject t : page(c, all)) {
                JsonObject row = t.deepCopy();
                row.remove("imprints");
                row.remove("trajectory_point_list");
                rows.add(row);
            }
            return answer("get_trajectory_list_response", obj("total_item", all.size(), "total_distance", distance, "trajectory_list", obj("trajectory_summary", rows)));
        });
        methods.put("track.get.detail", c -> {
            JsonObject d = anyTrack(c).deepCopy();
            d.remove("imprints");
            d.add("user", userJson(users.get(d.get("userid").getAsInt())));
            return answer("get_trajectory_detail_response", obj("trajectory_detail", d));
        });
        methods.put("guiji.Trajectory.get.detail", methods.get("track.get.detail")); // the planned route's screen (GhMsgActivity)
        methods.put("guiji.trajectory.delete", c -> {
            int id = track(c, c.need("tj_i_d")).get("tjID").getAsInt();
            tracks.remove(id);
            collections.values().forEach(s -> s.remove(id));
            return result("number_result", 1);
        });
        methods.put("track.attach.by.tjid.list.get", c -> {
            List<JsonElement> all = new ArrayList<>();
            anyTrack(c).getAsJsonArray("imprints").forEach(all::add);
            JsonArray rows = new JsonArray();
            page(c, all).forEach(rows::add);
            return answer("get_trajectory_attachlist_ByTjID_response", obj("total_item", all.size(), "imprint_list", obj("imprint_summary", rows)));
        });
        methods.put("track.imprint.detail.get", c -> {
            JsonObject i = imprint(num(c.need("imprint_id")));
            if (i == null) throw new Fail("isv.imprint-not-exist", "印迹不存在");
            return answer("get_imprint_detail_response", obj("imprint_detail", i));
        });
        // attach_json: the RoadsideCoverBean list the edit screen keeps.
        methods.put("track.imprint.edit", c -> {
            JsonObject i = ownImprint(c)[1];
            i.addProperty("introduction", c.get("introduction"));
            i.addProperty("description", c.get("description"));
            JsonArray attach = new JsonArray();
            if (!c.get("attach_json").isEmpty()) for (JsonElement a : JsonParser.parseString(c.get("attach_json")).getAsJsonArray()) attach.add(attach(a.getAsJsonObject()));
            i.add("attach_list", obj("attach_summary", attach));
            i.addProperty("attach_total_item", attach.size());
            return result("number_result", 1);
        });
        methods.put("track.imprint.del", c -> {
            JsonObject[] ti = ownImprint(c);
            ti[0].getAsJsonArray("imprints").remove(ti[1]);
            ti[0].addProperty("imprint_total", ti[0].getAsJsonArray("imprints").size());
            return result("number_result", 1);
        });
        methods.put("guiji.collection.judge.get", c -> result("number_result", set(collections, c.user()).contains(num(c.need("object_i_d"))) ? 1 : 0));
        methods.put("guiji.collection.add.cancel", c -> {
            Set<Integer> s = set(collections, c.user());
            int id = num(c.need("object_i_d"));
            if (!s.remove(id)) s.add(id);
            return result("number_result", 1);
        });
        // The caller's collected tracks (object_type coll_trajectory), each with its trajectorymodel.
        methods.put("guiji.collection.get.list", c -> {
            User u = c.user();
            List<JsonObject> all = new ArrayList<>();
            for (int id : set(collections, u)) {
                JsonObject t = tracks.get(id);
                if (t == null || !"coll_trajectory".equals(c.get("object_type"))) continue;
                JsonObject model = t.deepCopy();
                model.remove("imprints");
                model.remove("trajectory_point_list");
                all.add(obj("colid", id, "objectid", id, "objecttype", "coll_trajectory", "userid", "" + u.id, "isdelete", 0, "trajectorymodel", model));
            }
            return answer("get_collection_list_response", obj("total_item", all.size(), "collection_list", obj("collection_list_summary", array(page(c, all)))));
        });
        methods.put("duoshu.user.followed.status.get", c -> {
            User u = users.get(num(c.need("source_user_id")));
            return result("bool_result", u != null && set(follows, u).contains(num(c.need("target_user_id"))));
        });
        methods.put("duoshu.user.follow.add", c -> result("number_result", set(follows, c.user()).add(num(c.need("target_user_id"))) ? 1 : 0));
        methods.put("duoshu.user.follow.remove", c -> result("number_result", set(follows, c.user()).remove(num(c.need("target_user_id"))) ? 1 : 0));
        // What a share carries: a link /share/<type>/<id> on this host, the track's name and description
        // (a footprint's introduction and description, a published place's name and description).
        methods.put("guiji.shareconfig.template.get", c -> {
            String type = c.need("share_type"), id = c.need("object_i_d");
            boolean track = type.equals("trajectory"), companion = type.equals("companions"), place = type.equals("place");
            JsonObject o = track ? tracks.get(num(id)) : companion || place ? null : imprint(num(id));
            if (companion) for (JsonObject j : this.companions) if (str(j, "comid").equals(id)) o = j;
            if (place) for (JsonObject j : this.places) if (str(j, "pid").equals(id)) o = j;
            if (o == null) throw new Fail("isv.object-not-exist", "分享的内容不存在");
            return answer("get_shareconfig_template_response", obj("shareconfig_template", obj("url",
                    "http://" + (c.host != null ? c.host : "127.0.0.1") + "/share/" + type + "/" + id,
                    "title", str(o, track ? "trajectoryname" : companion ? "companionsname" : place ? "interestname" : "introduction"),
                    "content", str(o, track ? "trajectorydescribe" : companion ? "companionsdescription" : "description"), "imgurl", "")));
        });
    }

    // ---- search: everything, users, companion trips, places, hot words ----

    /** Counts a search (its first page only). */
    void countSearch(Call c, String word) {
        if (word.trim().isEmpty() || num(c.get("page_num")) > 1) return;
        Integer n = searched.remove(word.trim());
        searched.put(word.trim(), n == null ? 1 : n + 1);
    }

    /** Everyone's tracks whose name, description, start or end holds the word, newest first, without their points. */
    List<JsonObject> tracksWith(String word) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject t : tracks.values())
            if ((str(t, "trajectoryname") + "\n" + str(t, "trajectorydescribe") + "\n" + str(t, "startpointremark") + "\n" + str(t, "endpointremark")).contains(word)) {
                JsonObject row = t.deepCopy();
                row.remove("imprints");
                row.remove("trajectory_point_list");
                all.add(row);
            }
        all.sort((a, b) -> Long.compare(b.get("starttime").getAsLong(), a.get("starttime").getAsLong()));
        return all;
    }

    /** Users whose name holds the word. */
    List<JsonObject> usersWith(String word) {
        List<JsonObject> all = new ArrayList<>();
        for (User u : users.values())
            if (u.nickname != null && u.nickname.contains(word))
                all.add(obj("user_id", u.id, "nick", u.nickname, "real_name", u.nickname, "avatar", u.avatar, "summary", ""));
        return all;
    }

    List<JsonObject> companionsWith(String word) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : companions)
            if ((str(o, "companionsname") + "\n" + str(o, "address") + "\n" + str(o, "companionsdescription")).contains(word)) all.add(o);
        return all;
    }

    /** Places: the footprints of all tracks by place name, those whose name or address holds the word, with their attachments. */
    List<JsonObject> placesWith(String word) {
        Map<String, JsonObject> byName = new LinkedHashMap<>();
        for (JsonObject t : tracks.values())
            for (JsonElement e : t.getAsJsonArray("imprints")) {
                JsonObject i = e.getAsJsonObject();
                String name = str(i, "interestname");
                if (name.isEmpty() || !(name + "\n" + str(i, "address")).contains(word)) continue;
                JsonObject p = byName.get(name);
                if (p == null) {
                    byName.put(name, p = obj("pid", i.get("imprint_id"), "interestname", name, "address", str(i, "address"), "latitude", str(i, "latitude"),
                            "longitude", str(i, "longitude"), "country", str(i, "country"), "province", str(i, "province"), "city", str(i, "city"), "area", str(i, "area"),
                            "attach_list", obj("attach_summary", new JsonArray())));
                }
                JsonArray a = p.getAsJsonObject("attach_list").getAsJsonArray("attach_summary");
                a.addAll(i.getAsJsonObject("attach_list").getAsJsonArray("attach_summary"));
                p.addProperty("attach_total_item", a.size());
            }
        for (JsonObject p : places) // and the places published
            if ((str(p, "interestname") + "\n" + str(p, "address")).contains(word)) byName.putIfAbsent(str(p, "interestname"), p);
        return new ArrayList<>(byName.values());
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    {
        // Up to three of each kind, as the search-all screen lists them; its "more" opens the paged searches below.
        methods.put("track.search.all.list", c -> {
            String word = c.need("key_word");
            countSearch(c, word);
            Call three = new Call();
            three.p.put("page_size", "3");
            return answer("get_search_result_response", obj("search_result", obj(
                    "trajectory_list", obj("trajectory_summary", array(page(three, tracksWith(word)))),
                    "companions_list", obj("companions_summary", array(page(three, companionsWith(word)))),
                    "user_list", obj("user_summary", array(page(three, usersWith(word)))),
                    "location_list", obj("location_summary", array(page(three, placesWith(word)))))));
        });
        methods.put("duoshu.users.search", c -> {
            countSearch(c, c.get("real_name"));
            List<JsonObject> all = usersWith(c.get("real_name"));
            return answer("get_users_response", obj("total_item", all.size(), "users", obj("user", array(page(c, all)))));
        });
        methods.put("guiji.companions.list", c -> {
            countSearch(c, c.get("key_word"));
            List<JsonObject> all = companionsWith(c.get("key_word"));
            return answer("get_companions_list_response", obj("total_item", all.size(), "collection_mytrajectory_list", obj("collection_mytrajectory_summary", array(page(c, all)))));
        });
        methods.put("track.location.group.list.get", c -> {
            countSearch(c, c.get("interest_name"));
            List<JsonObject> all = placesWith(c.get("interest_name"));
            return answer("get_location_group_list_response", obj("total_item", all.size(), "place_list", obj("place_list_summary", array(page(c, all)))));
        });
        // The words searched, most often first (the latest first among equals).
        methods.put("guiji.search.hot.list", c -> {
            List<String> words = new ArrayList<>(searched.keySet());
            Collections.reverse(words);
            words.sort((a, b) -> searched.get(b) - searched.get(a));
            List<JsonObject> all = new ArrayList<>();
            for (String w : words) all.add(obj("keyword", w));
            return answer("get_search_hot_response", obj("total_item", all.size(), "search_hot_list", obj("search_hot_summary", array(page(c, all)))));
        });
    }

    // ---- publish: a place, a post ----

    /** The places published (guiji.place.add), in the shape of place_list_summary, with description, img_url (the map) and userid. */
    public final List<JsonObject> places = new ArrayList<>();
    /** The posts published (duoshu.im.chat.topic.add): topic_id, userid, title, content, is_all_see, files [{file_type, file_uid, file_ext}]. */
    public final List<JsonObject> topics = new ArrayList<>();

    /** A JSON array the app sent in a field ("" for none). */
    static JsonArray list(Call c, String key) {
        return c.get(key).isEmpty() ? new JsonArray() : JsonParser.parseString(c.get(key)).getAsJsonArray();
    }

    {
        methods.put("guiji.place.add", c -> {
            JsonArray attach = new JsonArray();
            for (JsonElement e : list(c, "all_file_order")) {
                JsonObject f = e.getAsJsonObject();
                attach.add(obj("attach_id", ++nextAttach, "attach_type", num(str(f, "attach_type")), "img_url", str(f, "img_url"),
                        "cover_img_url", str(f, "cover_image_url"), "video_url", str(f, "video_url"), "duration", num(str(f, "audio_duration"))));
            }
            JsonObject p = obj("pid", places.size() + 1, "userid", c.user().id, "interestname", c.need("interest_name"), "address", c.get("address"),
                    "latitude", c.need("latitude"), "longitude", c.need("longitude"), "country", c.get("country"), "province", c.get("province"),
                    "city", c.get("city"), "area", c.get("area"), "description", c.get("description"), "img_url", c.get("img_url"),
                    "attach_total_item", attach.size(), "attach_list", obj("attach_summary", attach));
            places.add(p);
            return result("number_result", "" + places.size());
        });
        methods.put("duoshu.im.chat.topic.add", c -> {
            JsonArray files = list(c, "all_file_order");
            if (c.get("content").isEmpty() && files.size() == 0) throw new Fail("isv.missing-parameter", "缺少参数 content");
            topics.add(obj("topic_id", topics.size() + 1, "userid", c.user().id, "title", c.get("title"), "content", c.get("content"),
                    "is_all_see", c.get("is_all_see"), "files", files));
            return answer("add_chat_topic_response", obj("chat_topic_result", topics.size()));
        });
    }

    // ---- station messages ----

    /** Station messages per user id, newest first, in the shape of station_message, with is_read. */
    public final Map<Integer, List<JsonObject>> stationMessages = new HashMap<>();

    /** Sends a station message to a user (what the server's own events would): custom_type 1 track, 2 post, 3 companion
     *  trip, 4 footprint, 0 none; ext the JSON of its target (ObjectId, UserId). */
    public JsonObject sendMessage(User to, String title, String content, int customType, String ext) {
        JsonObject m = obj("title", title, "content", content, "custom_type", customType, "ext", ext,
                "create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()), "is_read", 0);
        stationMessages.computeIfAbsent(to.id, k -> new ArrayList<>()).add(0, m);
        return m;
    }

    {
        // The messages of user_id, else of the session's user, paged.
        methods.put("duoshu.site.station.message.find", c -> {
            User u = users.get(num(c.get("user_id")));
            List<JsonObject> all = stationMessages.getOrDefault((u != null ? u : c.user()).id, new ArrayList<>());
            return answer("find_station_message_response", obj("total_item", all.size(), "station_messages", obj("station_message", array(page(c, all)))));
        });
        methods.put("duoshu.site.station.allunread.to.readed", c -> {
            for (JsonObject m : stationMessages.getOrDefault(c.user().id, new ArrayList<>())) m.addProperty("is_read", 1);
            return result("bool_result", true);
        });
    }

    // ---- cities ----

    /** The regions duoshu.city.list.get lists: id, name, parent_id ("0" for a province), next_level_count. */
    public final List<JsonObject> cities = new ArrayList<>();

    void city(int id, String name, int parent) {
        cities.add(obj("id", id, "name", name, "parent_id", "" + parent, "sort", "", "state", 1, "next_level_count", 0));
        for (JsonObject p : cities) if (p.get("id").getAsInt() == parent) p.addProperty("next_level_count", p.get("next_level_count").getAsInt() + 1);
    }

    {
        city(10000, "北京市", 0);
        city(10001, "东城区", 10000);
        city(10002, "朝阳区", 10000);
        city(20000, "广东省", 0);
        city(20100, "广州市", 20000);
        city(20101, "天河区", 20100);
        city(20102, "越秀区", 20100);
        city(20200, "深圳市", 20000);
        city(20201, "南山区", 20200);
        // The children of parent_id, paged.
        methods.put("duoshu.city.list.get", c -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : cities) if (str(p, "parent_id").equals(c.need("parent_id"))) all.add(p);
            return answer("get_cities_response", obj("total_item", all.size(), "cities", obj("city", array(page(c, all)))));
        });
    }

    // ---- the app's versions ----

    /** The versions released, the latest last: version, note, is_enforce_update and its apk's name under /files/. */
    public final List<JsonObject> versions = new ArrayList<>();
    /** How many times the app asked for the latest version. */
    public int versionChecks;

    /** Releases a version of the app: its apk is served under /files/ like an upload. */
    public void release(String version, String note, boolean enforce, byte[] apk) {
        String name = "alocus_" + version + ".apk";
        files.put(name, apk);
        versions.add(obj("id", versions.size() + 1, "sys_id", 1, "type", "Android", "title", version, "version", version,
                "note", note, "is_enforce_update", enforce, "file", name, "create_time", "" + System.currentTimeMillis()));
    }

    {
        // The latest version released, its apk's URL on the host the app called; none released: no version.
        methods.put("duoshu.version.latest.get", c -> {
            versionChecks++;
            JsonObject body = new JsonObject();
            if (!versions.isEmpty()) {
                JsonObject v = versions.get(versions.size() - 1).deepCopy();
                v.addProperty("url", fileUrl(c, v.remove("file").getAsString()));
                body.add("version", v);
            }
            return answer("get_the_latest_version_request", body);
        });
    }

    // ---- chat: the chat service's token, companion trips' groups, a user's chats, short videos ----

    /** The members of each companion trip's chat group, by comid: its creator and those who signed up. */
    public final Map<Integer, Set<Integer>> companionMembers = new HashMap<>();

    {
        // The chat service's token for the session's user ("rong:<user id>:<secret>"; the chat stand-in reads the user from it).
        methods.put("yun.im.rongcloud.user.token", c -> answer("get_token_response",
                obj("token", "rong:" + c.user().id + ":" + UUID.randomUUID().toString().replace("-", ""))));
        // A companion trip's group (group_id = comid): its name, cover and members; no im_group once the trip is gone.
        methods.put("duoshu.im.rongcloud.group.get", c -> {
            String id = c.need("group_id");
            for (JsonObject t : companions) {
                if (!str(t, "comid").equals(id)) continue;
                JsonArray members = new JsonArray();
                for (int uid : companionMembers.getOrDefault(num(id), Collections.emptySet())) {
                    User u = users.get(uid);
                    if (u != null) members.add(obj("user_id", "" + u.id, "real_name", u.nickname, "avatar", u.avatar));
                }
                return answer("get_im_group_response", obj("im_group", obj("group_id", id, "group_name", str(t, "companionsname"), "sg_id", id,
                        "avatar", str(t, "coverimageurl"), "group_users", obj("group_user", members))));
            }
            return answer("get_im_group_response", obj());
        });
        // The chats the server knows the session's user has: the groups of their companion trips.
        methods.put("yun.im.rongcloud.user.chat.list", c -> {
            int me = c.user().id;
            JsonArray chats = new JsonArray();
            companionMembers.forEach((comid, m) -> {
                if (m.contains(me)) chats.add(obj("target_id", "" + comid, "channel_type", "GROUP"));
            });
            return answer("get_user_chat_list_response", obj("user_chats", obj("user_chat", chats)));
        });
        // Where to play a short video uploaded through yun.aliyun.vod.upload (video_id is that upload's file_id).
        methods.put("yun.aliyun.vod.videoinfo.get", c -> {
            String id = c.need("video_id");
            for (String name : files.keySet()) {
                if (!name.equals(id) && !name.startsWith(id + ".")) continue;
                JsonArray play = new JsonArray();
                play.add(obj("play_url", fileUrl(c, name), "definition", c.get("definition")));
                return answer("get_video_info_response", obj("video_info", obj("video_id", id, "title", "", "play_infos", obj("play_info", play))));
            }
            throw new Fail("isv.video-not-exist", "视频不存在");
        });
    }

    // ---- HTTP ----

    private void route(HttpExchange ex) throws IOException {
        Call c = new Call();
        c.host = ex.getRequestHeaders().getFirst("Host");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        parseForm(ex.getRequestURI().getRawQuery(), c.p);
        if (type != null && type.startsWith("multipart/")) parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), c);
        else parseForm(new String(body, StandardCharsets.UTF_8), c.p);
        JsonObject out;
        try {
            Function<Call, JsonObject> h = methods.get(c.get("method"));
            if (h == null) throw new Fail("isv.invalid-method", "不存在的方法名 " + c.get("method"));
            out = h.apply(c);
        } catch (RuntimeException e) {
            String code = e instanceof Fail ? ((Fail) e).code : "isp.service-error";
            out = obj("error_response", obj("code", "600001", "msg", "Fail", "sub_code", code, "sub_msg", "" + e.getMessage()));
        }
        send(ex, 200, "application/json;charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] b = files.get(name);
        if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, String.valueOf(URLConnection.guessContentTypeFromName(name)), b);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static void parseMultipart(byte[] body, String boundary, Call c) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // the boundary's CRLF, or "--" after the last one
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, crlf2, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file == null) c.p.put(name, new String(data, StandardCharsets.UTF_8));
            else {
                c.files.put(name, data);
                c.fileNames.put(name, file);
            }
            pos = next;
        }
    }

    static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
