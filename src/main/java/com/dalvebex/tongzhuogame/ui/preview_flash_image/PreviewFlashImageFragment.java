/*
 * Shows a flash image that can be viewed only while the user holds a finger on it. The image first
 * appears blurred, and a press held for 300 ms loads the clear image. Once the clear image is
 * displayed, the fragment saves it through the presenter, marks it loaded and starts a four-second
 * countdown plus a progress ring. Lifting the finger, a cancelled touch, the back key or the end
 * of the progress all go through back, which expires the message only if the clear image was shown
 * and then closes the host activity.
 */
package com.dalvebex.tongzhuogame.ui.preview_flash_image;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.image.ImageUrlUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.helper.image.BlurTransformation;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.di.FlashImageComponent;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.mvp.FlashImageView;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.mvp.PreviewFlashImageContract;
import com.dalvebex.tongzhuogame.utils.widget.CircleProgressView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PreviewFlashImageFragment extends BaseFragment<FlashImageView, PreviewFlashImageContract>
        implements FlashImageView, PreviewFlashImageActivity.BackPressListener {

    String imageUrl;

    String messageId;

    @BindView(R.id.mFlashImage)
    SimpleDraweeView mFlashImage;

    @BindView(R.id.mGuide)
    LinearLayout mGuide;

    @BindView(R.id.mCountDownFl)
    FrameLayout mCountDownFl;

    @BindView(R.id.mProgress)
    CircleProgressView mProgress;

    @BindView(R.id.mCountDownTv)
    TextView mCountDownTv;

    @Inject
    EventBus eventBus;

    @Inject
    Resources resources;

    String conversationId;

    /**
     * Set once the clear image is on screen; it decides whether back expires the message.
     */
    private boolean imageLoaded;

    private void back() {
        if (imageLoaded) presenter.expireMessage(messageId); // 图片已加载展示过则使消息过期
        beforeFinish();
        getActivity().finish();
    }

    private void showCountDown() {
        mGuide.setVisibility(View.GONE);
        BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String s, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(s, imageInfo, animatable);
                presenter.saveFlashImage(getActivity(), conversationId);
                imageLoaded = true;
                mCountDownFl.setVisibility(View.VISIBLE);

                // When the progress ring completes, the viewer closes even if the finger is still
                // down.
                mProgress.startProgress(() -> back());

                // Ticks 0 to 3 at one-second intervals map to 4, 3, 2, 1, so the label reads 4s,
                // 3s, 2s, 1s, starting one second after the image appears.
                addSubscription(rx.Observable.interval(1L, TimeUnit.SECONDS)
                        .take(4)
                        .map(aLong -> 4L - aLong)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(aLong -> mCountDownTv.setText(String.valueOf(aLong) + "s"),
                        RxUtils.IgnoreErrorProcessor));
            }
        };

        // Loads the raw URL without blur, reusing the current controller so the clear image
        // replaces the blurred preview in place.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(imageUrl))
                .setOldController(mFlashImage.getController())
                .setAutoPlayAnimations(true)
                .setControllerListener(listener)
                .build();
        mFlashImage.setController(controller);
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // The initial request uses the formatted URL and a blur postprocessor, so the content
        // stays hidden until the user presses.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ImageUrlUtils.formatUrl(imageUrl)))
                .setPostprocessor(new BlurTransformation(getContext(), 25, 3))
                .build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setImageRequest(request)
                .setOldController(mFlashImage.getController())
                .build();
        mFlashImage.setController(controller);

        // Returning true consumes the press, so the view keeps receiving the later UP or CANCEL
        // events.
        mFlashImage.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // A release within 300 ms reaches back first and closes the viewer while
                    // imageLoaded is still false, so the message is not expired.
                    addSubscription(rx.Observable.timer(300L, TimeUnit.MILLISECONDS)
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(aLong -> showCountDown(), RxUtils.IgnoreErrorProcessor));
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    back();
                    break;
                }

                case MotionEvent.ACTION_CANCEL: {
                    back();
                    break;
                }
            }
            return true;
        });
    }

    @Override
    protected void injectDependencies() {
        // The component comes from the host activity, which must provide FlashImageComponent; the
        // presenter is taken from it after injection.
        FlashImageComponent component = getComponent(FlashImageComponent.class);
        component.inject(this);
        presenter = component.presenter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registering as the back listener routes the back key through back instead of the
        // activity's default.
        if (activity instanceof PreviewFlashImageActivity) {
            ((PreviewFlashImageActivity) activity).setOnBackListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        Bundle bundle = getArguments();
        imageUrl = bundle.getString("mImageUrl");
        messageId = bundle.getString("mMessageId");
        conversationId = bundle.getString("mConversationId");
    }

    public static PreviewFlashImageFragment newInstance(String imageUrl, String messageId, String conversationId) {
        PreviewFlashImageFragment fragment = new PreviewFlashImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mImageUrl", imageUrl);
        bundle.putString("mMessageId", messageId);
        bundle.putString("mConversationId", conversationId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_preview_flash_image;
    }
}
