/*
 * Fills the base dialog's title and text with the dress guide strings. It does not override
 * onConfirm, so its button only closes the dialog.
 */
package com.dalvebex.tongzhuogame.ui.home.dialog;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;

import javax.inject.Inject;

/**
 * The street's first-visit guide to dressing up.
 */
public class DressGuidWindowDialog extends SimpleTextDialog {

    @Inject
    DeepLinkRouter router;

    @Override
    protected void injectDependencies() {
        // Relies on the host exposing DiscoverComponent, which declares an inject overload for
        // this class.
        getComponent(DiscoverComponent.class).inject(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTitle.setText(R.string.dress_guide_title);
        mContent.setText(R.string.dress_guide_content);
    }
}
