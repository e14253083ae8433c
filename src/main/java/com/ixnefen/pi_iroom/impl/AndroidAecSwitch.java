/*
 * Forwards echo cancellation toggles to whatever Transcoder AndroidTranscoderImpl holds at call
 * time; with no transcoder the request is logged and dropped.
 */
package com.ixnefen.pi_iroom.impl;

import com.ixnefen.pi_iroom.api.AecController;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.transcoder.Transcoder;

public class AndroidAecSwitch implements AecController {
  private final Logger logger;
  private final AndroidTranscoderImpl transcoderHolder;

  public AndroidAecSwitch(Logger logger, AndroidTranscoderImpl transcoderHolder) {
    this.logger = logger;
    this.transcoderHolder = transcoderHolder;
  }

  @Override
  public void toggleAec(boolean enable, boolean enableAgc2, int audioMode) {
    // Fetched on every call, not cached, so a transcoder created after construction is still
    // reached.
    Transcoder transcoder = transcoderHolder.getTranscoder();
    if (transcoder == null) {
      logger.e("AndroidAecSwitch", "toggleAec when transcoder is null");
      return;
    }
    transcoder.toggleAec(enable, enableAgc2, audioMode);
  }

  @Override
  public void setInitAecStatus(boolean enable) {

  }

  @Override
  public boolean isAecEnabled() {
    return false;
  }
}
