/*
 * Part of the stand-in for the app's API server (see ApiServer): profile data: counts, tags, relationships, locations, ranks.
 */
package apiserver;

/** The routes of one area of the stand-in, registered on the ApiServer that creates it. */
public final class ProfileRoutes {

    private final ApiServer server;

    ProfileRoutes(ApiServer server) {
        this.server = server;
    }
}
