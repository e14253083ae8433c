/*
 * Dagger module that supplies VipApi by asking the injected Retrofit to implement that interface.
 */
package com.dalvebex.model.vip;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class VipApiModule {

    @Provides
    VipApi provideVipApi(Retrofit retrofit) {
        return retrofit.create(VipApi.class);
    }
}
