/*
 * Builds a component that injects StatisticRepo into TrackBroadcastReceiver, taking it from the
 * ApplicationComponent. The builder must be given that component before build is called.
 */
package com.dalvebex.tongzhuogame.statistic;

import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerTrackBroadcastReceiver_TrackBroadcastReceiverComponent
    implements TrackBroadcastReceiver.TrackBroadcastReceiverComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerTrackBroadcastReceiver_TrackBroadcastReceiverComponent(Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TrackBroadcastReceiver receiver) {
    // Fetched from the application component on every inject. A null result throws
    // NullPointerException with this message.
    receiver.mStatisticRepo = Preconditions.checkNotNull(applicationComponent.statisticRepo(),
        "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public TrackBroadcastReceiver.TrackBroadcastReceiverComponent build() {
      // Calling build without applicationComponent throws IllegalStateException naming the missing
      // type.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTrackBroadcastReceiver_TrackBroadcastReceiverComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Passing null throws here at once, while never calling this setter is caught later, in
      // build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
