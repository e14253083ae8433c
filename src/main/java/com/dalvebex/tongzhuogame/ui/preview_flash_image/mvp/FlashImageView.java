package com.dalvebex.tongzhuogame.ui.preview_flash_image.mvp;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The flash image screen; the presenter calls nothing on it.
 */
public interface FlashImageView extends MvpView {
}
