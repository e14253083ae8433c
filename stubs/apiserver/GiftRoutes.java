/*
 * Part of the stand-in for the app's API server (see ApiServer): gifts, backpacks, red envelopes and room rankings.
 */
package apiserver;

/** The routes of one area of the stand-in, registered on the ApiServer that creates it. */
public final class GiftRoutes {

    private final ApiServer server;

    GiftRoutes(ApiServer server) {
        this.server = server;
    }
}
