/*
 * Part of the stand-in for the app's API server (see ApiServer): live and voice rooms, their seats and members, the live configs.
 */
package apiserver;

/** The routes of one area of the stand-in, registered on the ApiServer that creates it. */
public final class RoomRoutes {

    private final ApiServer server;

    RoomRoutes(ApiServer server) {
        this.server = server;
    }
}
