/*
 * Shows a gift's animated picture filling this view, then hides it after three seconds or when
 * loading fails. play makes the view visible, gives the image a controller that starts the
 * animation as soon as it loads, and schedules stop. stop halts any running animation, drops the
 * controller and hides the view. isIdle reports whether a gift is currently showing.
 */
package com.dalvebex.tongzhuogame.utils.widget.giftanim;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/** Plays a gift's animated picture (GIF/WebP) over the screen once, then clears it. */
public class GiftAnimationView extends FrameLayout {

    private static final long PLAY_MS = 3000L;
    private final SimpleDraweeView image;
    private boolean playing;

    public GiftAnimationView(Context context) {
        this(context, null);
    }

    public GiftAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new SimpleDraweeView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isIdle() {
        return !playing;
    }

    /** received mirrors the animation (it comes from the other side). */
    public void play(String url, boolean received) {
        playing = true;
        setVisibility(VISIBLE);
        // The scale is set on every play, so a sent gift that follows a received one is not left
        // flipped.
        image.setScaleX(received ? -1f : 1f);
        image.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setAutoPlayAnimations(true)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        stop();
                    }
                })
                .build());
        // stop is scheduled whether or not loading succeeds. If onFailure has already stopped the
        // view, this later call finds no controller and just hides it again.
        postDelayed(this::stop, PLAY_MS);
    }

    public void stop() {
        if (image.getController() != null) {
            Animatable animatable = image.getController().getAnimatable();
            if (animatable != null) {
                animatable.stop();
            }
        }
        // Dropping the controller leaves the view empty until the next play sets one.
        image.setController(null);
        playing = false;
        setVisibility(GONE);
    }
}
