/*
 * Binds the RelationshipPresenter interface to RelationshipPresenterImpl, returning the injected
 * implementation unchanged whenever the interface is requested.
 */
package com.dalvebex.tongzhuogame.ui.relationship.di;

import com.dalvebex.tongzhuogame.ui.relationship.RelationshipPresenterImpl;
import com.dalvebex.tongzhuogame.ui.relationship.mvp.contract.RelationshipPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class RelationshipModule {

    @Provides
    RelationshipPresenter provideRelationshipPresenter(RelationshipPresenterImpl presenter) {
        return presenter;
    }
}
