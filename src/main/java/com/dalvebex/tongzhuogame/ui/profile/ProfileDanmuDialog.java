/*
 * Full-width dialog that shows a greeting picture, falling back to the avatar URL when no picture
 * was given, and plays the voice URL when there is one. A tap anywhere on the root view dismisses
 * it. release frees the MediaPlayer, and it is also the cleanup path when setting up playback
 * throws. The arguments come only from newInstance, and initView reads them back under the same
 * keys.
 */
package com.dalvebex.tongzhuogame.ui.profile;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.profile.di.ProfileComponent;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * The greeting a user sent with a visit: a picture, or a voice played under the sender's avatar.
 * A tap closes it.
 */
public class ProfileDanmuDialog extends BaseDialogFragment {

    @Inject
    OkHttpClient okHttpClient;

    private MediaPlayer player;

    /**
     * imageUrl and voiceUrl may be null or empty; initView treats both cases the same way.
     */
    public static ProfileDanmuDialog newInstance(String imageUrl, String voiceUrl, String avatarUrl) {
        Bundle args = new Bundle();
        args.putString("img_url", imageUrl);
        args.putString("voice_url", voiceUrl);
        args.putString("avatar_url", avatarUrl);
        ProfileDanmuDialog dialog = new ProfileDanmuDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_profile_danmu;
    }

    @Override
    protected void injectDependencies() {
        // Needs a host whose component lookup yields a ProfileComponent, which ProfileActivity
        // provides.
        getComponent(ProfileComponent.class).injectDanmuDialog(this);
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void initView(View view) {
        String image = getArguments().getString("img_url");
        String voice = getArguments().getString("voice_url");
        ((SimpleDraweeView) view.findViewById(R.id.mImage))
                .setImageURI(TextUtils.isEmpty(image) ? getArguments().getString("avatar_url") : image);
        // dismissAllowingStateLoss lets the tap close the dialog even after the host's state has
        // been saved.
        view.setOnClickListener(v -> dismissAllowingStateLoss());
        if (!TextUtils.isEmpty(voice)) {
            // A new player is made for each initView; release clears the field afterwards.
            player = new MediaPlayer();
            try {
                player.setDataSource(voice);
                // prepareAsync returns at once, so playback starts only when the prepared callback
                // fires.
                player.setOnPreparedListener(MediaPlayer::start);
                player.prepareAsync();
            } catch (Exception e) {
                // A bad data source leaves no half-set player behind: the field is nulled, and the
                // dialog still shows its image.
                release();
            }
        }
    }

    @Override
    protected void release() {
        // The null check makes repeat calls do nothing, and it also covers a dialog that had no
        // voice.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
