/*
 * A one-button dialog drives a MediaRecorder: the first tap starts recording into a cache file,
 * the second stops, reports the length and dismisses. Whether the recorder field is null is the
 * whole recording state, so every path that ends a take releases it and resets it to null.
 */
package com.dalvebex.tongzhuogame.ui.feed.dialog;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.tongzhuogame.R;

import java.io.File;

/**
 * Records a voice: the first tap starts, the second stops. The listener gets -1 when recording
 * starts, then the length in seconds, or 0 when nothing usable was recorded.
 */
public class SuperFeedVoiceInputDialog extends BaseDialogFragment {

    public interface OnRecordFinishListener {
        void onRecordFinish(int time);
    }

    private OnRecordFinishListener listener;
    private MediaRecorder recorder;
    private long startedAt;

    /** Where the voice of a super feed (superFeed) or of a voice card is kept. */
    public static File voiceFile(Context context, boolean superFeed) {
        return new File(context.getCacheDir(), superFeed ? "super_feed_voice.m4a" : "voice_card.m4a");
    }

    /** superFeed false: the voice read for a voice card. */
    public static SuperFeedVoiceInputDialog newInstance(boolean superFeed) {
        Bundle args = new Bundle();
        args.putBoolean("superFeed", superFeed);
        SuperFeedVoiceInputDialog dialog = new SuperFeedVoiceInputDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnRecordFinishListener(OnRecordFinishListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_voice_record;
    }

    /** Where this recording goes. */
    protected File outputFile() {
        // Missing arguments or a missing key fall back to the super-feed file.
        return voiceFile(getContext(), getArguments() == null || getArguments().getBoolean("superFeed", true));
    }

    @Override
    protected void initView(View view) {
        TextView record = view.findViewById(R.id.mRecord);
        record.setOnClickListener(v -> {
            if (recorder == null) {
                start();
                record.setText(R.string.s9_record_stop);
            } else {
                finish(stop());
            }
        });
    }

    private void start() {
        try {
            // MediaRecorder needs this order: source, format, encoder, output, prepare, start; a
            // setter out of order throws IllegalStateException.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(outputFile().getPath());
            recorder.prepare();
            recorder.start();
            startedAt = SystemClock.elapsedRealtime();
            notifyListener(-1);
        } catch (Exception e) {
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
            finish(0);
        }
    }

    private int stop() {
        // Whole seconds, truncated: 2,900 ms gives 2.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            seconds = 0;
        }
        recorder.release();
        recorder = null;
        return seconds;
    }

    /**
     * dismissAllowingStateLoss lets this run after the host has saved its state.
     */
    private void finish(int seconds) {
        notifyListener(seconds);
        dismissAllowingStateLoss();
    }

    private void notifyListener(int time) {
        if (listener != null) {
            listener.onRecordFinish(time);
        }
    }

    @Override
    protected void release() {
        if (recorder != null) {
            notifyListener(stop());
        }
    }
}
