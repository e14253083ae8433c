/*
 * Dagger module whose one provider has Retrofit build the discussion group API from its interface.
 */
package com.dalvebex.model.discussion_group;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class DiscussionGroupApiModule {

    @Provides
    DiscussionGroupApi provideDiscussionGroupApi(Retrofit retrofit) {
        return retrofit.create(DiscussionGroupApi.class);
    }
}
