/*
 * Shows a dialog holding one seek bar bound to the voice-call stream volume. The bar starts at the
 * current level and runs up to the stream's maximum.
 */
package com.dalvebex.tongzhuogame.ui.play_game;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.SeekBar;

/** Volume overlay shown while a game takes over the volume keys; it closes itself after 2 s. */
public class VoiceVolumeFragment extends DialogFragment {
    private static final int STREAM = AudioManager.STREAM_VOICE_CALL;

    public static VoiceVolumeFragment newInstance() {
        return new VoiceVolumeFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        SeekBar bar = new SeekBar(getContext());
        // Progress and volume use one scale, so a bar position maps straight to a volume index
        // with no conversion.
        bar.setMax(audio.getStreamMaxVolume(STREAM));
        bar.setProgress(audio.getStreamVolume(STREAM));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user write the volume. Flags 0 means no system volume UI
                // appears.
                if (fromUser) audio.setStreamVolume(STREAM, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(bar);
        // The dismiss is queued through the bar's handler. dismissAllowingStateLoss avoids the
        // exception a plain dismiss throws if the state was already saved by then.
        bar.postDelayed(this::dismissAllowingStateLoss, 2000);
        return dialog;
    }
}
