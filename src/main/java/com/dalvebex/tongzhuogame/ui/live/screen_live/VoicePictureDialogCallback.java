/*
 * Forwards picture-dialog events to the fragment. It opens the picture chooser, pauses the
 * fragment's player, or turns the selected path into a Uri with Uri.parse before handing it over.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import android.net.Uri;

import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.SelectPictureDialog;

class VoicePictureDialogCallback implements SelectPictureDialog.Callback {
    final ScreenLiveVoiceFragment voiceFragment;

    VoicePictureDialogCallback(ScreenLiveVoiceFragment voiceFragment) {
        this.voiceFragment = voiceFragment;
    }

    @Override
    public void onChoosePicture() {
        voiceFragment.showPictureChooser();
    }

    @Override
    public void onPauseVideo() {
        voiceFragment.player.pauseVideo();
    }

    @Override
    public void onPictureSelected(String filePath) {

        voiceFragment.onPictureSelected(Uri.parse(filePath));
    }
}
