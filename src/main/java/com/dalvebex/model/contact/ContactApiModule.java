/*
 * Supplies ContactApi to Dagger by having the injected Retrofit build an implementation of the
 * interface.
 */
package com.dalvebex.model.contact;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class ContactApiModule {

    @Provides
    ContactApi provideContactApi(Retrofit retrofit) {
        return retrofit.create(ContactApi.class);
    }
}
