/*
 * Offers two rows, one for taking a photo and one for choosing a picture, with the confirm button
 * hidden, and forwards each choice to whichever of two listener types has been set. Each row
 * dismisses the dialog before notifying. Either listener, both or neither may be present, so every
 * call is null-checked. The video argument from newInstance only decides whether a Callback also
 * gets onPauseVideo after a tap on the photo row.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.dialog;

import android.os.Bundle;
import android.view.View;

import com.dalvebex.model.common.CommonApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

/**
 * Choosing the room's picture: take a photo or pick one. Two kinds of hosts listen: the voice
 * host page (Callback) and the voice rooms (SelectPictureCallback).
 */
public class SelectPictureDialog extends SimpleLiveDialog {

    public interface Callback {
        void onChoosePicture();

        void onPauseVideo();

        void onPictureSelected(String filePath);
    }

    public interface SelectPictureCallback {
        void onTakePhoto();

        void onPictureSelected(String filePath);

        void onDismiss();
    }

    @Inject
    CommonApi commonApi;

    private Callback callback;
    private SelectPictureCallback selectCallback;

    public static SelectPictureDialog newInstance(boolean video) {
        Bundle args = new Bundle();
        args.putBoolean("video", video);
        SelectPictureDialog dialog = new SelectPictureDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * This is an overload rather than a replacement: setting a SelectPictureCallback leaves any
     * Callback in place, and both are notified.
     */
    public void setCallback(SelectPictureCallback callback) {
        selectCallback = callback;
    }

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = componentOf(getActivity());
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    protected void bind(View view) {
        setTitle(getString(R.string.live_picture_title));
        hideConfirm();
        addRow(getString(R.string.live_picture_take), v -> {
            dismissSafely();
            if (selectCallback != null) {
                selectCallback.onTakePhoto();
            }
            // The argument is read only when callback is non-null; for example, newInstance(true)
            // with a Callback set yields onPauseVideo, while newInstance(false) does not.
            if (callback != null && getArguments().getBoolean("video")) {
                callback.onPauseVideo();
            }
        });
        addRow(getString(R.string.live_picture_choose), v -> {
            dismissSafely();
            if (callback != null) {
                callback.onChoosePicture();
            }
            if (selectCallback != null) {
                selectCallback.onTakePhoto();
            }
        });
    }

    @Override
    protected void onCancelClick() {
        // Only SelectPictureCallback has a dismiss hook, so a Callback listener hears nothing on
        // cancel.
        if (selectCallback != null) {
            selectCallback.onDismiss();
        }
    }
}
