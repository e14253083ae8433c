/*
 * Routes an activity result to the matching EditProfileFragment handler by request code. Returns
 * true when a handler ran and false otherwise.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile;

import android.app.Activity;
import android.content.Intent;

import onactivityresult.internal.IOnActivityResult;

/**
 * The type bound lets one router instance serve EditProfileFragment and any subclass of it.
 */
public class EditProfileFragment$$OnActivityResult<T extends EditProfileFragment> implements IOnActivityResult<T> {
    public EditProfileFragment$$OnActivityResult() {
    }

    @Override
    public boolean onResult(T target, int requestCode, int resultCode, Intent data) {
        if(requestCode == com.dalvebex.tongzhuogame.ui.edit_profile.EditProfileFragment.REQUEST_CAMERA_EXTRA) {
            // For every code except REQUEST_EDIT_TAGS, a result other than RESULT_OK returns false
            // before its handler runs.
            if(resultCode != Activity.RESULT_OK) return false;
            target.onOpenCameraResult2(data);
            return true;
        } else if(requestCode == com.dalvebex.tongzhuogame.ui.edit_profile.EditProfileFragment.REQUEST_EDIT_TAGS) {
            // Tag edits reach the handler whatever the result code, so the tags reload even when
            // the user backs out.
            target.onEditTagsResult(data);
            return true;
        } else if(requestCode == com.dalvebex.tongzhuogame.ui.edit_profile.EditProfileFragment.REQUEST_OPEN_CAMERA) {
            if(resultCode != Activity.RESULT_OK) return false;
            target.onOpenCameraResult(data);
            return true;
        } else if(requestCode == com.dalvebex.tongzhuogame.ui.edit_profile.EditProfileFragment.REQUEST_REPLACE_FEATURE) {
            if(resultCode != Activity.RESULT_OK) return false;
            target.onReplaceFeatureResult(data);
            return true;
        } else if(requestCode == com.dalvebex.tongzhuogame.ui.edit_profile.EditProfileFragment.REQUEST_ADD_FEATURE) {
            if(resultCode != Activity.RESULT_OK) return false;
            target.onAddFeatureResult(data);
            return true;
        } else if(requestCode == com.dalvebex.tongzhuogame.ui.edit_profile.EditProfileFragment.REQUEST_SELECT_AVATAR) {
            if(resultCode != Activity.RESULT_OK) return false;
            target.onSelectAvatarResult(data);
            return true;
        }
        // Request codes not listed above are left unhandled.
        return false;
    }
}
