// Stand-in backend: the zwyt profile setup and the dealer/team screens (api/user..., api/user.dealer...).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ZwytApi {
    static void register(BackendServer server) {
        // The dealer's detail: profile (invite code, dealer balance) and team figures.
        server.route("api/user/detail", request -> {
            LoginApi.user(server, request);
            return server.state.getAsJsonObject("dealer");
        });
        // Team members by level (1 direct, 2 indirect, 0 team leaders), ten a page.
        server.route("api/user.dealer.team/lists", request -> {
            LoginApi.user(server, request);
            String level = request.param("level", "1");
            JsonArray rows = new JsonArray();
            for (JsonElement each : server.list("dealerTeam")) {
                if (each.getAsJsonObject().get("level").getAsString().equals(level)) {
                    rows.add(each);
                }
            }
            return page(rows, request);
        });
        // The dealer's own withdrawals and the juniors' withdrawals; status 10/20/30/40 filters.
        server.route("api/user.dealer.withdraw/lists", request -> {
            LoginApi.user(server, request);
            return page(byStatus(server.list("dealerWithdrawals"), request), request);
        });
        server.route("api/user.dealer.withdraw/junior_lists", request -> {
            LoginApi.user(server, request);
            return page(byStatus(server.list("juniorWithdrawals"), request), request);
        });
        // A review sets the junior withdrawal's status (20 approved, 30 refused) and keeps the reason.
        server.route("api/user.dealer.withdraw/junior_submit", request -> {
            LoginApi.user(server, request);
            JsonObject body = request.body == null ? new JsonObject() : request.body;
            for (JsonElement each : server.list("juniorWithdrawals")) {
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

    private static JsonArray byStatus(JsonArray all, BackendServer.Request request) {
        String status = request.param("status", "-1");
        if (!status.matches("[1-4]0")) {
            return all;
        }
        JsonArray rows = new JsonArray();
        for (JsonElement each : all) {
            if (each.getAsJsonObject().get("apply_status").getAsString().equals(status)) {
                rows.add(each);
            }
        }
        return rows;
    }

    /** {list: {data: [ten rows of the page]}}, as MyWithdrawalInfoBean reads it. */
    private static JsonObject page(JsonArray rows, BackendServer.Request request) {
        int page = Math.max(1, Integer.parseInt(request.param("page", "1")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(rows.size(), page * 10); i++) {
            data.add(rows.get(i));
        }
        JsonObject list = new JsonObject();
        list.add("data", data);
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }
}
