/*
 * Hosts the flash-image preview. It reads the image URL, message id and conversation id from the
 * launch intent and finishes at once if there is no URL; otherwise it adds the preview fragment
 * into the content view. It builds the Dagger component the fragment injects from, and hands back
 * presses to a listener the fragment registers.
 */
package com.dalvebex.tongzhuogame.ui.preview_flash_image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import com.jaeger.library.StatusBarUtil;
import com.dalvebex.common.di.HasComponent;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.di.DaggerPreviewFlashImageComponent;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.di.FlashImageComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PreviewFlashImageActivity extends BaseTZActivity implements HasComponent<FlashImageComponent> {

    String imageUrl;

    String messageId;

    String conversationId;

    @Inject
    EventBus eventBus;

    private FlashImageComponent component;

    private BackPressListener backListener;

    /**
     * Builds the launch intent; the extra keys must match the ones read in onCreate.
     */
    public static Intent getInstanse(Context context, String imageUrl, String messageId, String conversationId) {
        Intent intent = new Intent(context, PreviewFlashImageActivity.class);
        intent.putExtra("mImageUrl", imageUrl);
        intent.putExtra("mMessageId", messageId);
        intent.putExtra("mConversationId", conversationId);
        return intent;
    }

    @Override
    protected void initComponent() {
        // The fragment later fetches this component through getComponent, so it has to exist
        // before the fragment injects.
        component = DaggerPreviewFlashImageComponent.builder().applicationComponent(getApplicationComponent()).build();
        component.inject(this);
    }

    @Override
    protected void setImmersiveStatusBar() {
        StatusBarUtil.setTransparent(this);
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void onBackPressed() {
        // With a registered listener, the press is handed over entirely and the default finish
        // does not run.
        if (backListener != null) {
            backListener.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            imageUrl = intent.getStringExtra("mImageUrl");
            messageId = intent.getStringExtra("mMessageId");
            conversationId = intent.getStringExtra("mConversationId");
        }
        // A missing URL, whether from an absent extra or a null intent, closes the activity before
        // any fragment is added.
        if (imageUrl == null) {
            finish();
            return;
        }

        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // a fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, PreviewFlashImageFragment.newInstance(imageUrl, messageId, conversationId), "PreviewFlashImageFragment");
            safeCommit(transaction);
        }
    }

    public void setOnBackListener(BackPressListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public FlashImageComponent getComponent() {
        return component;
    }

    public interface BackPressListener {
        void onBackPressed();
    }
}
