/*
 * Declares the requests an edit-profile screen makes of its presenter: changing gender, birthday,
 * username, location, avatar and feature pictures, and loading tags and first-coin info, with
 * results returned through EditProfileView.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile.mvp;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.List;

/** Saves the edited fields of the signed-in user's profile. */
public interface EditProfilePresenter extends MvpPresenter<EditProfileView> {

    void updateGender(int gender);

    void pickLocation(String country, String province, String city);

    void loadLocation(String country, String province, String city);

    void getUserTags(long uid);

    void updateBirthday(String birthday);

    void uploadAvatar(String path);

    void uploadFeatureImage(String path);

    void updateFeatures(List<String> urls);

    void updateUsername(String username);

    void getFirstCoinInfo();
}
