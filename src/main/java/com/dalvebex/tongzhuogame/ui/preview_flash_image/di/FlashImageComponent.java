/*
 * Dagger component for the flash-image preview screen, layered on the bindings of
 * ApplicationComponent. It fills the injected fields of the preview activity and fragment, and it
 * hands out the contract that FlashImageModule binds to PreviewFlashImagePresenter. @PerActivity
 * keeps one instance of that binding for each component instance.
 */
package com.dalvebex.tongzhuogame.ui.preview_flash_image.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.PreviewFlashImageActivity;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.PreviewFlashImageFragment;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.mvp.PreviewFlashImageContract;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = FlashImageModule.class)
public interface FlashImageComponent {

    void inject(PreviewFlashImageActivity activity);

    void inject(PreviewFlashImageFragment fragment);

    PreviewFlashImageContract presenter();
}
