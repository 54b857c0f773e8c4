// Stand-in backend: the zwyt profile setup and the dealer/team screens (api/user..., api/user.dealer...).
package backend;

import com.google.gson.JsonObject;

class ZwytApi {
    static void register(BackendServer server) {
        // Profile after registering: nickname and avatar are kept on the token's user.
        server.route("user/user/updateUserProfile", request -> {
            JsonObject user = LoginApi.user(server, request);
            JsonObject body = request.body == null ? new JsonObject() : request.body;
            for (String key : new String[]{"nick", "avatar", "sex"}) {
                if (!LoginApi.text(body, key).isEmpty()) {
                    user.addProperty(key, LoginApi.text(body, key));
                }
            }
            return "ok";
        });
    }
}
