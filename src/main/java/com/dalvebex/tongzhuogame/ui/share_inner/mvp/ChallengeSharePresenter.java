/*
 * Declares the presenter side of sharing a ShareInnerInfo as a challenge, with a cite string, an
 * isMe flag and request cancellation.
 */
package com.dalvebex.tongzhuogame.ui.share_inner.mvp;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dalvebex.model.game_live.ShareInnerInfo;

public interface ChallengeSharePresenter extends MvpPresenter<ChallengeShareView> {

    void shareChallenge(ShareInnerInfo shareInnerInfo,String cite,boolean isMe);
    void cancelRequest();
}
