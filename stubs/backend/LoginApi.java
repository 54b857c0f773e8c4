// Stand-in backend: login by WeChat code, SMS codes, the home config and the agreement pages.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class LoginApi {
    static void register(BackendServer server) {
        server.route("api/app/oauth/loginByWx", request -> {
            String code = request.param("code", "");
            if (code.isEmpty()) {
                throw new BackendServer.Refusal("ParamException", "微信授权失败");
            }
            JsonObject user = null;
            for (JsonElement each : server.list("users")) {
                if (code.equals(each.getAsJsonObject().get("wxCode").getAsString())) {
                    user = each.getAsJsonObject();
                }
            }
            if (user == null) {
                int n = server.list("users").size() + 1;
                user = new JsonObject();
                user.addProperty("wxCode", code);
                user.addProperty("userId", String.valueOf(1000 + n));
                user.addProperty("userName", "微信用户" + n);
                user.addProperty("token", "t-" + n);
                user.addProperty("headImgUrl", "");
                user.addProperty("points", 0);
                server.list("users").add(user);
            }
            signIn(user);
            JsonObject answer = server.state.getAsJsonObject("homeConfig").deepCopy();
            for (String key : new String[]{"token", "userId", "userName", "headImgUrl"}) {
                answer.add(key, user.get(key));
            }
            return answer;
        });
        server.route("api/mobile/sms/send", request -> {
            String mobile = request.param("mobile", "");
            if (!mobile.matches("1[3-9]\\d{9}")) {
                throw new BackendServer.Refusal("ParamException", "手机号码格式不正确");
            }
            server.list("smsSent").add(mobile);
            return true;
        });
        // zwyt register: an SMS code is sent to the phone, then phone + code + password + invite
        // code make an account (the invite code travels in the body's fourth field, deviceToken).
        server.route("api/user/smssend", request -> {
            String phone = request.body == null || !request.body.has("phone") ? "" : request.body.get("phone").getAsString();
            if (!phone.matches("1[3-9]\\d{9}")) {
                throw new BackendServer.Refusal("ParamException", "手机号码格式不正确");
            }
            server.list("smsSent").add(phone);
            return "验证码已发送";
        });
        server.route("api/user/register", request -> {
            JsonObject body = request.body == null ? new JsonObject() : request.body;
            String phone = text(body, "phone");
            boolean sent = false;
            for (JsonElement each : server.list("smsSent")) {
                sent |= each.getAsString().equals(phone);
            }
            if (!sent || !text(body, "code").equals(server.state.get("smsCode").getAsString())) {
                throw new BackendServer.Refusal("ParamException", "验证码错误");
            }
            for (JsonElement each : server.list("users")) {
                if (phone.equals(text(each.getAsJsonObject(), "phone"))) {
                    throw new BackendServer.Refusal("ParamException", "该手机号已注册");
                }
            }
            int n = server.list("users").size() + 1;
            JsonObject user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("password", text(body, "password"));
            user.addProperty("inviteCode", text(body, "deviceToken"));
            user.addProperty("userId", String.valueOf(1000 + n));
            user.addProperty("userName", phone);
            user.addProperty("token", "t-" + n);
            user.addProperty("headImgUrl", "");
            user.addProperty("points", 0);
            server.list("users").add(user);
            ZwytApi.join(server, user);
            return user;
        });
        // A logout ends the token.
        server.route("api/app/oauth/doLogout", request -> {
            user(server, request).addProperty("token", "");
            return true;
        });
        server.route("api/app/video/getAdService", request -> server.state.get("homeConfig"));
        server.route("api/page/get_setting", request -> server.state.get("pageSetting"));
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The user (or v2 account) the request's token belongs to; refused as not logged in when none does (a logout clears it). */
    static JsonObject user(BackendServer server, BackendServer.Request request) {
        for (String list : new String[]{"users", "v2Accounts"}) {
            for (JsonElement each : server.list(list)) {
                if (request.token != null && !request.token.isEmpty() && request.token.equals(text(each.getAsJsonObject(), "token"))) {
                    return each.getAsJsonObject();
                }
            }
        }
        throw new BackendServer.Refusal("NotLoginException", "请先登录");
    }

    /** The caller's user, or null when logged out (public answers); a stale token is refused. */
    static JsonObject userOrNull(BackendServer server, BackendServer.Request request) {
        return request.token == null || request.token.isEmpty() ? null : user(server, request);
    }

    /** The user, given a new token when a logout cleared theirs. */
    static JsonObject signIn(JsonObject user) {
        if (text(user, "token").isEmpty()) {
            user.addProperty("token", "t-" + text(user, "userId") + "-" + System.nanoTime());
        }
        return user;
    }
}
