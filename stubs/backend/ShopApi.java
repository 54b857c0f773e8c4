// Stand-in backend: the points shop (specials, categories, goods, details, lucky-code exchange, collection).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

class ShopApi {
    static void register(BackendServer server) {
        server.route("api/mobile/special/getSpecialTop", request -> server.list("shopSpecials"));
        server.route("api/mobile/good/list", request -> byField(server.list("shopCategories"), "parentId", ""));
        server.route("api/mobile/good/getChildCategory", request -> {
            JsonArray children = new JsonArray();
            String name = request.param("name", "");
            if (request.param("id", "").isEmpty()) {
                return children; // no category chosen yet
            }
            for (JsonElement c : byField(server.list("shopCategories"), "parentId", request.param("id", ""))) {
                if (c.getAsJsonObject().get("name").getAsString().contains(name)) {
                    children.add(c);
                }
            }
            return children;
        });
        server.route("api/mobile/special/getSpecial", request -> {
            JsonObject special = find(server.list("shopSpecials"), request.param("id", "")).deepCopy();
            JsonArray items = new JsonArray();
            for (JsonElement goods : byField(server.list("shopGoods"), "specialId", special.get("id").getAsString())) {
                items.add(view(server, request, goods.getAsJsonObject()));
            }
            special.add("itemList", items);
            return special;
        });
        server.route("api/mobile/home/page", request -> sortedPage(request, server.list("shopGoods"), goods -> view(server, request, goods)));
        for (String path : new String[]{"api/mobile/home/details", "api/mobile/special/details", "api/mobile/hot/details"}) {
            server.route(path, request -> view(server, request, find(server.list("shopGoods"), request.param("id", ""))));
        }
        for (String path : new String[]{"api/mobile/lottery/enroll", "api/mobile/special/submit", "api/mobile/hot/submit"}) {
            server.route(path, request -> exchange(server, request));
        }
        registerSeckill(server);
        registerPoints(server);
        server.route("api/mobile/collect/add", request -> {
            JsonObject user = LoginApi.user(server, request);
            JsonObject entry = new JsonObject();
            entry.addProperty("userId", user.get("userId").getAsString());
            entry.addProperty("goodsId", find(server.list("shopGoods"), request.param("id", "")).get("id").getAsString());
            if (!collected(server, user, entry.get("goodsId").getAsString())) {
                server.list("shopCollections").add(entry);
            }
            return true;
        });
        server.route("api/mobile/collect/cancel", request -> {
            JsonObject user = LoginApi.user(server, request);
            JsonArray list = server.list("shopCollections");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject e = list.get(i).getAsJsonObject();
                if (e.get("userId").getAsString().equals(user.get("userId").getAsString())
                        && e.get("goodsId").getAsString().equals(request.param("id", ""))) {
                    list.remove(i);
                }
            }
            return true;
        });
        server.route("api/mobile/collect/page", request -> {
            JsonObject user = LoginApi.user(server, request);
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement each : server.list("shopGoods")) {
                if (collected(server, user, each.getAsJsonObject().get("id").getAsString())) {
                    goods.add(view(server, request, each.getAsJsonObject()));
                }
            }
            return BackendServer.page(goods, request);
        });
    }

    /** Seckill: time slots, their items, item details and orders (an order spends the item's points and one of its stock). */
    private static void registerSeckill(BackendServer server) {
        server.route("api/mobile/kill/navigationList", request -> {
            JsonArray slots = new JsonArray();
            for (JsonElement slot : server.list("shopKillSlots")) {
                JsonObject s = slot.getAsJsonObject().deepCopy();
                s.addProperty("nowTime", String.valueOf(System.currentTimeMillis()));
                slots.add(s);
            }
            return slots;
        });
        server.route("api/mobile/kill/list", request -> {
            JsonArray items = new JsonArray();
            for (JsonElement item : server.list("shopKillItems")) {
                items.add(killView(server, request, item.getAsJsonObject()));
            }
            return items;
        });
        server.route("api/mobile/kill/page", request -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement item : byField(server.list("shopKillItems"), "killId", request.param("id", ""))) {
                items.add(killView(server, request, item.getAsJsonObject()));
            }
            return BackendServer.page(items, request);
        });
        server.route("api/mobile/kill/details", request -> killView(server, request, find(server.list("shopKillItems"), request.param("id", ""))));
        server.route("api/mobile/kill/submit", request -> {
            JsonObject user = LoginApi.user(server, request);
            JsonObject item = find(server.list("shopKillItems"), request.param("id", ""));
            JsonObject slot = find(server.list("shopKillSlots"), item.get("killId").getAsString());
            long now = System.currentTimeMillis();
            if (now < slot.get("beginTime").getAsLong() || now >= slot.get("endTime").getAsLong()) {
                throw new BackendServer.Refusal("KillException", "不在秒杀时间内");
            }
            if (item.get("stock").getAsInt() < 1) {
                throw new BackendServer.Refusal("KillException", "已抢完");
            }
            long points = user.get("points").getAsLong();
            if (item.get("integral").getAsInt() > points) {
                throw new BackendServer.Refusal("IntegralException", "积分不足");
            }
            user.addProperty("points", points - item.get("integral").getAsInt());
            item.addProperty("stock", item.get("stock").getAsInt() - 1);
            JsonObject order = new JsonObject();
            order.addProperty("userId", user.get("userId").getAsString());
            order.addProperty("itemId", item.get("id").getAsString());
            order.addProperty("integral", item.get("integral").getAsInt());
            server.list("shopKillOrders").add(order);
            return true;
        });
    }

    /**
     * A page of the items of the request's category (all where none is named) and, for items that
     * have one, of its type, as the caller sees them; sort1 orders by progress, sort2 by places taken.
     */
    private static JsonObject sortedPage(BackendServer.Request request, JsonArray all, Function<JsonObject, JsonObject> view) {
        String categoryId = request.param("categoryId", "");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement each : categoryId.isEmpty() ? all : byField(all, "categoryId", categoryId)) {
            JsonObject item = each.getAsJsonObject();
            if (!item.has("type") || item.get("type").getAsString().equals(request.param("type", ""))) {
                items.add(view.apply(item));
            }
        }
        if (request.intParam("sort1", 0) == 1) {
            items.sort(Comparator.comparingInt((JsonObject g) -> g.get("rate").getAsInt()).reversed());
        } else if (request.intParam("sort2", 0) == 1) {
            items.sort(Comparator.comparingInt((JsonObject g) -> g.get("num").getAsInt()).reversed());
        }
        return BackendServer.page(items, request);
    }

    /** Points lotteries: the list, an item with the user's codes, the user's standing, and joining (each entry spends lotteryPoints). */
    private static void registerPoints(BackendServer server) {
        server.route("api/mobile/points/page", request -> sortedPage(request, server.list("shopPoints"), item -> pointsView(server, request, item)));
        server.route("api/app/points/details", request -> pointsView(server, request, lottery(server, request.param("id", ""))));
        server.route("api/app/points/getMyPoints", request -> {
            JsonObject user = LoginApi.user(server, request);
            JsonObject item = lottery(server, request.param("id", ""));
            int mine = pointsCodes(server, user, item).size();
            JsonObject standing = new JsonObject();
            standing.addProperty("id", item.get("id").getAsString());
            standing.addProperty("num", mine);
            standing.addProperty("rate", String.valueOf(Math.min(100, (mine + 1) * 100 / Math.max(1, item.get("winningCond").getAsInt()))));
            standing.addProperty("ecpm", "");
            return standing;
        });
        server.route("api/app/points/submit", request -> {
            JsonObject user = LoginApi.user(server, request);
            JsonObject item = find(server.list("shopPoints"), request.param("id", ""));
            int num = request.intParam("num", 0);
            if (num < 1) {
                throw new BackendServer.Refusal("ParamException", "请输入参与次数");
            }
            long cost = (long) num * item.get("lotteryPoints").getAsInt();
            long points = user.get("points").getAsLong();
            if (cost > points) {
                throw new BackendServer.Refusal("IntegralException", "积分不足");
            }
            user.addProperty("points", points - cost);
            JsonArray codes = server.list("shopPointsCodes");
            for (int i = 0; i < num; i++) {
                JsonObject code = new JsonObject();
                code.addProperty("userId", user.get("userId").getAsString());
                code.addProperty("pointsId", item.get("id").getAsString());
                code.addProperty("code", String.valueOf(20000001 + codes.size()));
                codes.add(code);
            }
            item.addProperty("num", item.get("num").getAsInt() + num);
            return true;
        });
    }

    /** A points lottery: one on sale, or one the user has entered (the partake list keeps those). */
    private static JsonObject lottery(BackendServer server, String id) {
        try {
            return find(server.list("shopPoints"), id);
        } catch (BackendServer.Refusal notOnSale) {
            return find(server.list("partakes"), id);
        }
    }

    private static JsonArray pointsCodes(BackendServer server, JsonObject user, JsonObject item) {
        JsonArray mine = new JsonArray();
        for (JsonElement c : server.list("shopPointsCodes")) {
            JsonObject code = c.getAsJsonObject();
            if (code.get("userId").getAsString().equals(user.get("userId").getAsString())
                    && code.get("pointsId").getAsString().equals(item.get("id").getAsString())) {
                JsonObject bean = new JsonObject();
                bean.addProperty("code", code.get("code").getAsString());
                mine.add(bean);
            }
        }
        return mine;
    }

    /** A points lottery with its progress and, when logged in, the caller's codes. */
    private static JsonObject pointsView(BackendServer server, BackendServer.Request request, JsonObject item) {
        JsonObject v = item.deepCopy();
        v.addProperty("rate", Math.min(100, item.get("num").getAsInt() * 100 / Math.max(1, item.get("condNum").getAsInt())));
        JsonArray codes = new JsonArray();
        try {
            codes = pointsCodes(server, LoginApi.user(server, request), item);
        } catch (BackendServer.Refusal loggedOut) {
            // browsing without an account shows no codes
        }
        v.add("codeList", codes);
        return v;
    }

    /** A seckill item with its slot's times; addText 0 while the slot runs, 1 before it starts, 2 after. */
    private static JsonObject killView(BackendServer server, BackendServer.Request request, JsonObject item) {
        JsonObject v = item.deepCopy();
        JsonObject slot = find(server.list("shopKillSlots"), item.get("killId").getAsString());
        long now = System.currentTimeMillis();
        v.addProperty("nowTime", String.valueOf(now));
        v.addProperty("beginTime", slot.get("beginTime").getAsString());
        v.addProperty("endTime", slot.get("endTime").getAsString());
        v.addProperty("addText", now < slot.get("beginTime").getAsLong() ? 1 : now < slot.get("endTime").getAsLong() ? 0 : 2);
        v.add("codeList", new JsonArray());
        return v;
    }

    /** Spends num x the item's points for num lucky codes; refused when the points don't cover it. */
    private static Object exchange(BackendServer server, BackendServer.Request request) {
        JsonObject user = LoginApi.user(server, request);
        JsonObject goods = find(server.list("shopGoods"), request.param("id", ""));
        int num = request.intParam("num", 1);
        if (num < 1) {
            throw new BackendServer.Refusal("ParamException", "兑换数量有误");
        }
        long cost = (long) num * goods.get("integral").getAsInt();
        long points = user.get("points").getAsLong();
        if (cost > points) {
            throw new BackendServer.Refusal("IntegralException", "积分不足");
        }
        user.addProperty("points", points - cost);
        JsonArray codes = server.list("shopCodes");
        for (int i = 0; i < num; i++) {
            JsonObject code = new JsonObject();
            code.addProperty("userId", user.get("userId").getAsString());
            code.addProperty("goodsId", goods.get("id").getAsString());
            code.addProperty("code", String.valueOf(10000001 + codes.size()));
            codes.add(code);
        }
        goods.addProperty("num", goods.get("num").getAsInt() + num);
        return true;
    }

    /** The goods as the caller sees it: progress, and when logged in their points, codes and collect state. */
    private static JsonObject view(BackendServer server, BackendServer.Request request, JsonObject goods) {
        JsonObject v = goods.deepCopy();
        int cond = goods.get("condNum").getAsInt();
        int num = goods.get("num").getAsInt();
        v.addProperty("rate", Math.min(100, num * 100 / Math.max(1, cond)));
        v.addProperty("residueNum", Math.max(0, cond - num));
        v.addProperty("nowTime", String.valueOf(System.currentTimeMillis()));
        v.addProperty("showAdd", true);
        JsonArray codes = new JsonArray();
        JsonObject user = null;
        try {
            user = LoginApi.user(server, request);
        } catch (BackendServer.Refusal loggedOut) {
            // browsing without an account shows no codes or points
        }
        if (user != null) {
            for (JsonElement c : server.list("shopCodes")) {
                JsonObject code = c.getAsJsonObject();
                if (code.get("userId").getAsString().equals(user.get("userId").getAsString())
                        && code.get("goodsId").getAsString().equals(goods.get("id").getAsString())) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("code", code.get("code").getAsString());
                    codes.add(bean);
                }
            }
            v.addProperty("totalIntegral", user.get("points").getAsLong());
            v.addProperty("collect", collected(server, user, goods.get("id").getAsString()) ? 1 : 0);
        }
        v.add("codeList", codes);
        v.addProperty("addText", codes.size() == 0 ? 0 : 1);
        return v;
    }

    private static boolean collected(BackendServer server, JsonObject user, String goodsId) {
        for (JsonElement e : server.list("shopCollections")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(user.get("userId").getAsString())
                    && e.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray byField(JsonArray list, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonElement f = e.getAsJsonObject().get(field);
            if ((f == null ? "" : f.getAsString()).equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Refusal("NotFoundException", "商品不存在");
    }
}
