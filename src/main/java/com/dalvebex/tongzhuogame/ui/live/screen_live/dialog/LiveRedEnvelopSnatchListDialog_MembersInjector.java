/*
 * Sets a dialog's redEnvelopesApi from the provider given at creation; the static create and the
 * constructor build the same injector.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.dialog;

import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of LiveRedEnvelopSnatchListDialog.
 */
public final class LiveRedEnvelopSnatchListDialog_MembersInjector implements MembersInjector<LiveRedEnvelopSnatchListDialog> {
  private final Provider<RedEnvelopesApi> redEnvelopesApiProvider;

  public LiveRedEnvelopSnatchListDialog_MembersInjector(Provider<RedEnvelopesApi> redEnvelopesApiProvider) {
    this.redEnvelopesApiProvider = redEnvelopesApiProvider;
  }

  public static MembersInjector<LiveRedEnvelopSnatchListDialog> create(Provider<RedEnvelopesApi> redEnvelopesApiProvider) {
    return new LiveRedEnvelopSnatchListDialog_MembersInjector(redEnvelopesApiProvider);
  }

  @Override
  public void injectMembers(LiveRedEnvelopSnatchListDialog instance) {
    // A null dialog is rejected with NullPointerException before the provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.redEnvelopesApi = redEnvelopesApiProvider.get();
  }
}
