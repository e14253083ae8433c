/*
 * Part of the stand-in for the app's API server (see ApiServer): the game catalogue and game data.
 */
package apiserver;

/** The routes of one area of the stand-in, registered on the ApiServer that creates it. */
public final class GameRoutes {

    private final ApiServer server;

    GameRoutes(ApiServer server) {
        this.server = server;
    }
}
