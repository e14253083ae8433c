/*
 * Part of the stand-in for the app's API server (see ApiServer): coins, coin orders, points and withdrawals.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The routes of one area of the stand-in, registered on the ApiServer that creates it.
 *
 * <p>Coin products are set by {@link #addCoinProduct}. A coin order (POST /users/{uid}/coin_orders)
 * stays "unpaid" and gives no coins: only {@link #payOrder}, the payment service's confirmation that a
 * test or run calls, marks it "paid" and gives its coins. A withdrawal (POST /withdrawals) takes its
 * points at once (at least {@link #MIN_WITHDRAWAL_POINTS}, 10 points a yuan) and is listed among the
 * point records and by {@link #withdrawals}.
 */
public final class MoneyRoutes {

    static final int MIN_WITHDRAWAL_POINTS = 100;

    private final ApiServer server;
    /** product id -> coins it gives, and its price in fen. */
    final Map<String, long[]> products = new LinkedHashMap<>();
    /** order id -> order, in the order made. */
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final List<JsonObject> withdrawals = new ArrayList<>();
    int taxPercent;

    MoneyRoutes(ApiServer server) {
        this.server = server;
        server.route("GET", "/users/(\\d+)/coins", this::coins);
        server.route("GET", "/users/(\\d+)/bind_coins", this::coins);
        server.route("GET", "/users/(\\d+)/points", this::points);
        server.route("GET", "/users/(\\d+)/coin_records", call -> records(call, server.requireSelf(call).coinRecords));
        server.route("GET", "/users/(\\d+)/point_records", call -> records(call, server.requireSelf(call).pointRecords));
        server.route("POST", "/users/(\\d+)/coin_orders", this::createOrder);
        server.route("POST", "/withdrawals", this::withdraw);
        server.route("GET", "/withdrawals/tax_info", this::taxInfo);
    }

    /** Sets a coin product: the coins it gives and its price in fen. */
    public void addCoinProduct(String productId, long coins, long priceFen) {
        synchronized (server) {
            products.put(productId, new long[]{coins, priceFen});
        }
    }

    /** The tax taken from a withdrawal, in percent (0 at first). */
    public void setWithdrawalTaxPercent(int percent) {
        synchronized (server) {
            taxPercent = percent;
        }
    }

    /** The payment service confirms that the order was paid: it is marked "paid" and its coins are given, once. */
    public void payOrder(long orderId) {
        synchronized (server) {
            Order order = orders.get(orderId);
            if (order == null) {
                throw new IllegalArgumentException("no order " + orderId);
            }
            if (!order.paid) {
                order.paid = true;
                server.changeCoins(order.user, products.get(order.productId)[0], "充值");
            }
        }
    }

    /** The orders of user uid: {id, product_id, channel, status}, oldest first. */
    public List<JsonObject> orders(long uid) {
        synchronized (server) {
            List<JsonObject> list = new ArrayList<>();
            for (Order order : orders.values()) {
                if (order.user.uid == uid) {
                    list.add(order.toJson());
                }
            }
            return list;
        }
    }

    /** The withdrawals made, oldest first: {id, uid, point_amount, channel, status, created_at}. */
    public List<JsonObject> withdrawals() {
        synchronized (server) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject withdrawal : withdrawals) {
                list.add(withdrawal.deepCopy());
            }
            return list;
        }
    }

    /** GET /users/{uid}/coin_records and point_records: the caller's records, newest first, paged. */
    private ApiServer.Response records(ApiServer.Call call, List<JsonObject> records) {
        List<JsonElement> newestFirst = new ArrayList<>();
        for (JsonObject record : records) {
            newestFirst.add(0, record);
        }
        return ApiServer.Response.ok(ApiServer.page(newestFirst, call));
    }

    /** POST /users/{uid}/coin_orders: product_id, channel, package. An unpaid order with its charge, as PayOrder. */
    private ApiServer.Response createOrder(ApiServer.Call call) {
        ApiServer.User me = server.requireSelf(call);
        String productId = call.requireField("product_id");
        int channel = Integer.parseInt(call.requireField("channel"));
        long[] product = products.get(productId);
        if (product == null) {
            return ApiServer.Response.error(404, 40430, "no product " + productId);
        }
        Order order = new Order(orders.size() + 1, me, productId, channel);
        orders.put(order.id, order);
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_" + server.randomHex(8));
        charge.addProperty("order_no", String.valueOf(order.id));
        charge.addProperty("amount", product[1]);
        charge.addProperty("channel", channel == 1 ? "wx" : "alipay");
        charge.addProperty("paid", false);
        JsonObject answer = order.toJson();
        answer.add("charge", charge);
        return ApiServer.Response.ok(answer);
    }

    /** POST /withdrawals: point_amount, channel, package. Takes the points; 400 below the minimum or the balance. */
    private ApiServer.Response withdraw(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        int points = Integer.parseInt(call.requireField("point_amount"));
        int channel = Integer.parseInt(call.requireField("channel"));
        if (points < MIN_WITHDRAWAL_POINTS) {
            return ApiServer.Response.error(400, 40031, "at least " + MIN_WITHDRAWAL_POINTS + " points");
        }
        if (!server.changePoints(me, -points, "提现")) {
            return ApiServer.Response.error(400, 40032, "not enough points");
        }
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("id", withdrawals.size() + 1);
        withdrawal.addProperty("uid", me.uid);
        withdrawal.addProperty("point_amount", points);
        withdrawal.addProperty("channel", channel);
        withdrawal.addProperty("status", "pending");
        withdrawal.addProperty("created_at", ApiServer.now());
        withdrawals.add(withdrawal);
        return ApiServer.Response.ok(withdrawal);
    }

    /** GET /withdrawals/tax_info?point_amount=n: the yuan (10 points each) before and after tax, as TaxInfo. */
    private ApiServer.Response taxInfo(ApiServer.Call call) {
        call.requireCaller();
        long fen = call.intQuery("point_amount", 0) * 10L;
        long tax = fen * taxPercent / 100;
        JsonObject answer = new JsonObject();
        answer.addProperty("original_price", yuan(fen));
        answer.addProperty("tax_price", yuan(tax));
        answer.addProperty("receive_price", yuan(fen - tax));
        answer.addProperty("tax_txt", "税率 " + taxPercent + "%");
        return ApiServer.Response.ok(answer);
    }

    private static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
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

    static final class Order {
        final long id;
        final ApiServer.User user;
        final String productId;
        final int channel;
        boolean paid;

        Order(long id, ApiServer.User user, String productId, int channel) {
            this.id = id;
            this.user = user;
            this.productId = productId;
            this.channel = channel;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("product_id", productId);
            json.addProperty("channel", channel);
            json.addProperty("status", paid ? "paid" : "unpaid");
            return json;
        }
    }
}
