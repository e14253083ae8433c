package com.dalvebex.tongzhuogame.helper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dalvebex.tongzhuogame.utils.widget.PulsatorLayout;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/** Room-mode rules (audio rooms: voice chat 2, party 3) and the speaking-pulse and audio helpers. */
public final class GiftModeUtils {

    private static final int MALE_COLOR = 0xFF4FA8FF;
    private static final int FEMALE_COLOR = 0xFFFF6FA8;
    private static final long PULSE_MS = 2000L;

    private GiftModeUtils() {
    }

    /** Voice-chat and party rooms carry audio only. */
    public static boolean isAudioMode(int mode) {
        return mode == 2 || mode == 3;
    }

    /** Voice-chat and party rooms use the gift panel with the whole receiving user. */
    public static boolean isNewGiftMode(int mode) {
        return mode == 2 || mode == 3;
    }

    private static int genderColor(int gender) {
        return gender == 2 ? FEMALE_COLOR : MALE_COLOR;
    }

    public static void setPulseColor(PulsatorLayout layout, int gender) {
        if (layout != null) {
            layout.setColor(genderColor(gender));
        }
    }

    /** Marks a seat's state icon with the gender colour; speaking shows it opaque. */
    public static void setGenderState(ImageView view, int gender, boolean speaking) {
        if (view == null) {
            return;
        }
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(genderColor(gender));
        view.setImageDrawable(dot);
        view.setAlpha(speaking ? 1f : 0.6f);
    }

    /** Pulses for two seconds, then stops and calls onEnd (if any). */
    public static Subscription startPulse(PulsatorLayout layout, Action0 onEnd) {
        layout.start();
        return Observable.timer(PULSE_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    layout.stop();
                    if (onEnd != null) {
                        onEnd.call();
                    }
                }, e -> layout.stop());
    }

    /** Pulses for two seconds and returns the layout's state icon (its first ImageView), if any. */
    public static ImageView pulse(PulsatorLayout layout, Action0 onEnd) {
        if (layout == null) {
            return null;
        }
        startPulse(layout, onEnd);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ImageView) {
                return (ImageView) child;
            }
        }
        return null;
    }

    /** A score for display: 12345 reads "1.2w" (ten-thousands), smaller ones as they are. */
    public static String formatScore(Context context, long score) {
        return score >= 10000 ? String.format(java.util.Locale.US, "%.1fw", score / 10000f) : String.valueOf(score);
    }

    public static byte[] mergeBytes(List<byte[]> chunks) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] chunk : chunks) {
            out.write(chunk, 0, chunk.length);
        }
        return out.toByteArray();
    }

    /** Wraps 16-bit PCM in a WAV header. */
    public static byte[] toWav(byte[] pcm, int sampleRate, int channels) {
        int byteRate = sampleRate * channels * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream(pcm.length + 44);
        writeAscii(out, "RIFF");
        writeInt(out, 36 + pcm.length);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, channels);
        writeInt(out, sampleRate);
        writeInt(out, byteRate);
        writeShort(out, channels * 2);
        writeShort(out, 16);
        writeAscii(out, "data");
        writeInt(out, pcm.length);
        out.write(pcm, 0, pcm.length);
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        for (int i = 0; i < s.length(); i++) {
            out.write(s.charAt(i));
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
    }
}
