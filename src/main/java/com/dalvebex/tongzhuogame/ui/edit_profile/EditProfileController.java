package com.dalvebex.tongzhuogame.ui.edit_profile;

import com.dalvebex.tongzhuogame.ui.edit_profile.location.LocationInfo;

/** What EditProfileFragment asks of its host: the fields edited on their own. */
public interface EditProfileController {

    void editUsername();

    void editSignature(String signature);

    void editVoice();

    void updateLocation(LocationInfo location);

    /** The "complete your info" flow is done. */
    void prefectInfoSuccess();
}
