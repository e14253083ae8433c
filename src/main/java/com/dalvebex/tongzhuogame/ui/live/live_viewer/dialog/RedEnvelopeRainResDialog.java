/*
 * Shows what a red-envelope rain gave the user: a loading text until a result is set, then the
 * envelope count and the coins. newInstance may pass null, and showResult can fill the result in
 * later. If it comes before the view exists, bind uses it; if it comes after, the text updates at
 * once.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.os.Bundle;
import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainResult;

/**
 * What the user caught in a red-envelope rain; the result may come after the dialog opened.
 */
public class RedEnvelopeRainResDialog extends SimpleLiveDialog {

    private RedenvelopeRainResult result;

    public static RedEnvelopeRainResDialog newInstance(RedenvelopeRainResult result) {
        RedEnvelopeRainResDialog dialog = new RedEnvelopeRainResDialog();
        dialog.result = result;
        dialog.setArguments(new Bundle());
        return dialog;
    }

    public void showResult(RedenvelopeRainResult result) {
        this.result = result;
        // Before the view is bound, setContent is not called, and bind will read the stored result
        // instead.
        if (getView() != null) {
            showResultText();
        }
    }

    @Override
    protected void bind(View view) {
        setTitle(getString(R.string.live_rain_title));
        showResultText();
    }

    private void showResultText() {
        setContent(result != null ? getString(R.string.live_rain_result, result.redenvelope_count(), result.bind_coins())
                : getString(R.string.live_loading));
    }
}
