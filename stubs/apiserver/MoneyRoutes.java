/*
 * Part of the stand-in for the app's API server (see ApiServer): coins, coin orders, points and withdrawals.
 */
package apiserver;

import com.google.gson.JsonObject;

/** The routes of one area of the stand-in, registered on the ApiServer that creates it. */
public final class MoneyRoutes {

    private final ApiServer server;

    MoneyRoutes(ApiServer server) {
        this.server = server;
        server.route("GET", "/users/(\\d+)/coins", this::coins);
        server.route("GET", "/users/(\\d+)/bind_coins", this::coins);
        server.route("GET", "/users/(\\d+)/points", this::points);
    }

    /** GET /users/{uid}/coins (and bind_coins): the caller's coin balance, as UserCoin. */
    private ApiServer.Response coins(ApiServer.Call call) {
        ApiServer.User me = server.requireSelf(call);
        return ApiServer.Response.ok(userCoin(me.coins, me.coinRecords.size()));
    }

    /** GET /users/{uid}/points: the caller's points, as UserCoin. */
    private ApiServer.Response points(ApiServer.Call call) {
        ApiServer.User me = server.requireSelf(call);
        return ApiServer.Response.ok(userCoin(me.points, me.pointRecords.size()));
    }

    private static JsonObject userCoin(long amount, int records) {
        JsonObject answer = new JsonObject();
        answer.addProperty("amount", amount);
        answer.addProperty("has_cash_record", records > 0);
        answer.addProperty("withdrawal_min_point", 100);
        return answer;
    }
}
