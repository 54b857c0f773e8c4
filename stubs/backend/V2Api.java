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
            return page(found, request.intParam("current", 1), request.intParam("size", 10));
        });
        server.route("api/app/vod/getVersion", request -> server.state.get("v2Version"));
        server.route("api/app/apkconfig/getAdTime", request -> server.state.get("v2AdTime"));
        server.route("api/app/video/getAdService", request -> server.state.get("v2DjUnlock"));
    }

    /** The card fields of a movie (id, picture, name, label). */
    static JsonObject card(JsonObject m) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"id", "vodPic", "vodName", "label"}) {
            if (m.has(k)) c.add(k, m.get(k));
        }
        return c;
    }

    static JsonObject page(List<? extends JsonElement> all, int current, int size) {
        JsonObject page = new JsonObject();
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) records.add(all.get(i));
        page.add("records", records);
        page.addProperty("current", current);
        page.addProperty("pages", (all.size() + size - 1) / size);
        page.addProperty("total", all.size());
        return page;
    }
}
