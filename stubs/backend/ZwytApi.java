// Stand-in backend: the zwyt profile setup and the dealer/team screens (api/user..., api/user.dealer...).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Answers the dealer-profile, team and withdrawal requests from JSON lists kept by the server,
 * with per-user rows taken through server.mine. The detail route counts the caller's team rows:
 * level-1 rows, rows created today, and the sum of their order counts. join runs at registration:
 * when a new user's inviteCode equals an existing user's code, that user gets a level-1 row, and
 * each user who has that inviter as a level-1 member gets a level-2 row. byStatus keeps rows whose
 * apply_status is the status digit followed by 0, so 2 matches 20, and any value outside 1-4 lists
 * all rows. page puts the records of BackendServer.page under list.data.
 */
class ZwytApi {
    static void register(BackendServer server) {
        // The caller's dealer profile (invite code, balance) and team figures counted from the caller's team.
        server.route("api/user/detail", request -> {
            JsonObject user = LoginApi.user(server, request);
            JsonObject money = user.has("dealer") ? user.getAsJsonObject("dealer")
                    : JsonParser.parseString("{money: '0.00', total_money: '0.00', team_money: '0.00', today_money: '0.00'}").getAsJsonObject();
            int first = 0;
            int today = 0;
            int orders = 0;
            JsonArray team = server.mine("dealerTeam", user);
            for (JsonElement each : team) {
                JsonObject row = each.getAsJsonObject();
                first += row.get("level").getAsInt() == 1 ? 1 : 0;
                today += row.get("create_time").getAsString().startsWith(LocalDate.now().toString()) ? 1 : 0;
                orders += row.get("order_count").getAsInt();
            }
            JsonObject dealer = new JsonObject();
            dealer.add("money", money.get("money"));
            dealer.add("total_money", money.get("total_money"));
            dealer.addProperty("first_num", first);
            JsonObject info = new JsonObject();
            info.addProperty("username", LoginApi.text(user, "userName"));
            info.addProperty("nickName", user.has("nick") ? LoginApi.text(user, "nick") : LoginApi.text(user, "userName"));
            info.addProperty("avatarUrl", user.has("avatar") ? LoginApi.text(user, "avatar") : LoginApi.text(user, "headImgUrl"));
            info.addProperty("invite_code", code(user));
            info.add("dealer", dealer);
            JsonObject data = new JsonObject();
            data.addProperty("order_count", orders);
            data.add("team_money", money.get("team_money"));
            data.add("total_money", money.get("today_money"));
            data.addProperty("today_invite", today);
            data.addProperty("total_invite", team.size());
            JsonObject answer = new JsonObject();
            answer.add("userInfo", info);
            answer.add("data", data);
            return answer;
        });
        // The caller's team members by level (1 direct, 2 indirect, 0 team leaders).
        server.route("api/user.dealer.team/lists", request -> {
            String level = request.param("level", "1");
            JsonArray rows = new JsonArray();
            for (JsonElement each : server.mine("dealerTeam", LoginApi.user(server, request))) {
                if (each.getAsJsonObject().get("level").getAsString().equals(level)) {
                    rows.add(each);
                }
            }
            return page(rows, request);
        });
        // The caller's own withdrawals and their juniors' withdrawals; status 1-4 (10-40) filters, -1 lists all.
        server.route("api/user.dealer.withdraw/lists", request -> page(byStatus(server.mine("dealerWithdrawals", LoginApi.user(server, request)), request), request));
        server.route("api/user.dealer.withdraw/junior_lists", request -> page(byStatus(server.mine("juniorWithdrawals", LoginApi.user(server, request)), request), request));
        // A review sets the junior withdrawal's status (20 approved, 30 refused) and keeps the reason.
        server.route("api/user.dealer.withdraw/junior_submit", request -> {
            JsonObject body = request.body == null ? new JsonObject() : request.body;
            for (JsonElement each : server.mine("juniorWithdrawals", LoginApi.user(server, request))) {
                JsonObject row = each.getAsJsonObject();
                if (row.get("id").getAsString().equals(LoginApi.text(body, "id"))) {
                    row.addProperty("apply_status", Integer.parseInt(LoginApi.text(body, "apply_status")));
                    row.addProperty("reason", LoginApi.text(body, "reasonType"));
                    return new JsonObject();
                }
            }
            throw new BackendServer.Refusal("error", "提现记录不存在");
        });
    }

    /** The user's own invite code. */
    static String code(JsonObject user) {
        return user.has("dealer") ? user.getAsJsonObject("dealer").get("invite_code").getAsString() : "RR" + LoginApi.text(user, "userId");
    }

    /** A new user registered with an invite code joins the team of its owner (level 1) and of the owner's inviter (level 2). */
    static void join(BackendServer server, JsonObject member) {
        for (JsonElement each : server.list("users")) {
            if (code(each.getAsJsonObject()).equals(LoginApi.text(member, "inviteCode"))) {
                String inviter = LoginApi.text(each.getAsJsonObject(), "userId");
                JsonArray rows = new JsonArray();
                rows.add(teamRow(server, inviter, 1, member));
                for (JsonElement row : server.list("dealerTeam")) {
                    if (inviter.equals(LoginApi.text(row.getAsJsonObject(), "memberId")) && row.getAsJsonObject().get("level").getAsInt() == 1) {
                        rows.add(teamRow(server, LoginApi.text(row.getAsJsonObject(), "userId"), 2, member));
                    }
                }
                server.list("dealerTeam").addAll(rows);
            }
        }
    }

    private static JsonObject teamRow(BackendServer server, String owner, int level, JsonObject member) {
        JsonObject row = new JsonObject();
        row.addProperty("id", server.list("dealerTeam").size() + level);
        row.addProperty("userId", owner);
        row.addProperty("memberId", member.get("userId").getAsString());
        row.addProperty("order_count", 0);
        row.addProperty("level", level);
        row.addProperty("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        JsonObject shown = new JsonObject();
        shown.add("nickName", member.get("userName"));
        shown.add("avatarUrl", member.get("headImgUrl"));
        row.add("user", shown);
        return row;
    }

    private static JsonArray byStatus(JsonArray all, BackendServer.Request request) {
        String status = request.param("status", "-1");
        if (!status.matches("[1-4]")) {
            return all;
        }
        JsonArray rows = new JsonArray();
        for (JsonElement each : all) {
            if (each.getAsJsonObject().get("apply_status").getAsString().equals(status + "0")) {
                rows.add(each);
            }
        }
        return rows;
    }

    /** {list: {data: [the rows of the page]}}, as MyWithdrawalInfoBean reads it. */
    private static JsonObject page(JsonArray rows, BackendServer.Request request) {
        JsonObject list = new JsonObject();
        list.add("data", BackendServer.page(rows, request).get("records"));
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }
}
