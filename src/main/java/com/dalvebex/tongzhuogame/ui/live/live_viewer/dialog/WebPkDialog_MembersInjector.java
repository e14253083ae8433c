/*
 * Writes a DeepLinkRouter from its Dagger provider into a WebPkDialog's field, once per
 * injectMembers call. create just wraps the constructor.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of WebPkDialog.
 */
public final class WebPkDialog_MembersInjector implements MembersInjector<WebPkDialog> {
  private final Provider<DeepLinkRouter> deepLinkRouterProvider;

  public WebPkDialog_MembersInjector(Provider<DeepLinkRouter> deepLinkRouterProvider) {
    this.deepLinkRouterProvider = deepLinkRouterProvider;
  }

  public static MembersInjector<WebPkDialog> create(Provider<DeepLinkRouter> deepLinkRouterProvider) {
    return new WebPkDialog_MembersInjector(deepLinkRouterProvider);
  }

  @Override
  public void injectMembers(WebPkDialog instance) {
    // A null dialog is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The same provider serves every dialog injected by this instance.
    instance.deepLinkRouter = deepLinkRouterProvider.get();
  }
}
