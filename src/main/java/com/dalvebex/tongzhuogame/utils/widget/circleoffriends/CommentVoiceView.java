/*
 * Shows a voice clip's length as seconds followed by a double quote. Between startAnim and
 * stopAnim it fades to half opacity and back in a loop.
 */
package com.dalvebex.tongzhuogame.utils.widget.circleoffriends;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A voice bubble showing its length; while playing it pulses. */
public class CommentVoiceView extends TextView {

    private boolean playing;

    public CommentVoiceView(Context context) {
        this(context, null);
    }

    public CommentVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int seconds) {
        // For example, 12 shows as 12" on the bubble.
        setText(seconds + "\"");
    }

    public boolean isPlaying() {
        return playing;
    }

    public void startAnim() {
        playing = true;
        // Each 400 ms fade resets alpha to 1 and starts the next fade only while playing is still
        // true. stopAnim clears that flag and cancels the fade, so the loop ends.
        animate().alpha(0.5f).setDuration(400).withEndAction(() -> {
            setAlpha(1f);
            if (playing) {
                startAnim();
            }
        }).start();
    }

    public void stopAnim() {
        playing = false;
        animate().cancel();
        setAlpha(1f);
    }
}
