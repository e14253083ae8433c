/*
 * Supplies the two auth HTTP interfaces to Dagger. TokenApi comes from the injected Retrofit.
 * WxApi gets its own Retrofit and OkHttpClient, and that client's body-level log lines pass
 * through redact before they reach Timber.
 */
package com.dalvebex.model.auth;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import timber.log.Timber;

@Module
public class TokenApiModule {

    @Provides
    TokenApi provideTokenService(Retrofit retrofit) {
        return retrofit.create(TokenApi.class);
    }

    @Provides
    WxApi provideWxApi(Gson gson) {
        // BODY level logs request URLs with their query values as well as the response bodies,
        // which is why each line goes through redact first. Each call builds a new client.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor(message -> Timber.d("OkHttp: " + redact(message))).setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();
        return new Retrofit.Builder()
                // WeChat's sign-in server: the setting "tz.wx.url", by default the stand-in on this machine.
                .baseUrl(System.getProperty("tz.wx.url", "http://127.0.0.1:8080/"))
                .client(client)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(WxApi.class);
    }

    // Masks the app secret and tokens before an HTTP log line is written.
    private static String redact(String message) {
        // Keeps replaceAll from being called on a null message.
        if (message == null) {
            return null;
        }
        // The match is case-sensitive and works for both query and JSON forms. For example,
        // secret=xyz&code=1 becomes secret=***&code=1, and "access_token":"abc" becomes
        // "access_token":"***".
        return message.replaceAll(
                "((?:secret|access_token|refresh_token)\"?\\s*[=:]\\s*\"?)[^&\"\\s,}]*", "$1***");
    }
}
