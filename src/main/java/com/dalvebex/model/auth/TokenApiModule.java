package com.dalvebex.model.auth;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import l.l0.a_2;
import l.z;

import p.n_2;
import p.q.a.i_2;

import r.a.c_2;

@Module
public class TokenApiModule {

    @Provides
    TokenApi provideTokenService(n_2 retrofit) {
        return retrofit.a(TokenApi.class);
    }

    @Provides
    WxApi provideWxApi(Gson gson) {
        z client = new z.b_2()
                .a(new a_2(message -> c_2.a("OkHttp: " + redact(message), new Object[0])).a(a_2.a_3.BODY))
                .a();
        return new n_2.b_2()
                .a("https://api.weixin.qq.com")
                .a(client)
                .a(p.r.a.a_2.a(gson))
                .a(i_2.a())
                .a()
                .a(WxApi.class);
    }

    // Masks the app secret and tokens before an HTTP log line is written.
    private static String redact(String message) {
        // Null messages pass through unchanged.
        if (message == null) {
            return null;
        }
        // For example, "secret=abc&code=1" becomes "secret=***&code=1".
        return message.replaceAll(
                "((?:secret|access_token|refresh_token)\"?\\s*[=:]\\s*\"?)[^&\"\\s,}]*", "$1***");
    }
}
