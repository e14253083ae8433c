/*
 * Every request goes through load, which applies the scheduler helper, registers the subscription
 * and calls the view only while it is attached. Errors always pass through NetErrorProcessor
 * first. Profile updates are wrapped in saved, so the returned Self is written to AppLike before
 * any view callback. Location picking and formatting send no request. Avatar upload chains an
 * image upload into an avatar update, while feature images are only uploaded one by one and saved
 * later as a list through updateFeatures.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile;

import android.text.TextUtils;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;
import com.dalvebex.tongzhuogame.ui.edit_profile.location.LocationInfo;
import com.dalvebex.tongzhuogame.ui.edit_profile.mvp.EditProfilePresenter;
import com.dalvebex.tongzhuogame.ui.edit_profile.mvp.EditProfileView;
import com.ishumei.smantifraud.SmAntiFraud;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;

/** Saves each edited field through UserRepo; the saved Self becomes the app's self info. */
public class EditProfilePresenterImpl extends BasePresenter<EditProfileView> implements EditProfilePresenter {

    private final EventBus eventBus;
    private final UserRepo userRepo;
    private final UserInfoApi userInfoApi;
    private final SelfInfoApi selfInfoApi;
    /**
     * Uploads an image file and yields its url; it serves both the avatar and feature images.
     */
    private final ProfileEditor profileEditor;

    @Inject
    EditProfilePresenterImpl(EventBus eventBus, UserRepo userRepo, UserInfoApi userInfoApi, SelfInfoApi selfInfoApi,
                             ProfileEditor profileEditor) {
        this.eventBus = eventBus;
        this.userRepo = userRepo;
        this.userInfoApi = userInfoApi;
        this.selfInfoApi = selfInfoApi;
        this.profileEditor = profileEditor;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /**
     * The attach check runs when each result arrives, not when the request starts, so a view
     * detached in the meantime gets no callback.
     */
    private <T> void load(Observable<T> request, Action1<T> onNext, Action1<Throwable> onError) {
        addSubscription(request.compose(RxUtils.rxSchedulerHelper()).subscribe(result -> {
            if (isViewAttached()) {
                onNext.call(result);
            }
        }, error -> {
            // Runs even with no view attached, so network errors are always handled.
            RxUtils.NetErrorProcessor.call(error);
            if (isViewAttached()) {
                onError.call(error);
            }
        }));
    }

    private Observable<Self> saved(Observable<Self> update) {
        // doOnNext runs before the subscriber, so AppLike holds the new Self by the time the view
        // is told.
        return update.doOnNext(self -> AppLike.getInstance().updateBasicInfo(self));
    }

    private static String deviceId() {
        return SmAntiFraud.getDeviceId();
    }

    @Override
    public void updateGender(int gender) {
        // Any failure, whatever its cause, reaches the view as onNeedFirstCoin.
        load(saved(userRepo.updateGender(AppLike.selfUid(), gender, deviceId(), AppLike.selfInfo().latest_location())),
                self -> getView().refreshGender(), error -> getView().onNeedFirstCoin());
    }

    /** The picker starts from the given place; the host asks for the new one. */
    @Override
    public void pickLocation(String country, String province, String city) {
        // No request is made: the place goes straight back to an attached view as a LocationInfo.
        if (isViewAttached()) {
            getView().onLocationPicked(new LocationInfo(country, province, city));
        }
    }

    @Override
    public void loadLocation(String country, String province, String city) {
        // Joins the non-empty parts with single spaces and skips any part already contained as a
        // substring: ("X", "Y", "Y") gives "X Y", and ("AB", "A", "C") gives "AB C".
        StringBuilder place = new StringBuilder();
        for (String part : new String[]{country, province, city}) {
            if (!TextUtils.isEmpty(part) && place.indexOf(part) < 0) {
                place.append(place.length() > 0 ? " " : "").append(part);
            }
        }
        if (isViewAttached()) {
            getView().showState(place.toString());
        }
    }

    @Override
    public void getUserTags(long uid) {
        // Errors in loading tags are ignored after the common network handling.
        load(userInfoApi.getUserTags(uid), tags -> getView().showTags(tags), RxUtils.IgnoreErrorProcessor);
    }

    @Override
    public void updateBirthday(String birthday) {
        // Success does nothing beyond saving, and errors are ignored.
        load(saved(userRepo.updateBirthday(AppLike.selfUid(), birthday, deviceId(), AppLike.selfInfo().latest_location())),
                RxUtils.idleAction(), RxUtils.IgnoreErrorProcessor);
    }

    @Override
    public void uploadAvatar(String path) {
        // Uploads first, then sets the avatar to the url; map turns the saved Self back into the
        // url, so the view gets both the url and the local path.
        load(profileEditor.uploadImage(path).flatMap(url -> saved(userRepo.updateAvatar(AppLike.selfUid(), url,
                deviceId(), AppLike.selfInfo().latest_location())).map(self -> url)),
                url -> getView().showAvatar(url, path), error -> {
                    // A failure in either step resets the uploading state before the failure is
                    // shown.
                    getView().resetAvatarUploading();
                    getView().showUploadImageFail();
                });
    }

    @Override
    public void uploadFeatureImage(String path) {
        // Only uploads; the url reaches the profile when updateFeatures sends the whole list.
        load(profileEditor.uploadImage(path), url -> getView().addFeatureImage(url, path),
                error -> getView().showUploadImageFail());
    }

    @Override
    public void updateFeatures(List<String> urls) {
        load(saved(userRepo.updateFeatureImages(AppLike.selfUid(), urls, deviceId(),
                AppLike.selfInfo().latest_location())), RxUtils.idleAction(), RxUtils.IgnoreErrorProcessor);
    }

    @Override
    public void updateUsername(String username) {
        // The view is given the exact name that was sent; any failure is shown as the
        // sensitive-content hint.
        load(saved(userRepo.updateUsername(AppLike.selfUid(), username, deviceId(), AppLike.selfInfo().latest_location())),
                self -> {
                    getView().refreshNickname();
                    getView().onUsernameUpdated(username);
                }, error -> getView().showSensitiveContentHint());
    }

    @Override
    public void getFirstCoinInfo() {
        // Any failure to fetch the info shows the not-enough-beans dialog.
        load(selfInfoApi.getFirstCoinInfo(), info -> getView().showFirstCoinDialog(info),
                error -> getView().showBeanNotEnoughDialog());
    }
}
