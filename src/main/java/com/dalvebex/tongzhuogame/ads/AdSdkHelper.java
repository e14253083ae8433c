/*
 * Initializes the ad mediation SDK once, on an Rx io thread, and exposes the ad manager
 * afterwards. initAsync schedules initSdk, which builds a GMAdConfig from string resources, the
 * app channel, the signed-in uid and the device's Android ID, then sets the static initialized
 * flag. getAdManager and isInitialized read that flag, so neither reports a usable SDK until the
 * background initialization has finished.
 */
package com.dalvebex.tongzhuogame.ads;

import android.content.Context;
import android.provider.Settings;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;

import rx.Observable;

import rx.schedulers.Schedulers;

public final class AdSdkHelper {

    /**
     * Set only after GMMediationAdSdk.initialize returns, so an exception there leaves it false
     * and a later call tries again.
     */
    private static boolean initialized = false;

    private AdSdkHelper() {
    }

    public static TTAdManager getAdManager() {
        // Returns null rather than touching TTAdSdk before initialization, so callers must
        // null-check the result.
        return initialized ? TTAdSdk.getAdManager() : null;
    }

    private static void initSdk(Context context) {
        if (!initialized && context != null) {
            GMMediationAdSdk.initialize(context, buildAdConfig(context));
            initialized = true;
        }
    }

    public static String getAndroidId(Context context) {
        String ANDROID_ID = null;
        // Any exception from the lookup is printed and swallowed, yielding null, which
        // buildAdConfig then passes on as the publisher device id.
        try {
            ANDROID_ID = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ANDROID_ID;
    }

    public static void initAsync(Context context) {
        Observable.just(context)
                .subscribeOn(Schedulers.io())
                .subscribe(i -> initSdk(context), RxUtils.IgnoreErrorProcessor);
    }


    private static GMAdConfig buildAdConfig(Context context) {
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        userInfoForSegment.setChannel(AppLike.getInstance().getChannel());
        // A uid of -1 leaves the user id unset, so segmentation then has only the channel.
        if (AppLike.selfUid() != -1) {
            userInfoForSegment.setUserId(String.valueOf(AppLike.selfUid()));
        }

        //setting the pangle parameters
        GMPangleOption.Builder pangleBuilder = new GMPangleOption.Builder();
        pangleBuilder.setIsUseTextureView(true)
                .setTitleBarTheme(1);
        // Notification display is enabled only for the "huawei" channel, matched exactly and
        // case-sensitively.
        if (AppLike.getInstance().getChannel().equals("huawei")) {
            pangleBuilder.setAllowShowNotify(true);
        }

        return new GMAdConfig.Builder()
                .setAppId(context.getResources().getString(R.string.toutiao_ad_id))
                .setAppName(context.getResources().getString(R.string.app_name))
                .setPublisherDid(getAndroidId(context))
                .setConfigUserInfoForSegment(userInfoForSegment)
                .setPangleOption((pangleBuilder.build()))
                .setDebug(!AppConfigModule.IS_RELEASE)
                .setPrivacyConfig(new GMPrivacyConfig() {
                    @Override
                    public boolean isCanUseLocation() {
                        // Denies the SDK location access; the other GMPrivacyConfig hooks keep
                        // their defaults.
                        return false;
                    }
                })
                .build();
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
