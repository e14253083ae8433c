/*
 * Pairs the view and presenter interfaces for in-app sharing. The presenter loads share info,
 * shares a ShareInnerInfo with a cite string and signals when sharing starts. The view shows
 * friends, loading, success, or an error given as a resource id.
 */
package com.dalvebex.tongzhuogame.ui.share_inner.mvp;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.game_live.ShareInnerInfo;
import com.dalvebex.tongzhuogame.ui.relationship.model.FriendInfo;

import java.util.List;

public interface ShareInnerContract {

    interface ShareInnerView extends MvpView {
        void showFriends(List<FriendInfo> userInfos);

        void showError(int resId);

        void showSuccess();

        void showLoading();

        void hideLoading();
    }

    interface ShareInnerPresenter extends MvpPresenter<ShareInnerView> {
        void loadShareInfo();

        void shareInfo(ShareInnerInfo shareInnerInfo, String cite);

        void onShareStarted();
    }
}
