/*
 * Part of the stand-in for the app's API server (see ApiServer): the account routes beyond sign-in: chat registration, versions, phone binding, ID verification, teenager mode, third-party tokens.
 */
package apiserver;

/** The routes of one area of the stand-in, registered on the ApiServer that creates it. */
public final class AccountRoutes {

    private final ApiServer server;

    AccountRoutes(ApiServer server) {
        this.server = server;
    }
}
