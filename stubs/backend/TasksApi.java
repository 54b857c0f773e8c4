// Stand-in backend: the tasks tab (sign-in, tasks, reward-ad quota and credit, points and their
// records, ranking, invited friends). Signing marks the day and adds points; a credited ad counts
// toward the day's quota and adds points; both show in the points records.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

class TasksApi {
    static void register(BackendServer server) {
        JsonObject tasks = server.state.getAsJsonObject("tasks");
        server.route("api/app/signin/sign", request -> {
            JsonObject user = LoginApi.user(server, request);
            String today = LocalDate.now().toString();
            if (today.equals(str(user, "lastSignDate"))) {
                throw new BackendServer.Refusal("DmRuntimeException", "今日已签到");
            }
            JsonArray rewards = tasks.getAsJsonArray("signInRewards");
            int days = num(user, "signInNum") % rewards.size();
            user.addProperty("signInNum", days + 1);
            user.addProperty("lastSignDate", today);
            credit(server, user, "签到奖励", rewards.get(days).getAsInt());
            return true;
        });
        server.route("api/app/task/getTaskAndSignData", request -> {
            JsonObject bean = new JsonObject();
            JsonObject user = LoginApi.userOrNull(server, request);
            int signed = user == null ? 0 : num(user, "signInNum");
            JsonArray rewards = tasks.getAsJsonArray("signInRewards");
            JsonArray grid = new JsonArray();
            for (int i = 0; i < rewards.size(); i++) {
                JsonObject day = new JsonObject();
                day.addProperty("dayNum", i + 1);
                day.addProperty("integral", rewards.get(i).getAsInt());
                day.addProperty("status", i < signed ? 1 : 0);
                grid.add(day);
            }
            bean.addProperty("signInNum", signed);
            bean.add("signInList", grid);
            JsonArray list = new JsonArray();
            for (JsonElement each : tasks.getAsJsonArray("taskList")) {
                JsonObject task = each.getAsJsonObject().deepCopy();
                task.addProperty("completeNum", task.get("type").getAsInt() == 0 && user != null ? adsToday(user) : 0);
                list.add(task);
            }
            bean.add("taskList", list);
            if (user != null) {
                fillPoints(bean, user);
            }
            return bean;
        });
        server.route("api/app/mine/getMine", request -> {
            JsonObject bean = new JsonObject();
            JsonObject user = LoginApi.userOrNull(server, request);
            if (user != null) {
                bean.addProperty("userName", str(user, "userName"));
                bean.addProperty("avatar", str(user, "headImgUrl"));
                bean.addProperty("code", user.has("inviteCode") ? str(user, "inviteCode") : "RR" + str(user, "userId"));
                bean.addProperty("signInNum", num(user, "signInNum"));
                fillPoints(bean, user);
            }
            return bean;
        });
        server.route("api/app/signin/getAdNum", request -> {
            JsonObject user = LoginApi.userOrNull(server, request);
            int limit = tasks.get("adLimit").getAsInt();
            int now = user == null ? 0 : adsToday(user);
            JsonObject bean = new JsonObject();
            bean.addProperty("nowNum", now);
            bean.addProperty("limitNum", limit);
            bean.addProperty("totalNum", user == null ? 0 : num(user, "adTotal"));
            bean.addProperty("note", now >= limit ? "今日观看次数已用完，明天再来" : "每看一次视频得" + tasks.get("adReward").getAsInt() + "积分");
            return bean;
        });
        server.route("api/app/taku/callback", request -> {
            JsonObject user = LoginApi.user(server, request);
            if (adsToday(user) >= tasks.get("adLimit").getAsInt()) {
                throw new BackendServer.Refusal("DmRuntimeException", "今日观看次数已用完，明天再来");
            }
            user.addProperty("adDate", LocalDate.now().toString());
            user.addProperty("adNum", adsToday(user) + 1);
            user.addProperty("adTotal", num(user, "adTotal") + 1);
            int reward = tasks.get("adReward").getAsInt();
            credit(server, user, "观看视频奖励", reward);
            return (long) reward;
        });
        server.route("api/app/integral/getIntegral", request -> {
            JsonObject user = LoginApi.user(server, request);
            int total = 0;
            int consumed = 0;
            for (JsonElement record : server.mine("integralRecords", user)) {
                int n = record.getAsJsonObject().get("integral").getAsInt();
                if (n >= 0) {
                    total += n;
                } else {
                    consumed -= n;
                }
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("total", total);
            bean.addProperty("totalConsume", consumed);
            bean.addProperty("integral", num(user, "points"));
            return bean;
        });
        server.route("api/app/integral/page", request -> BackendServer.page(server.mine("integralRecords", LoginApi.user(server, request)), request));
        server.route("api/app/mine/page", request -> BackendServer.page(server.mine("invites", LoginApi.user(server, request)), request));
        server.route("api/app/mine/getInviteNum", request -> server.mine("invites", LoginApi.user(server, request)).size());
        server.route("api/app/sort/list", request -> {
            JsonObject me = LoginApi.userOrNull(server, request);
            String key = request.intParam("sortModel", 1) == 1 ? "score" : "invites";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement each : server.list("rankUsers")) {
                rows.add(each.getAsJsonObject());
            }
            JsonObject mine = null;
            if (me != null) {
                mine = new JsonObject();
                mine.addProperty("username", str(me, "userName"));
                mine.addProperty("avatar", str(me, "headImgUrl"));
                mine.addProperty("score", num(me, "points"));
                mine.addProperty("invites", server.mine("invites", me).size());
                rows.add(mine);
            }
            rows.sort((a, b) -> b.get(key).getAsInt() - a.get(key).getAsInt());
            JsonArray list = new JsonArray();
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i).deepCopy();
                row.addProperty("num", i + 1);
                row.addProperty("score", rows.get(i).get(key).getAsInt());
                list.add(row);
                if (rows.get(i) == mine) {
                    mine = row;
                }
            }
            JsonObject bean = new JsonObject();
            bean.add("sortList", list);
            if (mine != null) {
                bean.add("my", mine);
            }
            return bean;
        });
    }

    private static void credit(BackendServer server, JsonObject user, String name, int points) {
        user.addProperty("points", num(user, "points") + points);
        JsonObject record = new JsonObject();
        record.addProperty("userId", str(user, "userId"));
        record.addProperty("name", name);
        record.addProperty("integral", points);
        record.addProperty("createTime", System.currentTimeMillis());
        JsonArray newestFirst = new JsonArray();
        newestFirst.add(record);
        newestFirst.addAll(server.list("integralRecords"));
        server.state.add("integralRecords", newestFirst);
    }

    private static void fillPoints(JsonObject bean, JsonObject user) {
        int points = num(user, "points");
        bean.addProperty("integral", points);
        bean.addProperty("money", String.format("%.2f元", points / 1000.0));
    }

    private static int adsToday(JsonObject user) {
        return LocalDate.now().toString().equals(str(user, "adDate")) ? num(user, "adNum") : 0;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
