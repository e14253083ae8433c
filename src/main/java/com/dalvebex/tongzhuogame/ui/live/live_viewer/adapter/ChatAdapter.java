/*
 * Turns live-room socket messages into rows of a chat list. The delegate built in the constructor
 * maps each message's type string to one of ten view types, each tied to a layout, several of
 * which differ in party mode. convert first hides the achievement badge, then sends the row to a
 * bind method by view type; the default type is split again by message type in bindChatMessage.
 * Rows that show a styled sender call bindUserInfo, which sets the name and icon views and returns
 * the name padded with leading and trailing spaces; that string is prefixed to the content and
 * then made transparent by bindHighlightedText. Follow, share and invite taps go to the
 * ChatActionListener from setListener, and owner checks compare uids with LiveRoomHolder's current
 * room.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.dalvebex.common.utils.image.ImageUrlUtils;
import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.game_live.DanmuStyleInfo;
import com.dalvebex.model.game_live.PkRankData;
import com.dalvebex.model.gift.LuckyGift;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.VipUtils;
import com.dalvebex.tongzhuogame.helper.NameEffectUtils;
import com.dalvebex.tongzhuogame.helper.CpLevelUtils;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.live.LiveRoomHolder;
import com.dalvebex.tongzhuogame.ui.view_big_image.ViewBigImageActivity;
import com.dalvebex.tongzhuogame.utils.widget.IconSpan;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;
import com.dalvebex.tongzhuogame.ws.messages.FirstNotice;
import com.dalvebex.tongzhuogame.ws.messages.GiftData;
import com.dalvebex.tongzhuogame.ws.messages.OnlineData;
import com.dalvebex.tongzhuogame.ws.messages.PkUpdateData;
import com.dalvebex.tongzhuogame.ws.messages.ReceiveOpponentData;
import com.dalvebex.tongzhuogame.ws.messages.RedEnvelopesData;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainInfo;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainUser;
import com.dalvebex.tongzhuogame.ws.messages.RoomBasicInfo;
import com.dalvebex.tongzhuogame.ws.messages.RoomRewardData;
import com.dalvebex.tongzhuogame.ws.messages.SenderInfo;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import java.util.List;

/**
 * Adapter over WsMessage rows whose layout and binding are chosen per message type; bind methods
 * read the shared Gson, party-mode flag and listener.
 */
public class ChatAdapter extends BaseQuickAdapter<WsMessage, BaseViewHolder> {

    /**
     * View type ids used as keys between getItemType, registerItemType and the switch in convert;
     * each id must be registered with a layout or its rows cannot be inflated.
     */
    private static final int firstItemType = 1;
    private static final int defaultItemType = 2;
    private static final int followGuideItemType = 3;
    private static final int announcementItemType = 4;
    private static final int redEnvelopeItemType = 5;
    private static final int followerItemType = 6;
    private static final int roomWarningItemType = 7;
    private static final int shareGuideItemType = 8;
    private static final int roomDescriptionItemType = 9;
    private static final int redEnvelopeRainItemType = 10;

    /**
     * Fixed at construction; chooses party layouts for several view types and makes loadAvatar
     * skip avatar loading.
     */
    private boolean partyMode;
    /**
     * Used by bindTextChat and bindDanmu to re-read a message payload as a concrete type.
     */
    private Gson gson;
    /**
     * May be null; every call site checks it before forwarding a tap.
     */
    private ChatActionListener listener;

    /**
     * The data list is handed to the base adapter; the view type delegate and the layout
     * registrations must both be set up here, before any row is bound.
     */
    public ChatAdapter(@Nullable List<WsMessage> data, Gson gson, boolean isPartyMode) {
        super(data);
        this.partyMode = isPartyMode;
        this.gson = gson;
        setMultiTypeDelegate(new MultiTypeDelegate<WsMessage>() {
            @Override
            protected int getItemType(WsMessage entity) {
                // TextUtils.equals accepts a null type, so a message with no type skips every
                // branch and falls through to defaultItemType.
                if (TextUtils.equals(entity.getType(), "first")) {
                    return firstItemType;
                } else if (TextUtils.equals(entity.getType(), "follow_guide")) {
                    return followGuideItemType;
                } else if (TextUtils.equals(entity.getType(), "announcement")) {
                    return announcementItemType;
                } else if (TextUtils.equals(entity.getType(), "red_envelope_snatch")
                        || TextUtils.equals(entity.getType(), "red_envelope_new")
                        || TextUtils.equals(entity.getType(), "red_envelope_end")
                        || TextUtils.equals(entity.getType(), "redenvelope_rain_start")
                        ) {
                    return redEnvelopeItemType;
                } else if (TextUtils.equals(entity.getType(), "follower")
                        || TextUtils.equals(entity.getType(), "room_manager_update")) {
                    return followerItemType;
                } else if (TextUtils.equals(entity.getType(), "room_warning")) {
                    return roomWarningItemType;
                } else if (TextUtils.equals(entity.getType(), "share_guide")) {
                    return shareGuideItemType;
                } else if (TextUtils.equals(entity.getType(), "room_description_update")) {
                    return roomDescriptionItemType;
                } else if (TextUtils.equals(entity.getType(), "redenvelope_rain_announcement")) {
                    return redEnvelopeRainItemType;
                }
                return defaultItemType;
            }
        });
        // Red envelopes reuse the follow-notice layout, and the rain announcement always uses the
        // party follow-notice layout whatever partyMode is. Example: with partyMode true, a "chat"
        // message inflates item_live_party_chat; with it false, item_live_chat.
        getMultiTypeDelegate().registerItemType(firstItemType, R.layout.item_live_title_notice)
                .registerItemType(defaultItemType, partyMode ? R.layout.item_live_party_chat : R.layout.item_live_chat)
                .registerItemType(followGuideItemType, partyMode ? R.layout.item_live_party_follow_notice : R.layout.item_live_follow_notice)
                .registerItemType(announcementItemType, R.layout.item_announcement)
                .registerItemType(redEnvelopeItemType, partyMode ? R.layout.item_live_party_follow_notice : R.layout.item_live_follow_notice)
                .registerItemType(followerItemType, partyMode ? R.layout.publisher_live_party_chat_follow : R.layout.publisher_live_chat_follow)
                .registerItemType(roomWarningItemType, R.layout.item_live_warning_notice)
                .registerItemType(redEnvelopeRainItemType, R.layout.item_live_party_follow_notice)
                .registerItemType(shareGuideItemType, R.layout.item_live_share_notice)
                .registerItemType(roomDescriptionItemType, partyMode ? R.layout.item_live_party_chat_desc : R.layout.item_live_chat_desc);

    }

    /**
     * Binds one row by the view type the delegate assigned to it.
     */
    @Override
    protected void convert(BaseViewHolder helper, WsMessage item) {
        // Rows are recycled, so the badge is hidden for every row first; only bindUserInfo shows
        // it again. The null check covers layouts that have no badge view.
        SimpleDraweeView achievementTv = helper.getView(R.id.mAchievementTv);
        if (achievementTv != null) {
            achievementTv.setVisibility(View.GONE);
        }
        switch (helper.getItemViewType()) {
            case defaultItemType:
                bindChatMessage(helper, item);
                break;
            case firstItemType:
                bindFirstNotice(helper, item);
                break;
            case followGuideItemType:
                bindAddFriendClick(helper, item);
                break;
            case announcementItemType:
                bindContentText(helper, item);
                break;
            case redEnvelopeItemType:
                // The hash switch only selects case 0 when the string also equals the rain-start
                // type; any other red-envelope type leaves c at 65535 and goes to bindRedEnvelope.
                String type = item.getType();
                char c = 65535;
                switch (type.hashCode()) {
                    case -1821152363:
                        if (type.equals("redenvelope_rain_start")) {
                            c = 0;
                            break;
                        }
                        break;
                }
                switch (c) {
                    case 0:
                        bindRedEnvelopeRainSend(helper, item);
                        break;
                    default:
                        bindRedEnvelope(helper, item);
                        break;
                }
                break;
            case followerItemType:
                bindFollowGuide(helper, item);
                break;
            case roomWarningItemType:
                bindLinkText(helper, item);
                break;
            case shareGuideItemType:
                bindShareGuide(helper);
                break;
            case roomDescriptionItemType:
                bindRoomDescription(helper, item);
                break;
            case redEnvelopeRainItemType:
                bindRedEnvelopeRainSnatch(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Text depends on partyMode; a tap on the title only reaches the listener when one is set.
     */
    private void bindShareGuide(BaseViewHolder helper) {
        helper.setText(R.id.mLiveTitleTv, partyMode ? R.string.live_share_guide_notice_party : R.string.live_share_guide_notice);
        helper.getView(R.id.mLiveTitleTv).setOnClickListener(v -> {
            if (listener != null) {
                listener.onShareClick();
            }
        });
    }

    /**
     * Clears sender styling left by a recycled row. The name is made INVISIBLE so it keeps its
     * space, while the VIP and CP icons are removed with GONE; each view is checked for null
     * because not every layout has them.
     */
    private void hideUserInfo(BaseViewHolder holder) {
        View nameView = holder.getView(R.id.mUserName);
        if (nameView != null) {
            nameView.setVisibility(View.INVISIBLE);
        }

        ImageView vipIV = holder.getView(R.id.mVipIv);
        if (vipIV != null) {
            vipIV.setVisibility(View.GONE);
        }

        ImageView cpLevelIV = holder.getView(R.id.mCpLevel);
        if (cpLevelIV != null) {
            cpLevelIV.setVisibility(View.GONE);
        }
    }

    /**
     * Forces white text each time, because the same view may have been colored yellow by
     * bindManagerNotice or bindOwnerNotice when the row was last used.
     */
    private void setContentText(BaseViewHolder holder, CharSequence content) {
        TextView chatTV = holder.getView(R.id.mContentTv);
        chatTV.setTextColor(Color.parseColor("#FFFFFFFF"));
        chatTV.setText(content);
    }

    /**
     * Loads the sender avatar and wires a follow tap on the title that fires at most once per
     * bind.
     */
    private void bindAddFriendClick(BaseViewHolder holder, WsMessage<Text> item) {
        loadAvatar(holder, ImageUrlUtils.thumbnail(item.getSender_info().avatar_url(), DensityUtils.dp2px(30)));
        holder.getView(R.id.mLiveTitleTv).setOnClickListener(v -> {
            // The row is restyled as followed only for a logged-in user, but the listener is told
            // of the tap either way.
            if (AppLike.isLogin()) {
                holder.getView(R.id.mLiveTitleTv).setBackgroundResource(R.drawable.bg_live_chat_item);
                ((TextView) holder.getView(R.id.mLiveTitleTv)).setText(R.string.add_friend_followed);
            }
            if (listener != null) {
                listener.onFollowClick();
            }
            // Removing the click listener means later taps do nothing until the row is bound
            // again, which reattaches it.
            holder.getView(R.id.mLiveTitleTv).setOnClickListener(null);
        });
    }

    /**
     * Voice-chat notices are yellow, bold and enabled; all others are white, normal weight and
     * disabled, so enabled state can drive any state-based drawable of the title.
     */
    private void bindFirstNotice(BaseViewHolder helper, WsMessage<FirstNotice> item) {
        TextView titleTV = helper.getView(R.id.mLiveTitleTv);
        titleTV.setTextColor(item.getData().isVoiceChat() ? 0xFFFFE675 : 0xFFFFFFFF);
        titleTV.setTypeface(Typeface.defaultFromStyle(item.getData().isVoiceChat() ? Typeface.BOLD : Typeface.NORMAL));
        titleTV.setEnabled(item.getData().isVoiceChat());
        titleTV.setText(item.getData().text());
    }

    /**
     * Sets the warning text and makes the whole row open the chat room rule page in
     * DynamicActActivity.
     */
    private void bindLinkText(BaseViewHolder helper, WsMessage<Text> item) {
        ((TextView) helper.getView(R.id.mLiveTitleTv)).setText(item.getData().text());
        helper.getConvertView().setOnClickListener(v -> mContext.startActivity(DynamicActActivity.newIntent(mContext, WebUrls.chatRoomRuleUrl())));
    }


    /**
     * Registers child click and long-click ids so the base adapter reports avatar and content
     * taps, then picks a binder by message type.
     */
    private void bindChatMessage(BaseViewHolder holder, WsMessage item) {
        holder.addOnClickListener(R.id.mAvatar);
        holder.addOnClickListener(R.id.mContentTv);
        holder.addOnLongClickListener(R.id.mAvatar);
        holder.addOnLongClickListener(R.id.mContentTv);

        // A null type is turned into the empty string so the switch cannot throw; it, like any
        // unlisted type, lands in default and binds nothing beyond the listeners above.
        switch (item.getType() == null ? "" : item.getType()) {
            case "new_follow":
                bindMessageWithSuffix(holder, item, R.string.chat_follow_publisher_format);
                break;
            case "star":
                bindStar(holder, item);
                break;
            case "online":
                bindOnline(holder, item);
                break;
            case "chat":
                bindTextChat(holder, item);
                break;
            case "game_mode_start":
                // Mode-change notices pass an empty avatar, so bindOwnerNotice shows the room
                // owner's avatar.
                bindOwnerNotice(holder, mContext.getString(R.string.live_game_mode), "");
                break;
            case "game_mode_end":
                bindOwnerNotice(holder, mContext.getString(R.string.live_voice_mode), "");
                break;
            case "room_online_rewards":
                bindStarBoxReward(holder, item);
                break;
            case "opponent_change":
                bindOpponentChange(holder, item);
                break;
            case "voice_request":
                bindVoiceRequest(holder, item);
                break;
            case "voice_on":
                // Voice on and off notices show the sender's name and avatar instead of the
                // owner's.
                bindOwnerNotice(holder,
                        mContext.getString(R.string.live_has_in_voice, displayName(item.getSender_info().username())),
                        item.getSender_info().avatar_url());
                break;
            case "voice_off":
                bindOwnerNotice(holder,
                        mContext.getString(R.string.live_has_exit_voice, displayName(item.getSender_info().username())),
                        item.getSender_info().avatar_url());
                break;
            case "game_online":
                bindGameOnline(holder, item);
                break;
            // Gifts to one seat and to all seats share a binder that checks the type again to
            // choose the target name.
            case "directional_gift_text":
            case "directional_all_seat_gift_text":
                bindDirectionalGift(holder, item);
                break;
            case "room_gift_fight_new":
                bindRoomPkNew(holder, item);
                break;
            case "room_gift_fight_end":
                bindPkResult(holder, item);
                break;
            case "lucky_gift":
                bindLuckyGift(holder, item);
                break;
            case "all_seat_lucky_gift":
                bindAllSeatLuckyGift(holder, item);
                break;
            case "multi_lucky_gift":
                bindMultiLuckyGift(holder, item);
                break;
            case "party_room_danmu":
            case "party_room_danmu_whole":
                bindDanmu(holder, item);
                break;
            case "send_multi_lucky_gift":
                bindComboGift(holder, item);
                break;
            default:

                break;
        }
    }

    /**
     * Colors the whole gift message yellow and appends a combo count when above one. Example:
     * combo 3 appends " X3"; combo 1 appends nothing.
     */
    private void bindComboGift(BaseViewHolder holder, WsMessage<GiftData> item) {
        hideUserInfo(holder);
        loadAvatar(holder, ImageUrlUtils.thumbnail(item.getSender_info().avatar_url(), DensityUtils.dp2px(30)));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(item.getData().chat_message());
        // The span is INCLUSIVE_INCLUSIVE on a SpannableStringBuilder, so its end grows with text
        // appended later and the " X" suffix is colored too.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFE575")), 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        if (item.getData().combo() > 1) {
            spannableStringBuilder.append(" X").append(String.valueOf(item.getData().combo()));

        }
        setContentText(holder, spannableStringBuilder);
    }

    /**
     * Builds one yellow line naming the sender and gift, then each prize with its amount and
     * receiver. Example: prizes A (amount 2, to U1) and B (amount 1, to U2) add "AX2(U1)、B(U2)".
     */
    private void bindAllSeatLuckyGift(BaseViewHolder holder, WsMessage<GiftData> item) {
        hideUserInfo(holder);
        loadAvatar(holder, ImageUrlUtils.thumbnail(item.getSender_info().avatar_url(), DensityUtils.dp2px(30)));
        GiftData giftData = item.getData();
        StringBuilder builder = new StringBuilder(mContext.getString(R.string.all_seat_lucky_gift_chat_desc_text, displayName(item.getSender_info().username()), giftData.gift_name()));
        // A null or empty prize list leaves just the formatted header.
        if (giftData.all_seat_lucky_gift() != null && !giftData.all_seat_lucky_gift().isEmpty()) {
            for (int x = 0; x < giftData.all_seat_lucky_gift().size(); x++) {
                LuckyGift luckyGift = giftData.all_seat_lucky_gift().get(x);
                builder.append(luckyGift.gift_name());
                if (luckyGift.amount() > 1) {
                    builder.append('X').append(luckyGift.amount());
                }
                builder.append('(');
                builder.append(luckyGift.to_user().username());
                builder.append(')');
                // The separator goes between items only, never after the last.
                if (x < giftData.all_seat_lucky_gift().size() - 1) {
                    builder.append('、');
                }
            }
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(builder);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFE575")), 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        setContentText(holder, spannableStringBuilder);
    }

    /**
     * Builds sender name, a fixed "sent" text and the gift name, then a draw count when more than
     * one prize, then the prizes. Example: three prizes, the first with amount 2, produce
     * "...3连抽开出 AX2、B、C".
     */
    private void bindMultiLuckyGift(BaseViewHolder holder, WsMessage<GiftData> item) {
        hideUserInfo(holder);
        loadAvatar(holder, ImageUrlUtils.thumbnail(item.getSender_info().avatar_url(), DensityUtils.dp2px(30)));
        GiftData giftData = item.getData();
        StringBuilder builder = new StringBuilder(displayName(item.getSender_info().username()));
        builder.append("送出的")
                .append(giftData.gift_name());
        if (giftData.multi_lucky_gift() != null && !giftData.multi_lucky_gift().isEmpty()) {

            // A single prize gets no draw count, only the prize list.
            if (giftData.multi_lucky_gift().size() > 1) {
                builder.append(String.valueOf(giftData.multi_lucky_gift().size()))
                        .append("连抽");
            }
            builder.append("开出 ");
            for (int x = 0; x < giftData.multi_lucky_gift().size(); x++) {
                LuckyGift luckyGift = giftData.multi_lucky_gift().get(x);
                builder.append(luckyGift.gift_name());
                if (luckyGift.amount() > 1) {
                    builder.append('X').append(String.valueOf(luckyGift.amount()));
                }
                if (x < giftData.multi_lucky_gift().size() - 1) {
                    builder.append('、');
                }
            }
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(builder);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFE575")), 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        setContentText(holder, spannableStringBuilder);
    }

    /**
     * 聊天文字消息
     */
    private void bindTextChat(BaseViewHolder helper, WsMessage item) {
        // Avatar is loaded before the payload is parsed, so a parse failure still leaves this
        // row's avatar set.
        loadAvatar(helper, ImageUrlUtils.thumbnail(item.getSender_info().avatar_url(), DensityUtils.dp2px(30)));
        // Serialising the data and parsing it back turns whatever object this raw message holds
        // into a Text.
        Text text = gson.fromJson(gson.toJson(item.getData()), Text.class);
        // A missing sender CP block means level 0, which makes bindUserInfo hide the CP icon.
        int cpLevel;
        if (item.getSender_info() != null && item.getSender_info().cp_info() != null) {
            cpLevel = item.getSender_info().cp_info().love_level();
        } else {
            cpLevel = 0;
        }

        // is_vip is a nullable Boolean; null counts as not VIP.
        boolean isVip = item.getSender_info().is_vip() != null && item.getSender_info().is_vip();

        String name = displayName(item.getSender_info().username());
        // Returns the padded name; the chat format string is appended to it so the message text
        // starts after the badge and icons.
        String userName = bindUserInfo(
                helper,
                item.getSender_info().achievements(),
                item.getSender_info().username_effect(),
                name,
                item.getSender_info().vip_level(),
                item.getSender_info().username_cool(),
                item.getSender_info().username_gold(),
                cpLevel
        );
        String content = userName + mContext.getString(R.string.chat_text_format, text.text());
        bindHighlightedText(helper,
                userName,
                item.getSender_info().username_effect(),
                isVip,
                name,
                content);
    }

    /**
     * Same sender styling as a text chat, with a fixed star message in place of chat text.
     */
    private void bindStar(BaseViewHolder holder, WsMessage item) {
        loadAvatar(holder, ImageUrlUtils.thumbnail(item.getSender_info().avatar_url(), DensityUtils.dp2px(30)));
        boolean isVip = item.getSender_info().is_vip() != null && item.getSender_info().is_vip();
        String name = displayName(item.getSender_info().username());
        int cpLevel;
        if (item.getSender_info() != null && item.getSender_info().cp_info() != null) {
            cpLevel = item.getSender_info().cp_info().love_level();
        } else {
            cpLevel = 0;
        }
        String userName = bindUserInfo(
                holder,
                item.getSender_info().achievements(),
                item.getSender_info().username_effect(),
                name,
                item.getSender_info().vip_level(),
                item.getSender_info().username_cool(),
                item.getSender_info().username_gold(),
                cpLevel
        );
        String content = userName + mContext.getString(R.string.chat_star_format);
        bindHighlightedText(holder,
                userName,
                item.getSender_info().username_effect(),
                isVip,
                name,
                content);
    }

    /**
     * The joining user's avatar, name and styling come from the payload, not sender info; only the
     * CP level is read from sender info.
     */
    private void bindOnline(BaseViewHolder helper, WsMessage<OnlineData> item) {
        loadAvatar(helper, ImageUrlUtils.thumbnail(item.getData().avatar_url(), DensityUtils.dp2px(30)));
        boolean isVip = item.getData().is_vip() != null && item.getData().is_vip();
        String name = displayName(item.getData().username());
        int cpLevel;
        if (item.getSender_info() != null && item.getSender_info().cp_info() != null) {
            cpLevel = item.getSender_info().cp_info().love_level();
        } else {
            cpLevel = 0;
        }
        String userName = bindUserInfo(
                helper,
                item.getData().achievements(),
                item.getData().username_effect(),
                name,
                item.getData().vip_level(),
                item.getData().username_cool(),
                item.getData().username_gold(),
                cpLevel
        );
        int channelText = channelTextRes(item.getData().which_door()); // 进入的渠道
        String content;
        // 如果是房间推荐，则显示推荐人的昵称
        if (TextUtils.equals(item.getData().which_door(), "room_guide")) {
            String recommender_name = item.getData().recommend_username();
            content = TextUtils.isEmpty(recommender_name) ? mContext.getString(R.string.chat_online_format) : mContext.getString(channelText, recommender_name);
        } else {
            // Other channel strings are fetched without arguments.
            content = mContext.getString(channelText);
        }

        bindHighlightedText(helper,
                userName,
                item.getData().username_effect(),
                isVip,
                name,
                userName + content);

    }

    /**
     * Maps the entry channel to a string resource. Null, empty or unknown values all give
     * chat_online_format.
     */
    private int channelTextRes(String which_door) {
        if (TextUtils.isEmpty(which_door)) {
            return R.string.chat_online_format;
        }
        switch (which_door) {
            case "recommend":
                return R.string.chat_online_channel_recommend;
            case "charm_score":
                return R.string.chat_online_channel_charm_score;
            case "game_score":
                return R.string.chat_online_channel_game_score;
            case "street":
                return R.string.chat_online_channel_street;
            case "feed_following":
                return R.string.chat_online_channel_feed_following;
            case "feed_square":
                return R.string.chat_online_channel_feed_square;
            case "super_feed":
                return R.string.chat_online_channel_super_feed;
            case "share":
                return R.string.chat_online_channel_share;
            case "bubble":
                return R.string.chat_online_channel_bubble;
            case "room_guide":
                return R.string.chat_online_channel_guide;
            case "danmu":
                return R.string.chat_online_channel_danmu;
            default:
                return R.string.chat_online_format;
        }
    }

    /**
     * Owner notice naming the new opponent, shown with the opponent's avatar.
     */
    private void bindOpponentChange(BaseViewHolder holder, WsMessage<ReceiveOpponentData> item) {
        bindOwnerNotice(holder,
                mContext.getString(R.string.live_start_game, displayName(item.getData().opponent_user_info().username())),
                item.getData().opponent_user_info().avatar_url());
    }

    /**
     * Reward line in which only the trimmed sender name is yellow; the span ends at name.length()
     * because the content starts with the name. Example: a 10-character name becomes 7 characters
     * plus "...", so the span covers 10 characters.
     */
    private void bindStarBoxReward(BaseViewHolder holder, WsMessage<RoomRewardData> item) {
        String originName = item.getSender_info().username();
        String name = formatName(originName, false);
        String content = name + " 领取了星选宝箱，开出 " + item.getData().rewards().name();
        hideUserInfo(holder);
        loadAvatar(holder, ImageUrlUtils.thumbnail(item.getSender_info().avatar_url(), DensityUtils.dp2px(30)));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFE575")), 0, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        setContentText(holder, spannableStringBuilder);
    }

    /**
     * The role word is the owner title when the sender's uid equals the room owner's uid,
     * otherwise the manager title.
     */
    private void bindRoomPkNew(BaseViewHolder holder, WsMessage item) {
        String role = LiveRoomHolder.getRoom().uid() == item.getSender_info().uid() ? "房主" : "管理员";
        bindManagerNotice(holder,
                mContext.getString(R.string.live_room_new_pk_notice, role),
                "",
                item.getSender_info());
    }

    /**
     * Lists up to three ranked entries, each on a new line. Example: five entries yield TOP1 to
     * TOP3; two entries yield TOP1 and TOP2.
     */
    private void bindPkResult(BaseViewHolder holder, WsMessage<PkUpdateData> item) {
        PkUpdateData data = item.getData();
        if (data != null) {
            List<PkRankData> datas = data.room_gift_fight();
            if (!datas.isEmpty()) {
                StringBuilder stringBuilder = new StringBuilder("计分牌已结束：");
                int size = datas.size() > 3 ? 3 : datas.size();
                for (int x = 0; x < size; x++) {
                    PkRankData rankData = datas.get(x);
                    stringBuilder.append("\nTOP").append(x + 1).append('：')
                            .append(rankData.user().username())
                            .append(' ')
                            .append(rankData.score())
                            .append("积分");
                }
                bindManagerNotice(holder,
                        stringBuilder.toString(),
                        "",
                        item.getSender_info());
                // Returning here keeps the plain ended notice below from overwriting the ranked
                // text.
                return;
            }
        }
        // Reached when data is absent or the ranking list is empty.
        bindManagerNotice(holder,
                "计分牌已结束",
                "",
                item.getSender_info());
    }

    /**
     * A yellow gift line from sender to target, with an optional combo suffix colored by the
     * growing span as in bindComboGift.
     */
    private void bindDirectionalGift(BaseViewHolder holder, WsMessage<GiftData> item) {
        hideUserInfo(holder);
        loadAvatar(holder, ImageUrlUtils.thumbnail(item.getSender_info().avatar_url(), DensityUtils.dp2px(30)));
        // With no current room the uid defaults to 0, so the receiver is shown as the publisher
        // only when their uid is also 0.
        long roomUid = LiveRoomHolder.getRoom() != null ? LiveRoomHolder.getRoom().uid() : 0;
        // All-seat gifts show a fixed all-seats label; single targets show the publisher title
        // when the receiver owns the room, else the name trimmed to 7 characters.
        String toUserName = TextUtils.equals(item.getType(), "directional_all_seat_gift_text")
                ? mContext.getResources().getString(R.string.all_seat_name)
                : formatName(item.getData().to_user().username(), item.getData().to_user().uid() == roomUid);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mContext.getString(R.string.chat_direct_gift, displayName(item.getSender_info().username()), toUserName) + item.getData().description());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFE575")), 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        if (item.getData().combo() > 1) {
            spannableStringBuilder.append(" X").append(String.valueOf(item.getData().combo()));

        }
        setContentText(holder, spannableStringBuilder);
    }

    /**
     * Chooses a format with an amount argument only when more than one prize item was won.
     * Example: amount 3 uses lucky_gift_chat_desc_text with 3; amount 1 uses the shorter form.
     */
    private void bindLuckyGift(BaseViewHolder holder, WsMessage<GiftData> item) {
        hideUserInfo(holder);
        loadAvatar(holder, ImageUrlUtils.thumbnail(item.getSender_info().avatar_url(), DensityUtils.dp2px(30)));
        SpannableStringBuilder spannableStringBuilder;
        if (item.getData().lucky_gift().amount() > 1) {
            spannableStringBuilder = new SpannableStringBuilder(mContext.getString(R.string.lucky_gift_chat_desc_text, displayName(item.getSender_info().username()), item.getData().gift_name(), item.getData().lucky_gift().amount(), item.getData().lucky_gift().gift_name()));
        } else {
            spannableStringBuilder = new SpannableStringBuilder(mContext.getString(R.string.lucky_gift_chat_desc_text_one, displayName(item.getSender_info().username()), item.getData().gift_name(), item.getData().lucky_gift().gift_name()));
        }

        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFE575")), 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        setContentText(holder, spannableStringBuilder);
    }

    /**
     * Request-to-speak line; unlike chat rows, the VIP flag passed on is vip_level greater than 0
     * rather than is_vip.
     */
    private void bindVoiceRequest(BaseViewHolder holder, WsMessage item) {
        int cpLevel;
        if (item.getSender_info() != null && item.getSender_info().cp_info() != null) {
            cpLevel = item.getSender_info().cp_info().love_level();
        } else {
            cpLevel = 0;
        }

        String userName = bindUserInfo(holder,
                item.getSender_info().achievements(),
                item.getSender_info().username_effect(),
                displayName(item.getSender_info().username()),
                item.getSender_info().vip_level(),
                item.getSender_info().username_cool(),
                item.getSender_info().username_gold(),
                cpLevel
        );
        loadAvatar(holder, ImageUrlUtils.thumbnail(item.getSender_info().avatar_url(), DensityUtils.dp2px(30)));
        String content = userName + mContext.getString(R.string.chat_voice_request_format);
        bindHighlightedText(holder,
                userName,
                item.getSender_info().username_effect(),
                item.getSender_info().vip_level() > 0,
                displayName(item.getSender_info().username()),
                content);
    }

    /**
     * Danmu payloads are read as DanmuStyleInfo through the same Gson round trip as text chat.
     */
    private void bindDanmu(BaseViewHolder helper, WsMessage item) {
        loadAvatar(helper, ImageUrlUtils.thumbnail(item.getSender_info().avatar_url(), DensityUtils.dp2px(30)));
        DanmuStyleInfo danmuStyleInfo = gson.fromJson(gson.toJson(item.getData()), DanmuStyleInfo.class);
        boolean isVip = item.getSender_info().is_vip() != null && item.getSender_info().is_vip();
        String name = displayName(item.getSender_info().username());
        int cpLevel;
        if (item.getSender_info() != null && item.getSender_info().cp_info() != null) {
            cpLevel = item.getSender_info().cp_info().love_level();
        } else {
            cpLevel = 0;
        }
        String userName = bindUserInfo(
                helper,
                item.getSender_info().achievements(),
                item.getSender_info().username_effect(),
                name,
                item.getSender_info().vip_level(),
                item.getSender_info().username_cool(),
                item.getSender_info().username_gold(),
                cpLevel
        );
        String content;
        // Room-wide danmu uses its own format; any other danmu type uses the normal one.
        if ("party_room_danmu_whole".equals(item.getType())) {
            content = userName + mContext.getString(R.string.whole_danmu_text_format, danmuStyleInfo.danmu_txt());
        } else {
            content = userName + mContext.getString(R.string.danmu_text_format, danmuStyleInfo.danmu_txt());
        }
        bindHighlightedText(helper,
                userName,
                item.getSender_info().username_effect(),
                isVip,
                name,
                content);
    }

    /**
     * Announcement rows show the payload text as is.
     */
    private void bindContentText(BaseViewHolder helper, WsMessage<Text> item) {
        ((TextView) helper.getView(R.id.mContentTv)).setText(item.getData().text());
    }

    /**
     * Follower and manager rows: registers tap ids, shows the name cut to 4 characters, and offers
     * an invite button only for followers.
     */
    private void bindFollowGuide(BaseViewHolder holder, WsMessage item) {
        holder.addOnClickListener(R.id.mAvatar);
        holder.addOnClickListener(R.id.mContentTv);
        holder.addOnLongClickListener(R.id.mAvatar);
        holder.addOnLongClickListener(R.id.mContentTv);
        loadAvatar(holder, ImageUrlUtils.thumbnail(item.getSender_info().avatar_url(), DensityUtils.dp2px(30)));
        String name = shortenName(item.getSender_info().username());
        String content;
        View inviteBtn = holder.getView(R.id.mBtInvite);
        // The handler reads uid from the message bound now, and hides the button after one tap so
        // the same user is not invited twice from this row.
        inviteBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onInviteUser(item.getSender_info().uid());
            }
            inviteBtn.setVisibility(View.GONE);
        });
        // getType is not checked for null here; the delegate only sends this method the two types
        // that reach followerItemType.
        if (item.getType().equals("room_manager_update")) {
            content = name + mContext.getString(R.string.chat_text_format, mContext.getString(R.string.room_manager_on));
            inviteBtn.setVisibility(View.GONE);
        } else {
            content = name + mContext.getString(R.string.chat_text_format, mContext.getString(R.string.live_see_you_often));
            inviteBtn.setVisibility(View.VISIBLE);
        }
        SpannableString spannableString = new SpannableString(content);
        // The whole line is yellow; INCLUSIVE_EXCLUSIVE does not matter here since a
        // SpannableString is never extended.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFE575")), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ((TextView) holder.getView(R.id.mContentTv)).setText(spannableString);
    }

    /**
     * Game join line; user fields come from the payload, CP level from sender info, as in
     * bindOnline.
     */
    private void bindGameOnline(BaseViewHolder helper, WsMessage<OnlineData> item) {

        loadAvatar(helper, ImageUrlUtils.thumbnail(item.getData().avatar_url(), DensityUtils.dp2px(30)));
        boolean isVip = item.getData().is_vip() != null && item.getData().is_vip();
        String name = displayName(item.getData().username());
        int cpLevel;
        if (item.getSender_info() != null && item.getSender_info().cp_info() != null) {
            cpLevel = item.getSender_info().cp_info().love_level();
        } else {
            cpLevel = 0;
        }
        String userName = bindUserInfo(
                helper,
                item.getData().achievements(),
                item.getData().username_effect(),
                name,
                item.getData().vip_level(),
                item.getData().username_cool(),
                item.getData().username_gold(),
                cpLevel
        );
        String content = userName + mContext.getString(R.string.chat_game_online);
        bindHighlightedText(helper,
                userName,
                item.getData().username_effect(),
                isVip,
                name,
                content);
    }

    /**
     * Chooses one of two formats by whether the description is empty; both take the role word and
     * the description text.
     */
    private void bindRoomDescription(BaseViewHolder holder, WsMessage<RoomBasicInfo> item) {
        int format;
        String text;
        if (TextUtils.isEmpty(item.getData().room_description())) {
            format = R.string.live_room_description_notice;
            text = item.getData().room_description();
        } else {
            format = R.string.live_room_description_notice_with_enter;
            text = item.getData().room_description();
        }

        String role = LiveRoomHolder.getRoom().uid() == item.getSender_info().uid() ? "房主" : "管理员";

        bindManagerNotice(holder,
                mContext.getString(format, role, text),
                "",
                item.getSender_info());

        // The image view exists only in some layouts; it is shown with an 80dp cover thumbnail
        // when a URL is present and hidden otherwise.
        SimpleDraweeView iv_desc = holder.getView(R.id.mIvDesc);
        if (iv_desc != null) {
            if (!TextUtils.isEmpty(item.getData().room_description_url())) {
                iv_desc.setVisibility(View.VISIBLE);
                iv_desc.setImageURI(ImageUrlUtils.thumbnailCover(item.getData().room_description_url(), DensityUtils.dp2px(80)));
            } else {
                iv_desc.setVisibility(View.GONE);
            }
            // The tap opens the full-size viewer with the same URL the thumbnail was built from.
            iv_desc.setOnClickListener(v -> mContext.startActivity(ViewBigImageActivity.getInstanse(mContext, Uri.parse(item.getData().room_description_url()), null, false)));
        }
    }

    /**
     * 用户绑定显示成就，vip，cp等信息
     *
     * @return 前部填充的空格的拼接字符串，供外部显示内容使用
     */
    @NonNull
    private String bindUserInfo(BaseViewHolder helper,
                                AchievementInfo achievement,
                                List<String> effectColors,
                                String name,
                                int vipLevel,
                                boolean isCool,
                                boolean isGold,
                                int cpLevelInt) {
        // Each icon placed before or after the name adds enough spaces to the returned string to
        // cover that icon's width measured at the content's 12dp text size, so the content text in
        // the shared line clears the icons.
        SimpleDraweeView achievementIV = helper.getView(R.id.mAchievementTv);
        StringBuilder fillBuilder = new StringBuilder();
        if (achievement != null) {
            // Width grows as icon_scale shrinks. Example: scale 0.5 gives twice the 12dp width;
            // scale 2 gives half.
            int iconSize = (int) (DensityUtils.dp2px(12) / achievement.icon_scale());
            ViewGroup.LayoutParams layoutParams = achievementIV.getLayoutParams();
            layoutParams.width = iconSize;
            Uri uri = Uri.parse(achievement.icon_url());
            achievementIV.setImageURI(uri);
            achievementIV.setVisibility(View.VISIBLE);
            // Icon width plus a 10dp gap is the space to reserve.
            int occupySpace = iconSize + DensityUtils.dp2px(10);
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(DensityUtils.dp2px(12));
            float spaceWidth = textPaint.measureText(" ");
            float spaceCount = occupySpace / spaceWidth; // 占用空间对应的空格数
            // The loop runs while i is below a fractional count, so the count is rounded up.
            // Example: 40px of space with 10px spaces gives 4 spaces; 42px gives 5.
            for (int i = 0; i < spaceCount; i++) {
                fillBuilder.append(' ');
            }
        } else {
            achievementIV.setVisibility(View.GONE);
        }
        fillBuilder.append(name);

        TextView userNameTV = helper.getView(R.id.mUserName);
        userNameTV.setVisibility(View.VISIBLE);
        userNameTV.setText(name);
        // Gold name effect wins over custom effect colors; with neither, any effect is reset and
        // the name is colored by VIP level.
        if (isGold) {
            NameEffectUtils.apply(userNameTV, VipUtils.goldNameEffect());
        } else if (effectColors != null) {
            NameEffectUtils.apply(userNameTV, effectColors);
        } else {
            NameEffectUtils.reset(userNameTV);
            userNameTV.setTextColor(vipLevel > 0 ? VipUtils.vipNameColor() : Color.parseColor("#FFFFE575"));
        }

        ImageView vipIV = helper.getView(R.id.mVipIv);
        // Space for the VIP icon is its 14dp base scaled by level, plus a 5dp gap, and is appended
        // after the name.
        if (vipLevel > 0) {
            int occupySpace = (int) (DensityUtils.dp2px(14) * VipUtils.vipIconScale(vipLevel))
                    + DensityUtils.dp2px(5);
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(DensityUtils.dp2px(12));
            float spaceWidth = textPaint.measureText(" ");
            float spaceCount = occupySpace / spaceWidth; // 占用空间对应的空格数
            for (int i = 0; i < spaceCount; i++) {
                fillBuilder.append(' ');
            }
            vipIV.setVisibility(View.VISIBLE);
            vipIV.setImageResource(VipUtils.vipLevelIcon(vipLevel));
        } else {
            vipIV.setVisibility(View.GONE);
        }

        ImageView cpLevelIV = helper.getView(R.id.mCpLevel);

        // Extra spaces added to the CP count depend on VIP level: none without VIP, 2 for levels 1
        // to 8, 4 above 8.
        int additionalFillSpace = vipLevel > 0 ? (vipLevel <= 8 ? 2 : 4) : 0;

        if (cpLevelInt > 0) {
            int occupySpace = (int) (DensityUtils.dp2px(14) * CpLevelUtils.cpLevelScale(cpLevelInt))
                    + DensityUtils.dp2px(5);
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(DensityUtils.dp2px(12));
            float spaceWidth = textPaint.measureText(" ");
            // The count is shifted by the VIP extra minus 2. Example: VIP level 5 cancels out; VIP
            // level 10 adds 2; no VIP removes 2, so a small count can drop to zero spaces.
            float spaceCount = occupySpace / spaceWidth + additionalFillSpace - 2.0F; // 占用空间对应的空格数
            for (int i = 0; i < spaceCount; i++) {
                fillBuilder.append(' ');
            }
            cpLevelIV.setVisibility(View.VISIBLE);
            cpLevelIV.setImageResource(CpLevelUtils.getLevelIcon(cpLevelInt));
        } else {
            cpLevelIV.setVisibility(View.GONE);
        }

        // The shimmer effect is applied or cleared on every bind so a recycled row does not keep
        // it.
        ShimmerFrameLayout shimmerFrameLayout = helper.getView(R.id.mShimmer);
        VipUtils.applyCoolName(shimmerFrameLayout, isCool);
        // The returned string is the name framed by the spaces reserved for the icons, ready for
        // use as the content prefix.
        return fillBuilder.toString();
    }

    /**
     * Cuts names longer than 4 characters to their first 4 plus an ellipsis. Example: "abcdef"
     * becomes "abcd..."; "abcd" is unchanged.
     */
    private String shortenName(String name) {
        if (name.length() > 4) {
            name = name.substring(0, 4) + "...";
        }

        return name;
    }

    /**
     * Party layouts show no avatar here, so nothing is loaded for them.
     */
    private void loadAvatar(BaseViewHolder helper, String uri) {
        if (!partyMode) {
            SimpleDraweeView avatar = helper.getView(R.id.mAvatar);
            avatar.setImageURI(uri);
        }
    }

    /**
     * A null sender leaves the row as it was. An empty avatar argument means the sender's own
     * avatar; the text is set in yellow.
     */
    private void bindManagerNotice(BaseViewHolder helper, String text, String avatar, SenderInfo senderInfo) {
        if (senderInfo == null) {
            return;
        }
        hideUserInfo(helper);
        loadAvatar(helper, ImageUrlUtils.thumbnail(TextUtils.isEmpty(avatar) ? senderInfo.avatar_url() : avatar,
                DensityUtils.dp2px(30)));

        TextView chatTV = helper.getView(R.id.mContentTv);
        chatTV.setTextColor(Color.parseColor("#FFFFE575"));
        chatTV.setText(text);
    }

    /**
     * Needs the current room for the owner's avatar; with none, the row is left unchanged.
     */
    private void bindOwnerNotice(BaseViewHolder helper, String text, String avatar) {
        if (LiveRoomHolder.getRoom() == null) {
            return;
        }
        hideUserInfo(helper);

        UserInfoModel user = LiveRoomHolder.getRoom().user();
        loadAvatar(helper, ImageUrlUtils.thumbnail(TextUtils.isEmpty(avatar) ? user.avatar_url() : avatar,
                DensityUtils.dp2px(30)));
        TextView chatTV = helper.getView(R.id.mContentTv);
        chatTV.setTextColor(Color.parseColor("#FFFFE575"));
        chatTV.setText(text);
    }

    /**
     * Generic styled line: sender prefix followed by the fixed string resource given as suffix.
     */
    private void bindMessageWithSuffix(BaseViewHolder helper, WsMessage item, int suffix) {
        int cpLevel;
        if (item.getSender_info() != null && item.getSender_info().cp_info() != null) {
            cpLevel = item.getSender_info().cp_info().love_level();
        } else {
            cpLevel = 0;
        }

        String userName = bindUserInfo(helper,
                item.getSender_info().achievements(),
                item.getSender_info().username_effect(),
                displayName(item.getSender_info().username()),
                item.getSender_info().vip_level(),
                item.getSender_info().username_cool(),
                item.getSender_info().username_gold(),
                cpLevel
        );
        loadAvatar(helper, ImageUrlUtils.thumbnail(item.getSender_info().avatar_url(), DensityUtils.dp2px(30)));
        String content = userName + mContext.getString(suffix);
        bindHighlightedText(helper,
                userName,
                item.getSender_info().username_effect(),
                item.getSender_info().vip_level() > 0,
                displayName(item.getSender_info().username()),
                content);
    }

    /**
     * Registers tap ids, then routes by exact type: new to the send binder, snatch to the grab
     * binder, end to the best-user binder; any other type leaves c at 65535 and binds nothing.
     */
    private void bindRedEnvelope(BaseViewHolder holder, WsMessage<RedEnvelopesData> item) {
        holder.addOnClickListener(R.id.mAvatar);
        holder.addOnClickListener(R.id.mLiveTitleTv);
        holder.addOnLongClickListener(R.id.mAvatar);
        holder.addOnLongClickListener(R.id.mContentTv);
        String type = item.getType();
        char c = 65535;
        switch (type.hashCode()) {
            case -683241388:
                if (type.equals("red_envelope_snatch")) {
                    c = 1;
                    break;
                }
                break;
            case 1202341082:
                if (type.equals("red_envelope_end")) {
                    c = 2;
                    break;
                }
                break;
            case 1202349471:
                if (type.equals("red_envelope_new")) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                bindRedEnvelopeSend(holder, item);
                break;
            case 1:
                bindRedEnvelopeSnatch(holder, item);
                break;
            case 2:
                bindRedEnvelopeBest(holder, item);
                break;
        }
    }

    /**
     * Returns early without a current room because the name check below reads its uid. The owner
     * is shown with the publisher title, anyone else by trimmed name.
     */
    private void bindRedEnvelopeSend(BaseViewHolder helper, WsMessage<RedEnvelopesData> item) {
        if (LiveRoomHolder.getRoom() == null) {
            return;
        }
        loadAvatar(helper, ImageUrlUtils.thumbnail(item.getSender_info().avatar_url(), DensityUtils.dp2px(30)));
        boolean isVip = item.getSender_info().is_vip() != null && item.getSender_info().is_vip();
        String originName = item.getSender_info().username();
        String name = formatName(originName, LiveRoomHolder.getRoom().uid() == item.getSender_info().uid());
        bindColoredText(helper,
                isVip,
                name,
                mContext.getString(R.string.chat_send_redenvelop, name, BirthdayUtils.formatTime(item.getData().snatch_at())));
    }

    /**
     * The trailing space added to the text is the character the coin icon span replaces, so the
     * icon appears right after the amount.
     */
    private void bindRedEnvelopeSnatch(BaseViewHolder helper, WsMessage<RedEnvelopesData> item) {
        hideUserInfo(helper);
        loadAvatar(helper, ImageUrlUtils.thumbnail(item.getSender_info().avatar_url(), DensityUtils.dp2px(30)));

        String originName = item.getSender_info().username();
        String name = formatName(originName, LiveRoomHolder.getRoom() != null && LiveRoomHolder.getRoom().uid() == item.getSender_info().uid());
        String format = mContext.getString(R.string.snatch_user, name, item.getData().coin_amount());
        SpannableString spannableString = new SpannableString(format + " ");
        // The span covers only the last character. Example: text of length 20 gets the icon on
        // index 19.
        spannableString.setSpan(new IconSpan(mContext, R.drawable.beans_24),
                spannableString.length() - 1,
                spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView chatTV = helper.getView(R.id.mLiveTitleTv);
        chatTV.setText(spannableString);

    }

    /**
     * Rain grab line: name and publisher check come from the payload's uid, not the sender, and a
     * gift icon replaces the trailing space.
     */
    private void bindRedEnvelopeRainSnatch(BaseViewHolder holder, WsMessage<RedenvelopeRainUser> item) {
        holder.addOnClickListener(R.id.mAvatar);
        holder.addOnClickListener(R.id.mLiveTitleTv);
        holder.addOnLongClickListener(R.id.mAvatar);
        holder.addOnLongClickListener(R.id.mContentTv);

        RedenvelopeRainUser redEnvelopeRainData = item.getData();

        boolean isLiveManager = LiveRoomHolder.getRoom() != null && LiveRoomHolder.getRoom().uid() == redEnvelopeRainData.uid();

        String originName = redEnvelopeRainData.username();

        String name = formatName(originName, isLiveManager);

        String content = mContext.getString(R.string.party_red_envelope_rain_snatch, name, redEnvelopeRainData.redenvelope_count(), redEnvelopeRainData.bind_coins());

        SpannableString spannableString = new SpannableString(content + " ");

        spannableString.setSpan(new IconSpan(mContext, R.drawable.ic_gift_gold),
                spannableString.length() - 1,
                spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView chatTV = holder.getView(R.id.mLiveTitleTv);
        chatTV.setText(spannableString);
    }

    /**
     * Tap ids are registered before the room check, so they stay in place even when the row text
     * is not set.
     */
    private void bindRedEnvelopeRainSend(BaseViewHolder holder, WsMessage<RedenvelopeRainInfo> item) {
        holder.addOnClickListener(R.id.mAvatar);
        holder.addOnClickListener(R.id.mLiveTitleTv);
        holder.addOnLongClickListener(R.id.mAvatar);
        holder.addOnLongClickListener(R.id.mContentTv);

        if (LiveRoomHolder.getRoom() == null) return;

        loadAvatar(holder, ImageUrlUtils.thumbnail(item.getSender_info().avatar_url(), DensityUtils.dp2px(30)));

        boolean isVip = item.getSender_info().is_vip() != null && item.getSender_info().is_vip();

        String originName = item.getSender_info().username();

        String name = formatName(originName, LiveRoomHolder.getRoom().uid() == item.getSender_info().uid());

        String content = mContext.getString(R.string.party_red_envelope_rain_send, name);

        SpannableString spannableString = new SpannableString(content);
        // Only the leading name is yellow, which matches when the format string starts with the
        // name.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFE575")), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView chatTV = holder.getView(R.id.mLiveTitleTv);
        chatTV.setText(spannableString);
    }

    /**
     * Best-user line ending with a badge icon that replaces the trailing space, as in the snatch
     * row.
     */
    private void bindRedEnvelopeBest(BaseViewHolder helper, WsMessage<RedEnvelopesData> item) {
        loadAvatar(helper, ImageUrlUtils.thumbnail(item.getSender_info().avatar_url(), DensityUtils.dp2px(30)));

        String originName = item.getSender_info().username();
        String name = formatName(originName, LiveRoomHolder.getRoom() != null && LiveRoomHolder.getRoom().uid() == item.getSender_info().uid());
        String format = mContext.getString(R.string.snatch_best_user, name);
        SpannableString spannableString = new SpannableString(format + " ");
        spannableString.setSpan(new IconSpan(mContext, R.drawable.chat_best_user),
                spannableString.length() - 1,
                spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView chatTV = helper.getView(R.id.mLiveTitleTv);
        chatTV.setText(spannableString);
    }

    /**
     * The yellow span runs from index 0 through one character past the name; isVip does not change
     * the output.
     */
    private void bindColoredText(BaseViewHolder helper, boolean isVip, String name, String content) {
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFE575")), 0, name.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView liveTitleNoticeTV = helper.getView(R.id.mLiveTitleTv);
        liveTitleNoticeTV.setText(spannableString);
    }

    /**
     * The room publisher gets the fixed publisher label; others are cut to 7 characters plus an
     * ellipsis. Example: "abcdefghij" becomes "abcdefg..."; a 7-character name is kept whole.
     */
    private String formatName(String origin, boolean isPublisher) {
        if (isPublisher) {
            return mContext.getResources().getString(R.string.live_publisher);
        } else {
            return origin.length() > 7 ? origin.substring(0, 7) + "..." : origin;
        }
    }

    /**
     * Trims a name the same way formatName does for a non-publisher.
     */
    private String displayName(String origin) {
        return formatName(origin, false);
    }

    /**
     * Finds the first occurrence of the name and gives it a fully transparent color, so it still
     * takes up width but is not seen; the name shown is the mUserName view styled in bindUserInfo.
     */
    private void bindHighlightedText(BaseViewHolder holder, String prefixString, List<String> effectColors, boolean isVipUser, String name, String content) {
        SpannableString spannableString = new SpannableString(content);
        int start = content.indexOf(name);
        // When the name is not found, such as when it only appears later in a changed format, the
        // content is shown unaltered.
        if (start >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00FFFFFF")), start, start + name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        setContentText(holder, spannableString);
    }

    /**
     * Replaces any earlier listener; passing null turns off follow, share and invite callbacks.
     */
    public void setListener(ChatActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for row actions the adapter cannot complete on its own: following the room,
     * sharing it, and inviting the user with the given uid.
     */
    public interface ChatActionListener {
        void onFollowClick();

        void onShareClick();

        void onInviteUser(long uid);
    }
}
