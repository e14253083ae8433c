/*
 * Shows one live-room socket message at a time as an avatar plus a single styled line of text, and
 * reports that message's user uid when the row is tapped. setContent picks a show method from the
 * message type string. Each show method sets the avatar image, sets the text colour where it needs
 * one, and builds a SpannableString whose spans colour the name or give it a gradient, and swap
 * placeholder characters for icons. Every path except the first notice records the uid in
 * currentUid, which the click listener reads; setContent clears it first. Online, star and
 * follow-style messages share showUserMessage for name styling, while chat and red-envelope
 * messages build their own spans.
 */
package com.dalvebex.tongzhuogame.utils.widget.wsswitcher;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.image.ImageUrlUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.VipUtils;
import com.dalvebex.tongzhuogame.ui.live.LiveRoomHolder;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerFragment;
import com.dalvebex.tongzhuogame.ui.live.viewholder.LivePublisherHeadViewHolder;
import com.dalvebex.tongzhuogame.utils.widget.GradientTextStyle;
import com.dalvebex.tongzhuogame.utils.widget.IconSpan;
import com.dalvebex.tongzhuogame.utils.widget.MarqueeTextView;
import com.dalvebex.tongzhuogame.ws.messages.GiftData;
import com.dalvebex.tongzhuogame.ws.messages.OnlineData;
import com.dalvebex.tongzhuogame.ws.messages.RedEnvelopesData;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import java.util.List;

import rx.functions.Action1;

public class WsSwitcherLayout extends LinearLayout {

    @BindView(R.id.mAvatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.mContentTv)
    MarqueeTextView mContentTv;

    /**
     * Callback that receives the uid of the user behind the shown message; it is set by
     * setAvatarAction and called only from the row's click listener.
     */
    private Action1<Long> avatarAction;
    /**
     * Uid of the user behind the shown message, or null when the message has none; every
     * setContent call resets it.
     */
    private Long currentUid;

    public WsSwitcherLayout(Context context) {
        this(context, null);
    }


    public WsSwitcherLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the row layout into this view, installs the click listener, then binds the fields;
     * binding must follow inflation because the bound views only exist once the layout is
     * inflated.
     */
    public WsSwitcherLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.ui_ws_switcher_layout, this);
        // The whole row is clickable, not just the avatar; the callback fires only when one is
        // set, a uid is known and it differs from AppLike.selfUid().
        setOnClickListener(v -> {
            if (avatarAction != null && currentUid != null && currentUid != AppLike.selfUid()) {
                avatarAction.call(currentUid);
            }
        });
        ButterKnife.bind(this, this);
    }

    public void setAvatarAction(Action1<Long> action) {
        this.avatarAction = action;
    }

    public void setContent(WsMessage wsBaseMessage) {
        // Cleared first so that a type which sets no uid, such as the first notice or an unknown
        // type, can't leave the previous user clickable.
        currentUid = null;

        switch (wsBaseMessage.getType()) {
            case "online":
                showOnline(wsBaseMessage);
                break;
            case "chat":
                showChat(wsBaseMessage);
                break;
            case "star":
                showStar(wsBaseMessage);
                break;
            case "new_follow":
                showFollowMessage(wsBaseMessage, R.string.chat_follow_publisher_format, R.string.chat_follow_format);
                break;
            case "new_giver":
                showFollowMessage(wsBaseMessage, R.string.chat_viewer_new_giver_format, R.string.chat_new_giver_format);
                break;
            case "first_giver":
                showFollowMessage(wsBaseMessage, R.string.chat_viewer_first_giver_format, R.string.chat_first_giver_format);
                break;
            case "voice_invite_accept":
                showVoiceInviteAccept(wsBaseMessage);
                break;
            case "voice_off":
                showVoiceOff(wsBaseMessage);
                break;
            case "directional_gift_text":
            case "directional_all_seat_gift_text":
                showGiftMessage(wsBaseMessage);
                break;
            case "first":
                showFirstNotice(wsBaseMessage);
                break;
            case "red_envelope_end":
                showRedEnvelopeEnd(wsBaseMessage);
                break;
            case "red_envelope_snatch":
                showRedEnvelopeSnatch(wsBaseMessage);
                break;
            case "red_envelope_new":
                showRedEnvelopeNew(wsBaseMessage);
                break;
            // Unknown types change nothing but the uid, so the previous text and avatar stay on
            // screen.
            default:
                break;
        }
    }

    private void showRedEnvelopeEnd(WsMessage wsMessage) {
        showAvatar();
        setUpUid(wsMessage);
        mAvatar.setImageURI(ImageUrlUtils.thumbnail(wsMessage.getSender_info().avatar_url(), DensityUtils.dp2px(22)));
        mContentTv.setTextColor(Color.WHITE);
        // The room owner is shown under the publisher label instead of by name; other names are
        // cut to seven characters.
        String sendername = getDisplayName(wsMessage.getSender_info().username(),
                LiveRoomHolder.getRoom().uid() == wsMessage.getSender_info().uid());
        // A trailing space is appended so the IconSpan can replace that last character with the
        // icon after the formatted text.
        String bindText = getContext().getString(R.string.snatch_best_user, sendername) + " ";
        SpannableString spannableString = new SpannableString(bindText);
        spannableString.setSpan(new IconSpan(getContext(), R.drawable.chat_best_user),
                bindText.length() - 1, bindText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mContentTv.setText(spannableString);
    }

    private void showRedEnvelopeNew(WsMessage wsMessage) {
        showAvatar();
        setUpUid(wsMessage);
        mAvatar.setImageURI(ImageUrlUtils.thumbnail(wsMessage.getSender_info().avatar_url(), DensityUtils.dp2px(22)));
        mContentTv.setTextColor(Color.WHITE);
        // VIP here means vip_level above zero, unlike chat, which reads the is_vip flag.
        boolean isVip = wsMessage.getSender_info().vip_level() > 0;
        String sendername = getDisplayName(wsMessage.getSender_info().username(),
                LiveRoomHolder.getRoom().uid() == wsMessage.getSender_info().uid());
        // For VIPs two spaces follow the name: the first is styled with the name and the second is
        // replaced by the level icon. Example: a ten-character name puts its spaces at indexes 10
        // and 11, so colour covers 0..11 and the icon 11..12. The spans assume the format starts
        // with the name.
        String bindText = isVip
                ? getContext().getString(R.string.chat_send_redenvelop, sendername + "  ",
                BirthdayUtils.formatTime(((RedEnvelopesData) wsMessage.getData()).snatch_at()))
                : getContext().getString(R.string.chat_send_redenvelop, sendername,
                BirthdayUtils.formatTime(((RedEnvelopesData) wsMessage.getData()).snatch_at()));
        SpannableString spannableString = new SpannableString(bindText);
        List<String> usernameEffect = wsMessage.getSender_info().username_effect();
        // A gradient is used only when the effect list holds more than two colours; otherwise a
        // solid colour is chosen by VIP status.
        if (usernameEffect != null && usernameEffect.size() > 2) {
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(DensityUtils.dp2px(14));
            // The name's width at a 14dp text size sets the horizontal extent of the gradient.
            float nameWidth = textPaint.measureText(sendername);
            spannableString.setSpan(new GradientTextStyle(usernameEffect, 0, nameWidth),
                    0, sendername.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String color = isVip ? "#FF1A6E" : "#FFFFE575";
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)),
                    0, sendername.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (isVip) {
            spannableString.setSpan(
                    new IconSpan(getContext(), VipUtils.vipLevelIcon(wsMessage.getSender_info().vip_level())),
                    sendername.length() + 1, sendername.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mContentTv.setText(spannableString);
    }

    private void showRedEnvelopeSnatch(WsMessage wsMessage) {
        showAvatar();
        setUpUid(wsMessage);
        mAvatar.setImageURI(ImageUrlUtils.thumbnail(wsMessage.getSender_info().avatar_url(), DensityUtils.dp2px(22)));
        mContentTv.setTextColor(Color.WHITE);
        String sendername = getDisplayName(wsMessage.getSender_info().username(),
                LiveRoomHolder.getRoom().uid() == wsMessage.getSender_info().uid());
        // The trailing space becomes the bean icon, placed after the formatted name and coin
        // amount.
        String bindText = getContext().getString(R.string.snatch_user, sendername, ((RedEnvelopesData) wsMessage.getData()).coin_amount()) + " ";
        SpannableString spannableString = new SpannableString(bindText);
        spannableString.setSpan(new IconSpan(getContext(), R.drawable.beans_24),
                spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mContentTv.setText(spannableString);
    }

    private void showFirstNotice(WsMessage wsMessage) {
        // Only this path hides the avatar; every other handled type calls showAvatar, which makes
        // it visible again. Text colour is not set, so the previous message's colour stays.
        mAvatar.setVisibility(GONE);
        mContentTv.setText(R.string.live_chat_first_notice);
    }


    private void showOnline(WsMessage wsMessage) {
        showAvatar();
        if (wsMessage.getData() != null) {
            // The uid comes from the OnlineData payload rather than from sender info, and it stays
            // null when the payload is absent.
            currentUid = ((OnlineData) wsMessage.getData()).uid();
        }
        mAvatar.setImageURI(ImageUrlUtils.thumbnail(((OnlineData) wsMessage.getData()).avatar_url(), DensityUtils.dp2px(22)));
        boolean isVip = ((OnlineData) wsMessage.getData()).is_vip() != null && ((OnlineData) wsMessage.getData()).is_vip();
        String username = shortenName(((OnlineData) wsMessage.getData()).username());
        // The text is the shortened name followed by the hint from getDoorHint. The text colour
        // isn't set here, so it keeps whatever the previous message left.
        showUserMessage(((OnlineData) wsMessage.getData()).username_effect(),
                isVip,
                username,
                getDoorHint(((OnlineData) wsMessage.getData()).which_door()),
                ((OnlineData) wsMessage.getData()).vip_level(), ((OnlineData) wsMessage.getData()).username_gold());
    }


    private void showStar(WsMessage wsMessage) {
        showAvatar();
        setUpUid(wsMessage);
        mAvatar.setImageURI(ImageUrlUtils.thumbnail(wsMessage.getSender_info().avatar_url(), DensityUtils.dp2px(22)));
        boolean isVip = wsMessage.getSender_info().is_vip() != null && wsMessage.getSender_info().is_vip();
        String username = shortenName(wsMessage.getSender_info().username());
        // The format depends on LiveViewerFragment.isInChallengeOrVoice(): chat_star_format when
        // true, chat_star_format_publisher otherwise. As in showOnline, the text colour is left
        // unchanged.
        showUserMessage(wsMessage.getSender_info().username_effect(),
                isVip,
                username,
                LiveViewerFragment.isInChallengeOrVoice() ?
                        getContext().getString(R.string.chat_star_format) :
                        getContext().getString(R.string.chat_star_format_publisher),
                wsMessage.getSender_info().vip_level(), wsMessage.getSender_info().username_gold());
    }

    private void showChat(WsMessage wsMessage) {
        showAvatar();
        setUpUid(wsMessage);
        mAvatar.setImageURI(ImageUrlUtils.thumbnail(wsMessage.getSender_info().avatar_url(), DensityUtils.dp2px(22)));
        mContentTv.setTextColor(Color.WHITE);
        boolean isVip = wsMessage.getSender_info().is_vip() != null && wsMessage.getSender_info().is_vip();
        String username = shortenName(wsMessage.getSender_info().username());
        // Unlike showUserMessage, the two spaces follow is_vip rather than level, so a VIP at
        // level 0 gets the spaces but no icon.
        String bindText = isVip
                ? getContext().getString(R.string.screen_chat_text_format, username + "  ", ((Text) wsMessage.getData()).text())
                : getContext().getString(R.string.screen_chat_text_format, username, ((Text) wsMessage.getData()).text());
        SpannableString spannableString = new SpannableString(bindText);
        List<String> usernameEffect = wsMessage.getSender_info().username_effect();
        // This uses the same gradient-or-solid rule as the red-envelope text, with spans assuming
        // the format starts with the username.
        if (usernameEffect != null && usernameEffect.size() > 2) {
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(DensityUtils.dp2px(14));
            float nameWidth = textPaint.measureText(username);
            spannableString.setSpan(new GradientTextStyle(usernameEffect, 0, nameWidth),
                    0, username.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String color = isVip ? "#FF1A6E" : "#FFFFE575";
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)),
                    0, username.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (isVip && wsMessage.getSender_info().vip_level() > 0) {
            spannableString.setSpan(
                    new IconSpan(getContext(), VipUtils.vipLevelIcon(wsMessage.getSender_info().vip_level())),
                    username.length() + 1, username.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mContentTv.setText(spannableString);
    }

    private void showVoiceOff(WsMessage wsMessage) {
        showAvatar();
        setUpUid(wsMessage);
        mAvatar.setImageURI(ImageUrlUtils.thumbnail(wsMessage.getSender_info().avatar_url(), DensityUtils.dp2px(22)));
        mContentTv.setText(getContext().getString(R.string.live_has_exit_voice,
                shortenName(wsMessage.getSender_info().username())));
        // The whole message is drawn in the name colour, with no spans.
        mContentTv.setTextColor(0xFFFFE575);
    }

    private void showVoiceInviteAccept(WsMessage wsMessage) {
        showAvatar();
        setUpUid(wsMessage);
        mAvatar.setImageURI(ImageUrlUtils.thumbnail(wsMessage.getSender_info().avatar_url(), DensityUtils.dp2px(22)));
        // The string is chosen by whether LivePublisherHeadViewHolder reports a free voice seat.
        mContentTv.setText(getContext().getString((LivePublisherHeadViewHolder.hasFreeVoiceSeat() ? R.string.live_has_in_voice : R.string.live_voice_postion_enough),
                shortenName(wsMessage.getSender_info().username())));
        mContentTv.setTextColor(0xFFFFE575);
    }

    private void setUpUid(WsMessage wsMessage) {
        // Missing sender info leaves currentUid null, as setContent set it, so tapping the row
        // does nothing.
        if (wsMessage.getSender_info() == null) {
            return;
        }
        currentUid = wsMessage.getSender_info().uid();
    }

    /**
     * Only shortens the name; isOwner is false, so the publisher label is never substituted.
     */
    private String shortenName(String name) {
        return getDisplayName(name, false);
    }

    private void showGiftMessage(WsMessage<GiftData> wsMessage) {
        showAvatar();
        setUpUid(wsMessage);
        mAvatar.setImageURI(ImageUrlUtils.thumbnail(wsMessage.getSender_info().avatar_url(), DensityUtils.dp2px(22)));

        String fromName = shortenName(wsMessage.getSender_info().username());
        // All-seat gifts show a fixed label as the recipient instead of a user name.
        String toName = TextUtils.equals(wsMessage.getType(), "directional_all_seat_gift_text") ? getContext().getString(R.string.all_seat_name) : shortenName(wsMessage.getData().to_user().username());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getContext().getString(R.string.chat_direct_gift, fromName, toName) + wsMessage.getData().description());
        // The combo count appears only above one; combo 3 appends " X3".
        if (wsMessage.getData().combo() > 1) {
            spannableStringBuilder.append(" X").append(String.valueOf(wsMessage.getData().combo()));
        }

        mContentTv.setTextColor(0xFFFFFFFF);
        // Both spans assume the formatted string starts with fromName, then exactly one character,
        // then toName. Example: fromName "Ann" and toName "Bo" colour 0..3 and 4..6.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFFFFE575), 0, fromName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFFFFE575), fromName.length() + 1, fromName.length() + toName.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mContentTv.setText(spannableStringBuilder);
    }


    // Every entry door currently shows the same online hint.
    private String getDoorHint(String door) {
        if (!TextUtils.isEmpty(door)) {
            switch (door) {
                case "share":
                case "street":
                case "feed_following":
                case "super_feed":
                case "feed_square":
                case "recommend":
                case "game_score":
                case "bubble":
                default:
            }
        }
        return getContext().getResources().getString(R.string.chat_online_format);
    }

    /**
     * The name style is picked in this order: gold gradient, then an effect gradient (more than
     * two colours), then a solid colour. The spacing and solid colour follow level > 0, while the
     * icon needs both isVip and level > 0.
     */
    private void showUserMessage(List<String> usernameEffects, boolean isVip, String username, String format, int level, boolean isGoldUser) {
        // Example: name "abc" at level 2 gives "abc  " plus the format; the name span covers 0..4
        // and the icon takes index 4.
        String base = (level > 0 ? (username + "  ") : username) + format;
        SpannableString spannableString = new SpannableString(base);
        if (isGoldUser) {
            // Gold users get the gold colour list whatever their own effect list holds.
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(DensityUtils.dp2px(14));
            float nameWidth = textPaint.measureText(username);
            spannableString.setSpan(new GradientTextStyle(VipUtils.goldNameEffect(), 0, nameWidth),
                    0, username.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (usernameEffects != null && usernameEffects.size() > 2) {
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(DensityUtils.dp2px(14));
            float nameWidth = textPaint.measureText(username);
            spannableString.setSpan(new GradientTextStyle(usernameEffects, 0, nameWidth),
                    0, username.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // The solid colour follows level, not isVip.
            String color = level > 0 ? "#FF1A6E" : "#FFFFE575";
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)),
                    0, username.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (isVip && level > 0) {
            spannableString.setSpan(
                    new IconSpan(getContext(), VipUtils.vipLevelIcon(level)),
                    username.length() + 1, username.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mContentTv.setText(spannableString);
    }

    /**
     * publisherRes is used when LiveViewerFragment.isInChallengeOrVoice() is true and viewerRes
     * otherwise; the three follow-style types share this method and differ only in these two
     * strings.
     */
    private void showFollowMessage(WsMessage wsMessage, int publisherRes, int viewerRes) {
        showAvatar();
        setUpUid(wsMessage);
        mAvatar.setImageURI(ImageUrlUtils.thumbnail(wsMessage.getSender_info().avatar_url(), DensityUtils.dp2px(22)));
        boolean isVip = wsMessage.getSender_info().is_vip() != null && wsMessage.getSender_info().is_vip();
        String username = shortenName(wsMessage.getSender_info().username());
        showUserMessage(wsMessage.getSender_info().username_effect(),
                isVip,
                username,
                LiveViewerFragment.isInChallengeOrVoice() ?
                        getContext().getString(publisherRes) :
                        getContext().getString(viewerRes),
                wsMessage.getSender_info().vip_level(), wsMessage.getSender_info().username_gold());
    }

    /**
     * The owner flag wins over the name. Otherwise a name longer than seven characters keeps seven
     * and gains "...", so "abcdefghij" becomes "abcdefg..." (ten characters); names of seven or
     * fewer are returned as is.
     */
    private String getDisplayName(String name, boolean isOwner) {
        if (isOwner) {
            return getContext().getResources().getString(R.string.live_publisher);
        }
        return name.length() > 7 ? name.substring(0, 7) + "..." : name;
    }

    private void showAvatar() {
        // Checks first so an already visible avatar gets no redundant visibility change.
        if (mAvatar.getVisibility() != VISIBLE) {
            mAvatar.setVisibility(VISIBLE);
        }
    }


}
