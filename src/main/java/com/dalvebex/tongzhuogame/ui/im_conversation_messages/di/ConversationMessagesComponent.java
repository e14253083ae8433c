/*
 * Gives one conversation's screens, panels and call dialogs their fields. The values come from the
 * application component, the listed modules and IMConversationMessagesView. Because it extends
 * ChatComponent, it also injects the embedded chat fragment and gives out the chat presenter.
 * Under the PerActivity scope, each binding with that mark is made once for each instance of this
 * component. A panel therefore shares the screen's controller only when it is injected by the same
 * instance. EmoticonDialog, for example, injects itself only when its activity's component is of
 * this type.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.call.PayCallModule;
import com.dalvebex.model.collaboration.CollaborationModule;
import com.dalvebex.model.common.CommonApiModule;
import com.dalvebex.model.count_limit.CountLimitModule;
import com.dalvebex.model.fights.FightModule;
import com.dalvebex.model.game.GameModule;
import com.dalvebex.model.game.third_party.ThirdPartyGameModule;
import com.dalvebex.model.game_live.ScreenLiveModule;
import com.dalvebex.model.group.GroupModule;
import com.dalvebex.model.multimedia.MultiMediaApiModule;
import com.dalvebex.model.red_envelopes.RedEnvelopesApiModule;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesActivity;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesFragment;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMGuidFragment;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.controller.ConversationController;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.emotion.EmoticonDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.game.GameDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.gift.GiftDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.gift.GiftTabFragment;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.online.OnLineMembersDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.red_envelope.IMRedEnvelopeDialog;
import com.dalvebex.tongzhuogame.ui.live.chat_im.ChatIMListFragment;
import com.dalvebex.tongzhuogame.utils.widget.FirstCoinDialog;
import com.dalvebex.tongzhuogame.utils.widget.calldialog.FightCountDownDialog;
import com.dalvebex.tongzhuogame.utils.widget.calldialog.InCallingDialog;
import com.dalvebex.tongzhuogame.utils.widget.calldialog.ReceiveCallDialog;
import com.dalvebex.tongzhuogame.utils.widget.calldialog.SendCallDialog;

import dagger.Component;

/**
 * A conversation's screens, panels and dialogs; the module IMConversationMessagesView names the
 * conversation.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {IMConversationMessagesView.class,
        UserInfoModule.class, CommonApiModule.class, FightModule.class, VipApiModule.class, PayCallModule.class,
        CollaborationModule.class, MultiMediaApiModule.class, CountLimitModule.class, ThirdPartyGameModule.class,
        GameModule.class, GroupModule.class, RedEnvelopesApiModule.class, ScreenLiveModule.class})
public interface ConversationMessagesComponent extends ChatComponent {

    // Each inject method fills the @Inject fields of the given object from this component.
    void inject(IMConversationMessagesActivity activity);

    void inject(IMConversationMessagesFragment fragment);

    void inject(EmoticonDialog dialog);

    void inject(GiftDialog dialog);

    void inject(GameDialog dialog);

    void inject(FirstCoinDialog dialog);

    void inject(IMGuidFragment fragment);

    void inject(SendCallDialog dialog);

    void inject(ReceiveCallDialog dialog);

    void inject(InCallingDialog dialog);

    void inject(FightCountDownDialog dialog);

    void inject(OnLineMembersDialog dialog);

    void inject(IMRedEnvelopeDialog dialog);

    void inject(GiftTabFragment fragment);

    void inject(ChatIMListFragment fragment);

    // Returns the ImConversationMessagesHolder that the module binds. Repeated calls on one
    // component return the same instance, because the binding has the PerActivity mark.
    ConversationController getConversationController();
}
