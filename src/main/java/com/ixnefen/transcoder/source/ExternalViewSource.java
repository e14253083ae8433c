/*
 * Puts a caller-supplied view inside the given container and reports the real input size passed
 * in, and destroyPreview removes that view again after the parent's teardown.
 */
package com.ixnefen.transcoder.source;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnefen.transcoder.CaptureParam;

public class ExternalViewSource extends ExternalVideoSource {

  private final View previewView;

  private final ViewGroup previewContainer;

  public ExternalViewSource(int width, int height, CaptureParam captureParam, int realInputWidth,
                            int realInputHeight, FrameLayout previewContainer,
                            View inputView) {
    super(width, height, captureParam);
    this.previewContainer = previewContainer;
    previewView = inputView;
    // -1 for both dimensions is MATCH_PARENT, so the view fills the container.
    this.previewContainer.addView(previewView, new FrameLayout.LayoutParams(-1,
        -1));
    mVideoInputWidth = realInputWidth;
    mVideoInputHeight = realInputHeight;
  }

  @Override
  public void destroyPreview(boolean notify) {
    super.destroyPreview(notify);
    previewContainer.removeView(previewView);
  }

}
