/*
 * Defines what the flash image preview view may ask its presenter to do: expire a message and
 * watch for screenshots.
 */
package com.dalvebex.tongzhuogame.ui.preview_flash_image.mvp;

import android.app.Activity;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface PreviewFlashImageContract extends MvpPresenter<FlashImageView> {
    void expireMessage(String uid);
    void saveFlashImage(Activity activity, String imageUrl);
}
