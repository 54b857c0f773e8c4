// Stand-in backend: the mine tab — profile, withdrawal amounts and withdrawals to WeChat, the
// withdrawal records, the Alipay account, customer service, version and share poster, participation.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

class MineApi {
    static void register(BackendServer server) {
        server.route("api/app/withdrawal/list", request -> server.list("withdrawalAmounts"));
        server.route("api/app/wx/bind/bindUser", request -> {
            JsonObject user = LoginApi.user(server, request);
            String code = request.param("code", "");
            if (code.isEmpty()) {
                throw new BackendServer.Refusal("ParamException", "微信授权失败");
            }
            user.addProperty("wxBound", "微信：" + user.get("userName").getAsString());
            return user.get("wxBound").getAsString();
        });
        server.route("api/app/wx/pay/transfer", request -> {
            JsonObject user = LoginApi.user(server, request);
            if (!user.has("wxBound")) {
                throw new BackendServer.Refusal("BusinessException", "请先绑定微信");
            }
            JsonObject amount = null;
            for (JsonElement each : server.list("withdrawalAmounts")) {
                if (each.getAsJsonObject().get("id").getAsString().equals(request.param("id", ""))) {
                    amount = each.getAsJsonObject();
                }
            }
            if (amount == null) {
                throw new BackendServer.Refusal("ParamException", "提现金额不存在");
            }
            int points = user.get("points").getAsInt();
            int cost = amount.get("integral").getAsInt();
            if (points < cost) {
                throw new BackendServer.Refusal("BusinessException", "积分不足");
            }
            user.addProperty("points", points - cost);
            JsonObject record = new JsonObject();
            record.addProperty("id", "tr-" + (server.list("transfers").size() + 1));
            record.add("userId", user.get("userId"));
            record.addProperty("status", "提现已受理");
            record.add("money", amount.get("amount"));
            record.addProperty("integral", cost);
            record.addProperty("createTime", System.currentTimeMillis());
            server.list("transfers").add(record);
            return true;
        });
        // The caller's withdrawals, newest first.
        server.route("api/app/transfer/page", request -> {
            JsonArray mine = server.mine("transfers", LoginApi.user(server, request));
            Collections.reverse(mine.asList());
            return BackendServer.page(mine, request);
        });
        server.route("api/app/alipay/account/getAccount", request -> {
            JsonObject user = LoginApi.user(server, request);
            return user.has("alipay") ? user.get("alipay") : null;
        });
        server.route("api/app/alipay/account/bindAccount", request -> {
            JsonObject user = LoginApi.user(server, request);
            JsonObject alipay = new JsonObject();
            alipay.addProperty("account", request.param("account", ""));
            alipay.addProperty("mobile", request.param("mobile", ""));
            alipay.addProperty("name", request.param("name", ""));
            user.add("alipay", alipay);
            return true;
        });
        server.route("api/app/apkconfig/getCustomerImgUrl", request -> server.state.getAsJsonObject("mineConfig").get("customerImgUrl"));
        server.route("api/app/version/getVersion", request -> {
            JsonObject version = server.state.getAsJsonObject("version").deepCopy();
            JsonObject user = LoginApi.userOrNull(server, request);
            if (user != null) {
                version.addProperty("code", user.has("inviteCode") ? user.get("inviteCode").getAsString() : "RR" + user.get("userId").getAsString());
            }
            return version;
        });
        // The caller's participations of the asked status, and one of them.
        server.route("api/app/partake/page", request -> {
            int status = request.intParam("status", 0);
            JsonArray mine = new JsonArray();
            for (JsonElement each : server.mine("partakes", LoginApi.user(server, request))) {
                if (each.getAsJsonObject().get("status").getAsInt() == status) {
                    mine.add(each);
                }
            }
            return BackendServer.page(mine, request);
        });
        server.route("api/app/partake/details", request -> AccountApi.order(server, LoginApi.user(server, request), "partakes", request.param("id", "")));
    }
}
