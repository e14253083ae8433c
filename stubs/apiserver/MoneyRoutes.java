/*
 * Part of the stand-in for the app's API server (see ApiServer): coins, coin orders, points and withdrawals.
 */
package apiserver;

/** The routes of one area of the stand-in, registered on the ApiServer that creates it. */
public final class MoneyRoutes {

    private final ApiServer server;

    MoneyRoutes(ApiServer server) {
        this.server = server;
    }
}
