/*
 * Wraps TokenApi for callers. Each sign-in method sends the credentials with a device id and maps
 * the returned ApiUser through Self.createFrom. The token, logout and account-cancel calls pass
 * the API result through unchanged. No state is held beyond the injected API, and a request is
 * only sent once the returned Observable is subscribed.
 */
package com.dalvebex.model.auth;

import com.dalvebex.model.BooleanResult;
import com.dalvebex.model.user_info.types.Self;

import javax.inject.Inject;

import rx.Observable;

public class AuthRepo {

    private final TokenApi mTokenApi;

    @Inject
    AuthRepo(TokenApi tokenApi) {
        mTokenApi = tokenApi;
    }

    public Observable<TZToken> token() {
        return mTokenApi.token();
    }

    /**
     * passwordMd5 is sent as the form field "password" exactly as given; no hashing happens here.
     */
    public Observable<Self> login(String phone, String passwordMd5, String captcha, String shumeiDeviceId) {
        return mTokenApi.authWithPhone(phone, passwordMd5, captcha, shumeiDeviceId)
                .map(Self::createFrom);
    }

    public Observable<Self> loginWithQQ(String token, String openId, String shumeiDeviceId) {
        return mTokenApi.qqToken(token, openId, shumeiDeviceId)
                .map(Self::createFrom);
    }

    public Observable<Self> loginWithWeibo(String token, String shumeiDeviceId) {
        return mTokenApi.weiboToken(token, shumeiDeviceId)
                .map(Self::createFrom);
    }

    public Observable<Self> loginWithWx(String wxCode, String shumeiDeviceId) {
        return mTokenApi.wxToken(wxCode, shumeiDeviceId)
                .map(Self::createFrom);
    }

    /**
     * The token becomes a path segment of the DELETE request, and the response is passed on
     * untyped.
     */
    public Observable<Object> logout(String token) {
        return mTokenApi.deleteToken(token);
    }

    public Observable<Self> loginAuthVerify(String token, String shumeiDeviceId) {
        return mTokenApi.loginAuthVerify(token, shumeiDeviceId).map(Self::createFrom);
    }

    public Observable<BooleanResult> logoutAccount(String reason){
        return  mTokenApi.logoutAccount(reason);
    }
}
