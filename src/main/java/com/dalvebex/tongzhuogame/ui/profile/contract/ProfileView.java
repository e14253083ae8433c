/*
 * Lists the callbacks a presenter uses to push profile data, feed pages, relation state and status
 * changes into the screen. It is a Mosby MvpView, so a presenter reaches it only while it is
 * attached. There are separate calls for errors, empty data, completion, hiding loading, plain
 * messages and the guide, so an implementation updates each part of the screen on its own.
 */
package com.dalvebex.tongzhuogame.ui.profile.contract;

import android.util.Pair;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.model.feed.FeedsCount;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.user_info.CpUserInfo;
import com.dalvebex.model.user_info.UserFamilyInfo;
import com.dalvebex.model.user_info.UserRelationStatus;
import com.dalvebex.model.user_info.UserRelationshipListData;
import com.dalvebex.model.user_info.types.DressScoreData;
import com.dalvebex.model.user_info.types.FollowCountResult;
import com.dalvebex.model.user_info.types.GiftRankData;
import com.dalvebex.model.user_info.types.ResultLocation;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.model.user_info.types.UserTags;
import com.dalvebex.model.visitor.VisitorInfo;

import java.util.List;

public interface ProfileView extends MvpView {

    void showUserInfo(UserInfoModel userInfo);

    void showFollowState(boolean isFollowed);

    /**
     * Each feed page arrives with an android.util.Pair cursor: an Integer in first and a String in
     * second. showMoreFeeds takes the same shape.
     */
    void showFeeds(Pair<Integer, String> cursor, List<FeedInfo> feeds);

    void showMoreFeeds(Pair<Integer, String> cursor, List<FeedInfo> feeds);

    void showHeaderView();

    void showGames(List<GameInfo> gameInfos);

    void showRelationList(List<UserRelationshipListData> list);

    void showRelationStatus(UserRelationStatus userRelationStatus);

    void showLocation(ResultLocation resultLocation);

    void showVisitors(VisitorInfo visitorInfo);

    void showFeedsCount(FeedsCount feedsCount);

    void showCpUser(CpUserInfo cpUserInfo);

    void showError();

    void showNoData();

    void onComplete();

    /**
     * The result is a boxed Boolean, so unlike showFollowState it may be given null, and
     * implementations should not unbox it blindly.
     */
    void showDanmuResult(Boolean aBoolean);

    void showFollowCount(FollowCountResult followCount);

    void showDressScore(DressScoreData dressScore);

    void showUserTags(UserTags userTags);

    void showGuide();

    void showFamilyInfo(UserFamilyInfo userFamilyInfo);

    void showMessage(String message);

    void showGiftRank(List<GiftRankData> giftRankDatas);

    /**
     * Takes a single FeedInfo rather than a list, so one item can be updated without reloading the
     * page.
     */
    void refreshFeeds(FeedInfo item);

    void hideLoading();
}
