/*
 * Part of the stand-in for the app's API server (see ApiServer): the account routes beyond sign-in: chat registration, versions, phone binding, ID verification, teenager mode, third-party tokens.
 */
package apiserver;

import com.google.gson.JsonObject;
import com.hyphenate.chat.InMemoryImServer;
import com.hyphenate.exceptions.HyphenateException;

/** The routes of one area of the stand-in, registered on the ApiServer that creates it. */
public final class AccountRoutes {

    private final ApiServer server;

    AccountRoutes(ApiServer server) {
        this.server = server;
        server.route("POST", "/common/register_im", this::registerIm);
    }

    /**
     * POST /common/register_im: gives the caller a chat account on the process's IM server (the
     * IM SDK stand-in) and keeps its password, which the user's answers carry as im_password.
     * Registering again re-creates a chat account the IM server forgot, with the same password.
     */
    ApiServer.Response registerIm(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        if (me.imPassword == null) {
            me.imPassword = server.randomHex(8);
        }
        InMemoryImServer im = InMemoryImServer.get();
        try {
            if (!im.isRegistered(String.valueOf(me.uid))) {
                im.register(String.valueOf(me.uid), me.imPassword);
            }
        } catch (HyphenateException e) {
            return ApiServer.Response.error(409, 40920, e.getMessage());
        }
        return ApiServer.Response.ok(ApiServer.success());
    }
}
