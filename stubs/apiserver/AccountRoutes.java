/*
 * Part of the stand-in for the app's API server (see ApiServer): the account routes beyond sign-in: chat registration, versions, phone binding, ID verification, teenager mode, third-party tokens.
 * It also stands in for WeChat's own sign-in endpoints (/sns/...), which the app reaches through
 * its setting tz.wx.url.
 */
package apiserver;

import com.google.gson.JsonObject;
import com.hyphenate.chat.InMemoryImServer;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The routes of one area of the stand-in, registered on the ApiServer that creates it. */
public final class AccountRoutes {

    private final ApiServer server;

    // ---- what was sent or set, guarded by the server ----
    private JsonObject latestVersion;
    private JsonObject firstVipPackage;
    private final Map<Integer, JsonObject> operationalActivities = new HashMap<>();
    /** uid -> the teenager-mode password while the mode is on. */
    private final Map<Long, String> teenagerPasswords = new HashMap<>();
    /** uid -> {name, id_card} of their ID verification. */
    private final Map<Long, JsonObject> verifications = new HashMap<>();
    /** "provider:their id" -> uid of the account it signs in to. */
    private final Map<String, Long> thirdPartyAccounts = new HashMap<>();
    /** WeChat stand-in: access token -> openid. */
    private final Map<String, String> wxTokens = new HashMap<>();
    /** uid -> the reason the account was cancelled. */
    private final Map<Long, String> cancelled = new HashMap<>();

    AccountRoutes(ApiServer server) {
        this.server = server;
        server.route("POST", "/common/register_im", this::registerIm);
        server.route("GET", "/common/latest_version", this::latestVersion);
        server.route("GET", "/common/operational_activities", this::operationalActivities);
        server.route("GET", "/vip/first_package", this::firstVipPackage);
        server.route("GET", "/users/phone_exists", this::phoneExists);
        server.route("POST", "/users/(\\d+)/phone", this::bindPhone);
        server.route("POST", "/users/authentication", this::verifyId);
        server.route("POST", "/users/(\\d+)/teenager_mode", this::startTeenagerMode);
        server.route("POST", "/users/(\\d+)/teenager_mode/close", this::stopTeenagerMode);
        server.route("POST", "/users/cancel", this::cancelAccount);
        server.route("POST", "/tokens/weixin", call -> thirdPartySignIn(call, "weixin", wxOpenId(call.requireField("wx_code"))));
        server.route("POST", "/tokens/qq", call -> thirdPartySignIn(call, "qq", call.requireField("qq_openid")));
        server.route("POST", "/tokens/weibo", call -> thirdPartySignIn(call, "weibo", call.requireField("weibo_token")));
        server.route("POST", "/tokens/jiguang_login_token_verify", this::oneTapSignIn);
        server.route("GET", "/sns/oauth2/access_token", this::wxAccessToken);
        server.route("GET", "/sns/userinfo", this::wxUserInfo);
    }

    // ---------------------------------------------------------------- what a run sets

    /** The app's latest version, as GET /common/latest_version answers it (none before this). */
    public void setLatestVersion(int versionCode, String versionName, String title, String content,
                                 String downloadUrl, boolean forceUpdate) {
        JsonObject info = new JsonObject();
        info.addProperty("version_code", versionCode);
        info.addProperty("version_name", versionName);
        info.addProperty("title", title);
        info.addProperty("content", content);
        info.addProperty("download_url", downloadUrl);
        JsonObject version = new JsonObject();
        version.addProperty("force_update", forceUpdate);
        version.add("info", info);
        synchronized (server) {
            latestVersion = version;
        }
    }

    /** The first-recharge VIP package offered to users (none before this). */
    public void setFirstVipPackage(String price, int days) {
        JsonObject offer = new JsonObject();
        offer.addProperty("has_first_recharge_package", true);
        offer.addProperty("price", price);
        offer.addProperty("days", days);
        synchronized (server) {
            firstVipPackage = offer;
        }
    }

    /** The operational activity of a type (title, icon and link), as the home screen asks for it. */
    public void setOperationalActivity(int type, String title, String icon, String url) {
        JsonObject activity = new JsonObject();
        activity.addProperty("title", title);
        activity.addProperty("icon", icon);
        activity.addProperty("url", url);
        synchronized (server) {
            operationalActivities.put(type, activity);
        }
    }

    /** The ID verification user uid sent ({name, id_card}), or null. */
    public JsonObject verification(long uid) {
        synchronized (server) {
            JsonObject sent = verifications.get(uid);
            return sent == null ? null : sent.deepCopy();
        }
    }

    /** Whether user uid cancelled their account. */
    public boolean isCancelled(long uid) {
        synchronized (server) {
            return cancelled.containsKey(uid);
        }
    }

    // ---------------------------------------------------------------- chat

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

    // ---------------------------------------------------------------- configs

    /** GET /common/latest_version?platform&version&channel. */
    ApiServer.Response latestVersion(ApiServer.Call call) {
        if (latestVersion == null) {
            return ApiServer.Response.error(404, 40420, "no version published");
        }
        return ApiServer.Response.ok(latestVersion.deepCopy());
    }

    /** GET /common/operational_activities?type&device&network: the type's activity, {} when none. */
    ApiServer.Response operationalActivities(ApiServer.Call call) {
        JsonObject activity = operationalActivities.get(call.intQuery("type", 0));
        return ApiServer.Response.ok(activity == null ? new JsonObject() : activity.deepCopy());
    }

    /** GET /vip/first_package: the package set, to a caller who is no VIP yet. */
    ApiServer.Response firstVipPackage(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        boolean vip = me.profile.has("is_vip") && me.profile.get("is_vip").getAsBoolean();
        if (firstVipPackage == null || vip) {
            JsonObject none = new JsonObject();
            none.addProperty("has_first_recharge_package", false);
            none.addProperty("days", 0);
            return ApiServer.Response.ok(none);
        }
        return ApiServer.Response.ok(firstVipPackage.deepCopy());
    }

    // ---------------------------------------------------------------- phone, ID, teenager mode

    /** GET /users/phone_exists?phone: whether an account has that phone. */
    ApiServer.Response phoneExists(ApiServer.Call call) {
        String phone = call.query.containsKey("phone") ? call.query.get("phone").get(0) : "";
        JsonObject answer = new JsonObject();
        answer.addProperty("exists", !phone.isEmpty() && server.userByPhone(phone) != null);
        return ApiServer.Response.ok(answer);
    }

    /** POST /users/{uid}/phone?phone&password&code: binds the phone (and sets the password) to oneself. */
    ApiServer.Response bindPhone(ApiServer.Call call) {
        ApiServer.User me = server.requireSelf(call);
        String phone = call.query.containsKey("phone") ? call.query.get("phone").get(0) : "";
        if (phone.isEmpty()) {
            return ApiServer.Response.error(400, 40021, "missing phone");
        }
        ApiServer.User owner = server.userByPhone(phone);
        if (owner != null && owner != me) {
            return ApiServer.Response.error(409, 40921, "phone " + phone + " is taken");
        }
        me.phone = phone;
        if (call.query.containsKey("password") && !call.query.get("password").get(0).isEmpty()) {
            me.password = call.query.get("password").get(0);
        }
        return ApiServer.Response.ok(server.apiUser(me, me, call.session()));
    }

    /** POST /users/authentication: name, id_card. Kept as the caller's ID verification. */
    ApiServer.Response verifyId(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        String name = call.requireField("name").trim();
        String idCard = call.requireField("id_card").trim();
        if (name.isEmpty() || idCard.isEmpty()) {
            return ApiServer.Response.error(400, 40022, "name and id_card are needed");
        }
        JsonObject sent = new JsonObject();
        sent.addProperty("name", name);
        sent.addProperty("id_card", idCard);
        verifications.put(me.uid, sent);
        me.profile.addProperty("need_verify", false);
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** POST /users/{uid}/teenager_mode: password. Turns the mode on (settings' user_teenager_mode_open). */
    ApiServer.Response startTeenagerMode(ApiServer.Call call) {
        ApiServer.User me = server.requireSelf(call);
        String password = call.requireField("password");
        if (teenagerPasswords.containsKey(me.uid)) {
            return ApiServer.Response.error(409, 40922, "teenager mode is on");
        }
        teenagerPasswords.put(me.uid, password);
        me.settings.addProperty("user_teenager_mode_open", true);
        me.settingsUpdatedAt = ApiServer.now();
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** POST /users/{uid}/teenager_mode/close: password, the one it was turned on with. */
    ApiServer.Response stopTeenagerMode(ApiServer.Call call) {
        ApiServer.User me = server.requireSelf(call);
        String password = call.requireField("password");
        String set = teenagerPasswords.get(me.uid);
        if (set == null) {
            return ApiServer.Response.error(409, 40923, "teenager mode is off");
        }
        if (!set.equals(password)) {
            return ApiServer.Response.error(403, 40320, "wrong teenager mode password");
        }
        teenagerPasswords.remove(me.uid);
        me.settings.addProperty("user_teenager_mode_open", false);
        me.settingsUpdatedAt = ApiServer.now();
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** POST /users/cancel: reason. Cancels the caller's account and ends its sessions. */
    ApiServer.Response cancelAccount(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        cancelled.put(me.uid, call.requireField("reason"));
        me.profile.addProperty("is_cancel", true);
        for (Iterator<ApiServer.Session> it = server.sessions.values().iterator(); it.hasNext(); ) {
            if (it.next().uid == me.uid) {
                it.remove();
            }
        }
        return ApiServer.Response.ok(ApiServer.success());
    }

    // ---------------------------------------------------------------- third-party sign-in

    /**
     * Signs in the account bound to the provider's id for the user, creating it (is_new) on the
     * first sign-in.
     */
    ApiServer.Response thirdPartySignIn(ApiServer.Call call, String provider, String theirId) {
        if (theirId == null || theirId.isEmpty()) {
            return ApiServer.Response.error(401, 40120, provider + " did not confirm the user");
        }
        Long uid = thirdPartyAccounts.get(provider + ":" + theirId);
        boolean isNew = uid == null;
        if (isNew) {
            uid = newUid();
            server.users.put(uid, new ApiServer.User(uid, String.valueOf(uid), "", server.randomHex(16)));
            thirdPartyAccounts.put(provider + ":" + theirId, uid);
        }
        ApiServer.User user = server.users.get(uid);
        if (cancelled.containsKey(uid)) {
            return ApiServer.Response.error(403, 40321, "account cancelled");
        }
        JsonObject answer = server.apiUser(user, user, server.newSession(uid));
        answer.addProperty("is_new", isNew);
        return ApiServer.Response.ok(answer);
    }

    /** POST /tokens/jiguang_login_token_verify: jiguang_token, the one-tap sign-in's token for a phone. */
    ApiServer.Response oneTapSignIn(ApiServer.Call call) {
        return thirdPartySignIn(call, "jiguang", call.requireField("jiguang_token"));
    }

    private long newUid() {
        long uid = 10000;
        for (long existing : server.users.keySet()) {
            uid = Math.max(uid, existing);
        }
        return uid + 1;
    }

    // ---------------------------------------------------------------- WeChat's /sns/ stand-in

    /** WeChat's code exchange: the code the WeChat app handed over stands for the WeChat user. */
    ApiServer.Response wxAccessToken(ApiServer.Call call) {
        String code = call.query.containsKey("code") ? call.query.get("code").get(0) : "";
        if (code.isEmpty()) {
            return ApiServer.Response.error(400, 40029, "invalid code");
        }
        String token = server.randomHex(16);
        wxTokens.put(token, "wx-" + code);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("expires_in", 7200);
        answer.addProperty("refresh_token", server.randomHex(16));
        answer.addProperty("openid", "wx-" + code);
        answer.addProperty("scope", "snsapi_userinfo");
        answer.addProperty("unionid", "wx-" + code);
        return ApiServer.Response.ok(answer);
    }

    /** WeChat's user info for an access token. */
    ApiServer.Response wxUserInfo(ApiServer.Call call) {
        String token = call.query.containsKey("access_token") ? call.query.get("access_token").get(0) : "";
        String openId = wxTokens.get(token);
        if (openId == null) {
            return ApiServer.Response.error(401, 40001, "invalid access_token");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("openid", openId);
        answer.addProperty("nickname", openId);
        answer.addProperty("sex", 0);
        answer.addProperty("province", "");
        answer.addProperty("city", "");
        answer.addProperty("country", "");
        answer.addProperty("headimgurl", "");
        answer.addProperty("unionid", openId);
        return ApiServer.Response.ok(answer);
    }

    /** The WeChat user a sign-in code stands for: the same as wxAccessToken gives. */
    private static String wxOpenId(String wxCode) {
        return wxCode.isEmpty() ? null : "wx-" + wxCode;
    }
}
