// Stand-in backend: the ad endpoints (slot ids, the ad secret, eCPM reports).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class AdApi {
    static void register(BackendServer server) {
        server.route("api/app/advert/adList", request -> {
            JsonArray slots = new JsonArray();
            for (JsonElement slot : server.list("adSlots")) {
                if (slot.getAsJsonObject().get("platformType").getAsString().equals(request.param("platformType", ""))) {
                    slots.add(slot);
                }
            }
            return slots;
        });
        server.route("api/app/advert/getSecret", request -> server.state.get("adSecret"));
        server.route("api/app/advert/ecpm", request -> {
            JsonObject body = request.body;
            String secret = server.state.getAsJsonObject("adSecret").get("secret").getAsString();
            String text = String.join("|", body.get("adType").getAsString(), body.get("combinedId").getAsString(),
                    String.valueOf(body.get("ecpm").getAsDouble()), body.get("sdkName").getAsString(),
                    body.get("slotId").getAsString(), body.get("transId").getAsString());
            if (!hmac(secret, text).equals(body.get("sign").getAsString())) {
                throw new BackendServer.Refusal("SignException", "签名错误");
            }
            server.list("ecpmReports").add(body);
            return true;
        });
    }

    private static String hmac(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
