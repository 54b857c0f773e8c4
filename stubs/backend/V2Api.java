// Stand-in backend: the v2 video app's endpoints (HomeApiService, MineApiService: api/app/vod,
// collect, message, feedback, ecpm, apkconfig, video).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class V2Api {
    private static final List<String> PAGE_PARAMS = List.of("current", "size", "categoryId", "packageName");

    static void register(BackendServer server) {
        registerMine(server);
        server.route("api/app/vod/getVodHome", request -> {
            JsonObject home = new JsonObject();
            JsonArray recommend = new JsonArray();
            for (JsonElement m : server.list("v2Movies")) {
                if (m.getAsJsonObject().has("banner")) recommend.add(card(m.getAsJsonObject()));
            }
            home.add("recommendList", recommend);
            JsonArray rows = new JsonArray();
            for (JsonElement c : server.list("v2Categories")) {
                JsonObject cat = c.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("titleName", cat.get("name").getAsString());
                row.addProperty("moreName", "更多");
                row.addProperty("categoryId", cat.get("id").getAsString());
                JsonArray movies = new JsonArray();
                for (JsonElement m : server.list("v2Movies")) {
                    if (m.getAsJsonObject().get("categoryId").getAsString().equals(cat.get("id").getAsString())) {
                        movies.add(card(m.getAsJsonObject()));
                    }
                }
                row.add("movieList", movies);
                rows.add(row);
            }
            home.add("dataList", rows);
            return home;
        });
        server.route("api/app/vod/getNewVodCategory", request -> server.list("v2Categories"));
        // A page of movies: of the category (all when empty), matching each tag filter (a value
        // "" or "all" matches everything) and a name keyword (vodName).
        server.route("api/app/vod/page", request -> {
            String categoryId = request.param("categoryId", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.list("v2Movies")) {
                JsonObject m = e.getAsJsonObject();
                if (!categoryId.isEmpty() && !m.get("categoryId").getAsString().equals(categoryId)) continue;
                boolean match = true;
                for (Map.Entry<String, String> q : request.query.entrySet()) {
                    if (PAGE_PARAMS.contains(q.getKey()) || q.getValue().isEmpty() || q.getValue().equals("all")) continue;
                    String value = m.has(q.getKey()) ? m.get(q.getKey()).getAsString() : "";
                    if (q.getKey().equals("vodName") ? !value.contains(q.getValue()) : !value.equals(q.getValue())) match = false;
                }
                if (match) found.add(card(m));
            }
            return BackendServer.page(found, request);
        });
        server.route("api/app/vod/getVersion", request -> server.state.get("v2Version"));
        server.route("api/app/apkconfig/getAdTime", request -> server.state.get("v2AdTime"));
        // api/app/video/getAdService (the drama unlock counts) is LoginApi's home config.

        // A movie's details; collect says whether the caller has it in the favourites; the other
        // movies of its category are the ones "you may like".
        server.route("api/app/vod/newDetails", request -> {
            JsonObject m = movie(server, request.param("id", ""));
            JsonObject detail = m.deepCopy();
            detail.addProperty("collect", collected(server, request.token).contains(m.get("id")) ? 1 : 0);
            JsonArray enjoy = new JsonArray();
            for (JsonElement e : server.list("v2Movies")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("categoryId").equals(m.get("categoryId")) && !o.get("id").equals(m.get("id"))) enjoy.add(card(o));
            }
            detail.add("enjoyList", enjoy);
            return detail;
        });
        server.route("api/app/vod/barrage/page", request -> {
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : server.list("v2Barrage")) {
                if (e.getAsJsonObject().get("vodId").getAsString().equals(request.param("vodId", ""))) found.add(e);
            }
            return BackendServer.page(found, request);
        });
        server.route("api/app/vod/barrage/save", request -> {
            String content = request.body.get("content").getAsString();
            if (content.trim().isEmpty()) throw new BackendServer.Refusal("ParamException", "弹幕内容不能为空");
            JsonObject item = new JsonObject();
            item.add("vodId", request.body.get("vodId"));
            item.addProperty("content", content);
            item.add("createTime", request.body.get("sendTime"));
            server.list("v2Barrage").add(item);
            return true;
        });
        server.route("api/app/collect/save", request -> {
            JsonArray ids = collected(server, login(server, request));
            JsonElement id = request.body.get("id");
            ids.remove(id);
            if (request.body.get("collect").getAsInt() == 1) ids.add(id);
            return true;
        });
        server.route("api/app/collect/page", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement id : collected(server, login(server, request))) {
                JsonObject card = card(movie(server, id.getAsString()));
                card.addProperty("collect", 1);
                found.add(card);
            }
            return BackendServer.page(found, request);
        });
    }

    static JsonObject movie(BackendServer server, String id) {
        for (JsonElement e : server.list("v2Movies")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new BackendServer.Refusal("NotFoundException", "影片不存在");
    }

    /** The caller's token; refused when logged out. */
    static String login(BackendServer server, BackendServer.Request request) {
        return LoginApi.user(server, request).get("token").getAsString();
    }

    /** The ids of the movies the token's user collected. */
    static JsonArray collected(BackendServer server, String token) {
        JsonObject all = server.state.has("v2Collect") ? server.state.getAsJsonObject("v2Collect") : new JsonObject();
        server.state.add("v2Collect", all);
        if (token == null || token.isEmpty()) return new JsonArray();
        if (!all.has(token)) all.add(token, new JsonArray());
        return all.getAsJsonArray(token);
    }

    static void registerMine(BackendServer server) {
        // Account login; an account not seen yet is registered with the password given.
        server.route("api/app/oauth/loginByAccount", request -> {
            String account = request.body.get("account").getAsString();
            String password = request.body.get("password").getAsString();
            for (JsonElement e : server.list("v2Accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("account").getAsString().equals(account)) {
                    if (!a.get("password").getAsString().equals(password)) {
                        throw new BackendServer.Refusal("PasswordException", "账号或密码错误");
                    }
                    return user(LoginApi.signIn(a));
                }
            }
            JsonObject a = new JsonObject();
            int n = server.list("v2Accounts").size() + 1;
            a.addProperty("account", account);
            a.addProperty("password", password);
            a.addProperty("userId", "v2-" + n);
            a.addProperty("userName", account);
            a.addProperty("token", "v2-token-" + n);
            server.list("v2Accounts").add(a);
            return user(a);
        });
        server.route("api/app/vod/getShareUrl", request -> server.state.get("v2ShareUrl"));
        server.route("api/app/ecpm/getAdNum", request -> server.list("ecpmReports").size());
        server.route("api/app/feedback/save", request -> {
            login(server, request);
            String content = request.body.has("content") ? request.body.get("content").getAsString() : "";
            if (content.trim().isEmpty()) throw new BackendServer.Refusal("ParamException", "反馈内容不能为空");
            server.list("v2Feedback").add(content);
            return true;
        });
        server.route("api/app/message/page", request -> {
            List<JsonElement> all = new ArrayList<>();
            server.list("v2Messages").forEach(all::add);
            return BackendServer.page(all, request);
        });
        // Reading a message marks it read.
        server.route("api/app/message/details", request -> {
            for (JsonElement e : server.list("v2Messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("id").getAsString().equals(request.param("id", ""))) {
                    m.addProperty("status", 1);
                    return m;
                }
            }
            throw new BackendServer.Refusal("NotFoundException", "消息不存在");
        });
        server.route("api/app/message/getRedDot", request -> {
            int unread = 0;
            for (JsonElement e : server.list("v2Messages")) {
                if (e.getAsJsonObject().get("status").getAsInt() == 0) unread++;
            }
            return unread;
        });
    }

    private static JsonObject user(JsonObject account) {
        JsonObject u = account.deepCopy();
        u.remove("password");
        if (!u.has("headImgUrl")) u.addProperty("headImgUrl", "");
        return u;
    }

    /** The card fields of a movie (id, picture, name, label). */
    static JsonObject card(JsonObject m) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"id", "vodPic", "vodName", "label"}) {
            if (m.has(k)) c.add(k, m.get(k));
        }
        return c;
    }
}
