/*
 * Stacks two Fresco drawee views: a circle-cropped avatar inset by 6dp, with a full-size pendant
 * image over it that frames the avatar. The URL setters turn an empty string into a null URI,
 * which clears the image. start and stop reach the pendant controller's Animatable once one has
 * loaded.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalvebex.model.user_info.types.UserInfoModel;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/** A round avatar with its decoration (pendant) drawn over it; an animated pendant can be paused. */
public class PendantView extends FrameLayout {

    private final SimpleDraweeView avatar;
    private final SimpleDraweeView pendant;

    public PendantView(Context context) {
        this(context, null);
    }

    public PendantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatar = new SimpleDraweeView(context);
        avatar.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        pendant = new SimpleDraweeView(context);
        LayoutParams avatarParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 6dp in pixels, e.g. 18 px on a density-3 screen.
        int inset = (int) (6 * context.getResources().getDisplayMetrics().density);
        avatarParams.setMargins(inset, inset, inset, inset);
        addView(avatar, avatarParams);
        // Added after the avatar so it draws on top.
        addView(pendant, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageURI(String url) {
        // A null or empty URL clears the avatar instead of parsing an empty URI.
        avatar.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    public void setImageURI(Uri uri) {
        avatar.setImageURI(uri);
    }

    /** Shows the user's avatar and pendant. */
    public void setUserInfo(UserInfoModel user) {
        setImageURI(user.avatar_url());
        setPendantURI(user.pendant_decoration_url());
    }

    /** An empty URL removes the pendant. */
    public void setPendantURI(String url) {
        pendant.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    public void startPendantAnim() {
        // The controller or its Animatable is null until an animated image has loaded, so calls
        // made before then do nothing.
        Animatable animatable = pendant.getController() == null ? null : pendant.getController().getAnimatable();
        if (animatable != null) {
            animatable.start();
        }
    }

    public void stopPendantAnim() {
        Animatable animatable = pendant.getController() == null ? null : pendant.getController().getAnimatable();
        if (animatable != null) {
            animatable.stop();
        }
    }
}
