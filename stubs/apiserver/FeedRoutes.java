/*
 * Part of the stand-in for the app's API server (see ApiServer): feeds, song cards, pictures and feed tags.
 */
package apiserver;

/** The routes of one area of the stand-in, registered on the ApiServer that creates it. */
public final class FeedRoutes {

    private final ApiServer server;

    FeedRoutes(ApiServer server) {
        this.server = server;
    }
}
