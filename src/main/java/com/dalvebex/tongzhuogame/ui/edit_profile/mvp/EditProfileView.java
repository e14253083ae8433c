/*
 * Declares the callbacks an edit-profile presenter uses to update the screen: the user's own info,
 * tags, the picked location, uploaded images given as both remote URL and local file path, the new
 * username, and hints for failed uploads, sensitive or illegal text, needed first coins and too
 * few beans.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile.mvp;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.user_info.FirstCoinInfo;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.model.user_info.types.UserTags;
import com.dalvebex.tongzhuogame.ui.edit_profile.location.LocationInfo;

public interface EditProfileView extends MvpView {

    void showSelfInfo(Self self);

    void showState(String state);

    void showTags(UserTags tags);

    void showAvatar(String url, String filepath);

    void addFeatureImage(String url, String filepath);

    void resetAvatarUploading();

    void showUploadImageFail();

    void onLocationPicked(LocationInfo location);

    void onUsernameUpdated(String username);

    void showSensitiveContentHint();

    void showSignatureIllegal();

    void showFirstCoinDialog(FirstCoinInfo firstCoinInfo);

    /** A change that costs coins was refused. */
    void onNeedFirstCoin();

    void showBeanNotEnoughDialog();

    void refreshNickname();

    void refreshGender();
}
