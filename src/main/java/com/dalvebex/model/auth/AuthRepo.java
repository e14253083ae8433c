package com.dalvebex.model.auth;

import com.dalvebex.model.BooleanResult;
import com.dalvebex.model.user_info.types.Self;

import javax.inject.Inject;

import q.g_2;

/**
 * Wraps TokenApi. Every login path returns Self rather than the raw ApiUser.
 */
public class AuthRepo {

    private final TokenApi mTokenApi;

    @Inject
    AuthRepo(TokenApi tokenApi) {
        mTokenApi = tokenApi;
    }

    public g_2<TZToken> token() {
        return mTokenApi.token();
    }

    /**
     * passwordMd5 is sent unchanged in the "password" form field, so it must already be hashed.
     */
    public g_2<Self> login(String phone, String passwordMd5, String captcha, String shumeiDeviceId) {
        return mTokenApi.authWithPhone(phone, passwordMd5, captcha, shumeiDeviceId)
                .q(Self::createFrom);
    }

    public g_2<Self> loginWithQQ(String token, String openId, String shumeiDeviceId) {
        return mTokenApi.qqToken(token, openId, shumeiDeviceId)
                .q(Self::createFrom);
    }

    public g_2<Self> loginWithWeibo(String token, String shumeiDeviceId) {
        return mTokenApi.weiboToken(token, shumeiDeviceId)
                .q(Self::createFrom);
    }

    public g_2<Self> loginWithWx(String wxCode, String shumeiDeviceId) {
        return mTokenApi.wxToken(wxCode, shumeiDeviceId)
                .q(Self::createFrom);
    }

    public g_2<Object> logout(String token) {
        return mTokenApi.deleteToken(token);
    }

    public g_2<Self> loginAuthVerify(String token, String shumeiDeviceId) {
        return mTokenApi.loginAuthVerify(token, shumeiDeviceId).q(Self::createFrom);
    }

    /**
     * Posts the reason to /users/cancel, which is a different call from logout.
     */
    public g_2<BooleanResult> logoutAccount(String reason){
        return  mTokenApi.logoutAccount(reason);
    }
}
