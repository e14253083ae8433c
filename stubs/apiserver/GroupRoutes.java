/*
 * Part of the stand-in for the app's API server (see ApiServer): groups, families and discussion groups.
 */
package apiserver;

/** The routes of one area of the stand-in, registered on the ApiServer that creates it. */
public final class GroupRoutes {

    private final ApiServer server;

    GroupRoutes(ApiServer server) {
        this.server = server;
    }
}
