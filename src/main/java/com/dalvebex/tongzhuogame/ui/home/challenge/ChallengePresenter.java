/*
 * Presents the chat tab's list: loadConversations takes the chat repository's normal conversations
 * and gives each a display name and picture. It then sorts them by last message time and hands the
 * list to the attached view. Names come from blocking lookups, GroupRepo for groups and UserRepo
 * for one-to-one chats. A lookup that fails or yields nothing falls back to the raw conversation
 * id. The result is dropped if the view has detached by the time it arrives, and gson is set by
 * member injection after construction.
 */
package com.dalvebex.tongzhuogame.ui.home.challenge;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.dalvebex.common.di.PerActivity;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.challenge.LocationRepo;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.game_live.ScreenLiveRepo;
import com.dalvebex.model.group.GroupInfo;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.model.vip.ColorfulNameRepo;
import com.dalvebex.model.vip.VipRepo;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.home.challenge.contract.ChallengeContract;
import com.dalvebex.tongzhuogame.ui.home.challenge.helper.ChallengeMessageHelper;
import com.dalvebex.tongzhuogame.ui.home.challenge.model.ChallengeConversation;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.chat.helper.ImTaHelper;

import im.ChatMessageRepo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * Loads the user's chat conversations, the latest first, each under its user's or group's name.
 */
@PerActivity
public class ChallengePresenter extends BasePresenter<ChallengeContract.ChallengeView>
        implements ChallengeContract.ChallengeRules {

    /**
     * Filled in after the constructor returns, so it is still null while the constructor runs.
     */
    Gson gson;

    private final EventBus eventBus;
    private final ChatMessageRepo imProvider;
    private final UserRepo userRepo;
    private final GroupRepo groupRepo;

    @Inject
    ChallengePresenter(EventBus eventBus, ChatMessageRepo imProvider, ChallengeMessageHelper challengeSource,
                       LocationRepo locationRepo, UserRepo userRepo, VipRepo vipRepo,
                       ColorfulNameRepo colorfulNameRepo, GroupRepo groupRepo, ScreenLiveRepo screenLiveRepo,
                       ImTaHelper imTaHelper, CommonApi commonApi, Context context, ScreenLiveApi screenLiveApi) {
        this.eventBus = eventBus;
        this.imProvider = imProvider;
        this.userRepo = userRepo;
        this.groupRepo = groupRepo;
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void loadConversations() {
        // The map step does one blocking lookup per conversation, so the wait before the view gets
        // a list grows with the number of conversations. Errors anywhere in the chain go to
        // RxUtils.IgnoreErrorProcessor instead of showConversations, so a failed load gives the
        // view no list.
        addSubscription(imProvider.getNormalConversations()
                .map(map -> {
                    List<ChallengeConversation> list = new ArrayList<>();
                    // Only the map's values are used and its keys are ignored; an empty map yields
                    // an empty list, which is still passed to the view.
                    for (EMConversation conversation : map.values()) {
                        list.add(named(conversation));
                    }
                    // Comparing b to a sorts in descending order, so a conversation whose last
                    // message is at 2000 comes before one at 1000.
                    Collections.sort(list, (a, b) -> Long.compare(lastTime(b), lastTime(a)));
                    return list;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .filter(list -> isViewAttached())
                .subscribe(list -> getView().showConversations(list), RxUtils.IgnoreErrorProcessor));
    }

    /**
     * Picks the lookup by conversation kind. The call blocks the current thread until the lookup
     * emits a first value, completes or fails.
     */
    private ChallengeConversation named(EMConversation conversation) {
        String id = conversation.conversationId();
        if (conversation.isGroup()) {
            // The id goes in as a one-element array and only the first GroupInfo emitted is used.
            // An error becomes an empty stream, so firstOrDefault returns null instead of
            // throwing.
            GroupInfo group = groupRepo.refreshGroupInfo(new String[]{id})
                    .onErrorResumeNext(Observable.empty()).toBlocking().firstOrDefault(null);
            // Without a group, the id stands in as the name and the picture is null; for example,
            // a failed lookup of group "123" is listed as "123" with no icon.
            return new ChallengeConversation(conversation, group == null ? id : group.name(),
                    group == null ? null : group.icon_url());
        }
        return ofUser(conversation, userRepo);
    }

    /** A 1:1 conversation under its user's name (or remark) and picture; under its id when the user can't be had. */
    public static ChallengeConversation ofUser(EMConversation conversation, UserRepo userRepo) {
        String id = conversation.conversationId();
        // Long.parseLong throws NumberFormatException for a non-numeric id, and this happens
        // outside the onErrorResumeNext guard. Only errors from the user lookup itself turn into a
        // null user and the id fallback.
        UserInfoModel user = userRepo.otherUserInfo(Long.parseLong(id), false)
                .onErrorResumeNext(Observable.empty()).toBlocking().firstOrDefault(null);
        return new ChallengeConversation(conversation, user == null ? id : UserRepo.usernameOrRemark(user),
                user == null ? null : user.avatar_url());
    }

    /**
     * Returns 0 when there is no last message, which puts that conversation after every
     * conversation whose last message time is positive.
     */
    private static long lastTime(ChallengeConversation conversation) {
        EMMessage last = conversation.conversation().getLastMessage();
        return last == null ? 0 : last.getMsgTime();
    }
}
