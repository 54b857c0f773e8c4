// Stand-in backend: the igo account screens (addresses, devices, version, profile and avatar,
// member cards and their WeChat orders, exchange orders and their delivery address, equity, messages and promotions).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class AccountApi {
    static void register(BackendServer server) {
        server.route("api/mobile/address/list", request -> server.mine("addresses", LoginApi.user(server, request)));
        server.route("api/mobile/address/save", request -> {
            JsonObject user = LoginApi.user(server, request);
            String userName = request.param("userName", "");
            String mobile = request.param("mobile", "");
            if (userName.isEmpty() || mobile.isEmpty()) {
                throw new BackendServer.Refusal("ParamException", "请填写收货人姓名和手机号码");
            }
            String id = request.param("id", "");
            JsonObject address = null;
            for (JsonElement each : server.mine("addresses", user)) {
                if (each.getAsJsonObject().get("id").getAsString().equals(id)) {
                    address = each.getAsJsonObject();
                }
            }
            if (address == null) {
                address = new JsonObject();
                address.addProperty("id", "a-" + (server.list("addresses").size() + 1));
                address.addProperty("userId", user.get("userId").getAsString());
                server.list("addresses").add(address);
            }
            int status = request.intParam("status", 0);
            if (status == 1) {
                for (JsonElement each : server.mine("addresses", user)) {
                    each.getAsJsonObject().addProperty("status", 0);
                }
            }
            address.addProperty("userName", userName);
            address.addProperty("mobile", mobile);
            address.addProperty("area", request.param("area", ""));
            address.addProperty("address", request.param("address", ""));
            address.addProperty("status", status);
            return true;
        });
        server.route("api/mobile/address/delete", request -> {
            JsonObject user = LoginApi.user(server, request);
            String id = request.param("id", "");
            JsonArray all = server.list("addresses");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject each = all.get(i).getAsJsonObject();
                if (each.get("id").getAsString().equals(id) && each.get("userId").equals(user.get("userId"))) {
                    all.remove(i);
                }
            }
            return true;
        });
        server.route("user/user/loginDeviceList", request -> {
            LoginApi.user(server, request);
            return server.list("devices");
        });
        server.route("user/user/updateUserProfile", request -> {
            JsonObject user = LoginApi.user(server, request);
            JsonObject body = request.body == null ? new JsonObject() : request.body;
            if (body.has("nickName")) {
                user.add("userName", body.get("nickName"));
            }
            if (body.has("avatar")) {
                user.add("headImgUrl", body.get("avatar"));
            }
            // The zwyt profile setup sends its nickname as "nick".
            for (String key : new String[]{"sex", "avatar", "nick"}) {
                if (body.has(key)) {
                    user.add(key, body.get(key));
                }
            }
            return "ok";
        });
        server.route("api/common/upload", request -> {
            LoginApi.user(server, request);
            String path = "files/upload-" + (server.files.size() + 1) + ".png";
            // The multipart body's one part: its bytes between the part's headers and the closing boundary.
            String part = new String(request.raw, java.nio.charset.StandardCharsets.ISO_8859_1);
            server.files.put(path, java.util.Arrays.copyOfRange(request.raw, part.indexOf("\r\n\r\n") + 4, part.lastIndexOf("\r\n--")));
            String url = server.address + "/" + path;
            JsonObject data = new JsonObject();
            data.addProperty("url", url);
            data.addProperty("avatarUrl", url);
            // The answer's data is the JSON text of the stored file.
            return data.toString();
        });
        server.route("api/mobile/equity/getEquity", request -> {
            LoginApi.user(server, request);
            return server.state.get("equity");
        });
        server.route("api/mobile/membercard/getMemberCard", request -> server.state.get("memberCards"));
        server.route("api/app/wx/pay/createOrder", request -> {
            LoginApi.user(server, request);
            String outTradeNo = "wx-order-" + (server.list("payOrders").size() + 1);
            JsonObject order = new JsonObject();
            order.addProperty("outTradeNo", outTradeNo);
            order.addProperty("cardId", request.param("id", ""));
            order.addProperty("paid", false);
            server.list("payOrders").add(order);
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", "wx-app-1");
            pay.addProperty("partnerId", "partner-1");
            pay.addProperty("prepayId", "prepay-" + outTradeNo);
            pay.addProperty("nonceStr", "nonce");
            pay.addProperty("timestamp", "1700000000");
            pay.addProperty("packageVal", "Sign=WXPay");
            pay.addProperty("sign", "sign");
            JsonObject answer = new JsonObject();
            answer.addProperty("outTradeNo", outTradeNo);
            answer.add("response", pay);
            return answer;
        });
        // A billing stand-in: no payment ever reaches it, so every order stays unpaid.
        server.route("api/app/wx/pay/queryOrderStatus", request -> {
            LoginApi.user(server, request);
            throw new BackendServer.Refusal("OrderNotPaid", "订单未支付");
        });
        server.route("api/mobile/message/page", request -> {
            LoginApi.user(server, request);
            return BackendServer.page(server.list("messages"), request);
        });
        server.route("api/mobile/clientuser/page", request -> {
            LoginApi.user(server, request);
            return BackendServer.page(server.list("promotions"), request);
        });
        server.route("api/mobile/exchange/order/page", request -> BackendServer.page(server.mine("exchangeOrders", LoginApi.user(server, request)), request));
        server.route("api/mobile/exchange/order/details", request -> order(server, LoginApi.user(server, request), "exchangeOrders", request.param("id", "")));
        // Saves the chosen delivery address on the order (select) or the won participation (select2);
        // the address text is the address then the area.
        for (String[] target : new String[][]{{"api/mobile/address/select", "exchangeOrders"}, {"api/mobile/address/select2", "partakes"}}) {
            server.route(target[0], request -> {
                JsonObject order = order(server, LoginApi.user(server, request), target[1], request.param("id", ""));
                JsonObject delivery = new JsonObject();
                delivery.addProperty("userName", request.param("userName", ""));
                delivery.addProperty("mobile", request.param("mobile", ""));
                delivery.addProperty("address", request.param("address", "") + request.param("area", ""));
                delivery.addProperty("status", 0);
                order.add("delivery", delivery);
                return true;
            });
        }
        // The caller's cards of the asked type (1 unused, 2 used, 3 expired) whose amount, name or
        // note holds the keyword, and the count of each type.
        server.route("game/userMachine/findUserMachineDetailList", request -> {
            JsonArray records = new JsonArray();
            int[] counts = new int[4];
            String keyword = LoginApi.text(request.body, "keyword");
            for (JsonElement each : server.mine("cards", LoginApi.user(server, request))) {
                JsonObject card = each.getAsJsonObject();
                int type = card.get("type").getAsInt();
                counts[type]++;
                String words = LoginApi.text(card, "title") + " " + LoginApi.text(card, "name") + " " + LoginApi.text(card, "desc");
                if (type == request.body.get("type").getAsInt() && words.contains(keyword)) {
                    records.add(each);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("records", records);
            answer.addProperty("unusedNum", counts[1]);
            answer.addProperty("usedNum", counts[2]);
            answer.addProperty("expiredNum", counts[3]);
            return answer;
        });
        // The older withdraw tab: the user's points, a note and the amounts to pick.
        server.route("api/app/exchange/getExchange", request -> {
            JsonObject user = LoginApi.user(server, request);
            JsonObject answer = new JsonObject();
            answer.addProperty("ecpm", "0.00");
            answer.add("integral", user.get("points"));
            answer.addProperty("note", "每日可提现一次");
            answer.add("amountList", server.list("withdrawalAmounts"));
            return answer;
        });
        // Giving points: the giver's points, a note; a given amount leaves the giver's points for the
        // receiving account's (its user id or phone) and is recorded.
        server.route("api/app/give/getGive", request -> {
            JsonObject user = LoginApi.user(server, request);
            JsonObject answer = new JsonObject();
            answer.addProperty("ecpm", "0.00");
            answer.add("integral", user.get("points"));
            answer.addProperty("note", "转增积分不可撤回");
            return answer;
        });
        server.route("api/app/give/toUser", request -> {
            JsonObject user = LoginApi.user(server, request);
            String account = request.param("account", "");
            int amount = (int) Double.parseDouble(request.param("integral", "0"));
            int points = user.get("points").getAsInt();
            if (amount <= 0 || amount > points) {
                throw new BackendServer.Refusal("PointsNotEnough", "积分不足");
            }
            JsonObject receiver = null;
            for (JsonElement each : server.list("users")) {
                JsonObject other = each.getAsJsonObject();
                if (other != user && (account.equals(LoginApi.text(other, "userId")) || account.equals(LoginApi.text(other, "phone")))) {
                    receiver = other;
                }
            }
            if (receiver == null) {
                throw new BackendServer.Refusal("ParamException", "对方账号不存在");
            }
            user.addProperty("points", points - amount);
            receiver.addProperty("points", receiver.get("points").getAsInt() + amount);
            JsonObject record = new JsonObject();
            record.addProperty("id", "g" + (server.list("gives").size() + 1));
            record.add("userId", user.get("userId"));
            record.addProperty("account", account);
            record.addProperty("integral", amount);
            record.addProperty("createTime", System.currentTimeMillis());
            record.addProperty("status", "1");
            server.list("gives").add(record);
            return true;
        });
        server.route("api/mobile/give/page", request -> BackendServer.page(server.mine("gives", LoginApi.user(server, request)), request));
    }

    /** The user's entry of the named list (orders, participations) with that id. */
    static JsonObject order(BackendServer server, JsonObject user, String list, String id) {
        for (JsonElement each : server.mine(list, user)) {
            if (each.getAsJsonObject().get("id").getAsString().equals(id)) {
                return each.getAsJsonObject();
            }
        }
        throw new BackendServer.Refusal("NotFound", "记录不存在");
    }
}
