/*
 * Manages the flash image preview screen: it marks a chat message's flash image as expired, and it
 * reports screenshots taken while an image is shown. expireMessage looks up the message by uid and
 * reads its "tz_data" JSON into a FlashImageInfo. It passes that through
 * FlashImageInfo.markExpired, sets the result back on the message and stores it through the same
 * ChatMessageRepo. saveFlashImage links a screenshot listener to this presenter's subscriptions.
 * getEventBus hands the injected bus to BasePresenter.
 */
package com.dalvebex.tongzhuogame.ui.preview_flash_image;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.dalvebex.common.di.PerActivity;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.flashimage.FlashImageInfo;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.helper.ScreenshotHelper;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.mvp.FlashImageView;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.mvp.PreviewFlashImageContract;

import im.ChatMessageRepo;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.schedulers.Schedulers;

@PerActivity
public class PreviewFlashImagePresenter extends BasePresenter<FlashImageView> implements PreviewFlashImageContract {

    private final EventBus eventBus;
    private final Gson gson;
    private final ChatMessageRepo imClient;

    @Inject
    PreviewFlashImagePresenter(EventBus eventBus, Gson gson, ChatMessageRepo imClient) {
        this.eventBus = eventBus;
        this.gson = gson;
        this.imClient = imClient;
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void expireMessage(String uid) {
        // An unknown uid returns early, so nothing is parsed or written.
        EMMessage message = imClient.getMessage2(uid);
        if (message == null) {
            return;
        }
        // A missing attribute falls back to "{}", so Gson still has JSON to parse.
        String jsonData = message.getStringAttribute("tz_data", "{}");
        FlashImageInfo flashImageInfo = gson.fromJson(jsonData, FlashImageInfo.class);
        JSONObject jsonObject = null;
        try {
            // The marked info is serialized with Gson and reparsed into an org.json JSONObject,
            // which is the type handed to setAttribute below.
            jsonObject = new JSONObject(gson.toJson(FlashImageInfo.markExpired(flashImageInfo), FlashImageInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("tz_data", jsonObject);
        // Writes the modified message back through the repo that supplied it.
        imClient.updateMessage2(message);
    }

    @Override
    public void saveFlashImage(Activity activity, String imageUrl) {
        // Each emission of ScreenshotHelper.observe sends a screenshot notice for this imageUrl.
        // Subscription happens on the io scheduler, and errors go to IgnoreErrorProcessor.
        // addSubscription registers the result with the base presenter.
        addSubscription(ScreenshotHelper.observe(activity)
                .subscribeOn(Schedulers.io())
                .subscribe(o -> imClient.sendScreenShot(imageUrl), RxUtils.IgnoreErrorProcessor));
    }
}
