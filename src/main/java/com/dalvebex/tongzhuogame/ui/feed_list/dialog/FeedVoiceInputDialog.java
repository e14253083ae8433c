/*
 * Voice comment recorder built on SuperFeedVoiceInputDialog. It writes to comment_voice.m4a in the
 * cache directory, shows the hint argument as its title, and passes the file path to an
 * OnVoiceSendListener only when the recorded time is positive.
 */
package com.dalvebex.tongzhuogame.ui.feed_list.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.feed.dialog.SuperFeedVoiceInputDialog;

import java.io.File;

/** Records a voice comment; a usable recording's file path goes to the listener. */
public class FeedVoiceInputDialog extends SuperFeedVoiceInputDialog {

    public interface OnVoiceSendListener {
        void onVoiceSend(String voicePath);
    }

    public static FeedVoiceInputDialog newInstance(String hint) {
        Bundle args = new Bundle();
        args.putString("hint", hint);
        FeedVoiceInputDialog dialog = new FeedVoiceInputDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnVoiceSendListener(OnVoiceSendListener listener) {
        setOnRecordFinishListener(time -> {
            // A time of 0 or below sends nothing.
            if (time > 0) {
                listener.onVoiceSend(outputFile().getPath());
            }
        });
    }

    @Override
    protected File outputFile() {
        // Each call returns the same path, so every recording reports the identical file location.
        return new File(getContext().getCacheDir(), "comment_voice.m4a");
    }

    @Override
    protected void initView(View view) {
        // The base setup runs first, so the title text is set after the inherited view setup.
        super.initView(view);
        ((TextView) view.findViewById(R.id.mTitleTv)).setText(getArguments().getString("hint"));
    }
}
