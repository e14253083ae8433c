/*
 * Immutable comment on a feed, parsed from JSON by the Gson adapter that typeAdapter returns. It
 * holds optional text, voice, gift and GIF data, the sender and receiver, and a nested list of
 * replies. addFeedComment builds an updated copy with one more reply.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

@AutoValue
public abstract class FeedComment {

    public abstract long feed_id();

    public abstract long id();

    public abstract long comment_id();

    @Nullable
    public abstract String content();

    @Nullable
    public abstract String voice_url();

    public abstract int voice_second();

    public abstract ZonedDateTime created_at();

    public abstract long from_uid();

    public abstract long to_uid();

    public abstract CommentUser from_user();

    public abstract CommentUser to_user();

    public abstract List<FeedComment> sub_comments();


    public static TypeAdapter<FeedComment> typeAdapter(Gson gson) {
        return new AutoValue_FeedComment.GsonTypeAdapter(gson);
    }

    @Nullable
    public abstract FeedGift gift();

    @Nullable
    public abstract GifInfo gif_data();

    /**
     * Copies sub_comments into a new list before appending, so the original comment's list is
     * untouched; sub_comments must be non-null, as the ArrayList copy constructor throws on null.
     * The constructor arguments are positional in property order, so a new property needs adding
     * here too.
     */
    public static FeedComment addFeedComment(FeedComment comment, FeedComment subComments) {
        List<FeedComment> newCommentList = new ArrayList<>(comment.sub_comments());
        newCommentList.add(subComments);
        return new AutoValue_FeedComment(comment.feed_id(), comment.id(), comment.comment_id(),
                comment.content(), comment.voice_url(), comment.voice_second(), comment.created_at(), comment.from_uid(),
                comment.to_uid(), comment.from_user(), comment.to_user(), newCommentList,
                comment.gift(), comment.gif_data());
    }
}
