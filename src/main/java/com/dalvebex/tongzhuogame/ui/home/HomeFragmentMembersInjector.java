/*
 * Fills seven package-private fields on HomeFragment from seven Providers, in the order they are
 * declared. Two field names differ from their Provider names: the LocationProvider lands in
 * locationHelper and the DeepLinkRouter in urlRouter. The injector holds only the Providers, so
 * every injectMembers call fetches values again. create is a static shortcut for the constructor.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.content.res.Resources;

import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.location.LocationProvider;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<LocationProvider> locationProviderProvider;
    private final Provider<DeepLinkRouter> deepLinkRouterProvider;
    private final Provider<ScreenLiveApi> screenLiveApiProvider;
    private final Provider<CommonApi> commonApiProvider;

    /**
     * The parameter order must match the order in which create passes the Providers.
     */
    public HomeFragmentMembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<Gson> gsonProvider,
            Provider<Resources> resourcesProvider,
            Provider<LocationProvider> locationProviderProvider,
            Provider<DeepLinkRouter> deepLinkRouterProvider,
            Provider<ScreenLiveApi> screenLiveApiProvider,
            Provider<CommonApi> commonApiProvider) {
        this.eventBusProvider = eventBusProvider;
        this.gsonProvider = gsonProvider;
        this.resourcesProvider = resourcesProvider;
        this.locationProviderProvider = locationProviderProvider;
        this.deepLinkRouterProvider = deepLinkRouterProvider;
        this.screenLiveApiProvider = screenLiveApiProvider;
        this.commonApiProvider = commonApiProvider;
    }

    public static MembersInjector<HomeFragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<Gson> gsonProvider,
            Provider<Resources> resourcesProvider,
            Provider<LocationProvider> locationProviderProvider,
            Provider<DeepLinkRouter> deepLinkRouterProvider,
            Provider<ScreenLiveApi> screenLiveApiProvider,
            Provider<CommonApi> commonApiProvider) {
        return new HomeFragmentMembersInjector(eventBusProvider, gsonProvider, resourcesProvider, locationProviderProvider, deepLinkRouterProvider, screenLiveApiProvider, commonApiProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        // Null is rejected before any Provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Values are fetched in declaration order, so a Provider that throws leaves the later
        // fields unset.
        instance.eventBus = eventBusProvider.get();
        instance.gson = gsonProvider.get();
        instance.resources = resourcesProvider.get();
        instance.locationHelper = locationProviderProvider.get();
        instance.urlRouter = deepLinkRouterProvider.get();
        instance.screenLiveApi = screenLiveApiProvider.get();
        instance.commonApi = commonApiProvider.get();
    }
}
