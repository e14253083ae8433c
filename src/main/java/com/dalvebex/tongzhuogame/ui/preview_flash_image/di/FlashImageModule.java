/*
 * Binds PreviewFlashImageContract to PreviewFlashImagePresenter, so anything that asks for the
 * contract gets the presenter, with one instance kept per owning component.
 */
package com.dalvebex.tongzhuogame.ui.preview_flash_image.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.PreviewFlashImagePresenter;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.mvp.PreviewFlashImageContract;

import dagger.Module;
import dagger.Provides;

@Module
public class FlashImageModule {

    @PerActivity
    @Provides
    PreviewFlashImageContract provideContract(PreviewFlashImagePresenter presenter) {
        return presenter;
    }
}
