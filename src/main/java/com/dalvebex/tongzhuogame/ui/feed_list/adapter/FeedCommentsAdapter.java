/*
 * Binds each comment row: avatar, name, time relative to now, and a body that may combine text, a
 * GIF and a voice clip. A line for each reply follows the body. Clicks go to the
 * CommentActionListener, which must be set before any row is tapped, because the click handlers
 * call it without a null check. The adapter keeps every voice view it has bound, so starting one
 * clip first stops the animation on all the others. stopVoiceAnim can also be called from outside
 * to stop all of them.
 */
package com.dalvebex.tongzhuogame.ui.feed_list.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.model.feed.FeedComment;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.utils.widget.circleoffriends.CommentVoiceView;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

/**
 * A feed's comments: text, voice, GIF or gift, each with its replies. A tap on a reply answers it;
 * a tap on a voice plays or stops it.
 */
public class FeedCommentsAdapter extends BaseQuickAdapter<FeedComment, BaseViewHolder> {

    public interface CommentActionListener {

        /** anchor: reply to comment; otherwise show its menu. */
        void onCommentClicked(boolean anchor, FeedComment comment);

        void onUserAvatarClick(long uid);

        /** Plays the voice at url, after the other voices stopped. */
        void onVoicePlayError(String url);

        void onVoiceStopRequested();
    }

    private CommentActionListener listener;
    /**
     * Grows only with distinct view instances; recycled holders reuse their view, so the size
     * stays at the number of holders that showed a voice.
     */
    private final List<CommentVoiceView> voiceViews = new ArrayList<>();

    public FeedCommentsAdapter(int layoutResId, List<FeedComment> data) {
        super(layoutResId, data);
    }

    public void setCommentActionListener(CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedComment comment) {
        SimpleDraweeView avatar = helper.getView(R.id.mAvatar);
        avatar.setImageURI(comment.from_user().avatar_url());
        avatar.setOnClickListener(v -> listener.onUserAvatarClick(comment.from_uid()));
        helper.setText(R.id.mNameTv, comment.from_user().username());
        helper.setText(R.id.mTimeTv, BirthdayUtils.formatTime(ZonedDateTime.now(), comment.created_at()));
        // A gift comment shows its gift line in place of the content; a comment with no content
        // hides the text view.
        String text = comment.gift() != null ? mContext.getString(R.string.s9_gift_comment, comment.gift().name())
                : comment.content();
        helper.setText(R.id.mContentTv, text);
        helper.setGone(R.id.mContentTv, !TextUtils.isEmpty(text));
        SimpleDraweeView gif = helper.getView(R.id.mGifIv);
        // Visibility is set on every bind, since a recycled row may still show the previous
        // comment's GIF.
        gif.setVisibility(comment.gif_data() == null ? View.GONE : View.VISIBLE);
        if (comment.gif_data() != null) {
            gif.setImageURI(comment.gif_data().url());
        }
        CommentVoiceView voice = helper.getView(R.id.mVoiceView);
        voice.setVisibility(TextUtils.isEmpty(comment.voice_url()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(comment.voice_url())) {
            // A recycled view is already in the list and is not added again.
            if (!voiceViews.contains(voice)) {
                voiceViews.add(voice);
            }
            voice.setDuration(comment.voice_second());
            voice.setOnClickListener(v -> {
                // Tapping the playing clip stops it. Tapping another clip first stops every
                // animation, then starts this one and hands the url to the listener.
                if (voice.isPlaying()) {
                    voice.stopAnim();
                    listener.onVoiceStopRequested();
                } else {
                    stopVoiceAnim();
                    voice.startAnim();
                    listener.onVoicePlayError(comment.voice_url());
                }
            });
        }
        LinearLayout replies = helper.getView(R.id.mSubComments);
        // Clears reply rows left by the previous comment bound to this holder.
        replies.removeAllViews();
        if (comment.sub_comments() != null) {
            for (FeedComment reply : comment.sub_comments()) {
                TextView row = new TextView(mContext);
                // A missing reply target or content becomes an empty string in the format.
                row.setText(mContext.getString(R.string.s9_reply_format, reply.from_user().username(),
                        reply.to_user() == null ? "" : reply.to_user().username(),
                        reply.content() == null ? "" : reply.content()));
                // anchor true: a tap on a reply asks to answer it.
                row.setOnClickListener(v -> listener.onCommentClicked(true, reply));
                replies.addView(row);
            }
        }
    }

    public void stopVoiceAnim() {
        for (CommentVoiceView view : voiceViews) {
            view.stopAnim();
        }
    }
}
