/*
 * Immutable, Parcelable feed post parsed from JSON through the Gson adapter that typeAdapter
 * returns. It bundles the author, text, pictures, voice, song card, tags, gifts, frame and border
 * styling, promotion fields and an optional recommended room item. Because instances cannot
 * change, every update rebuilds the whole object through the AutoValue_FeedInfo constructor,
 * passing each property in declaration order and replacing one or a few. That constructor is
 * positional, so adding, removing or reordering a property means changing all seven constructor
 * calls below in step.
 */
package com.dalvebex.model.feed;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dalvebex.model.gift.RingGift;
import com.dalvebex.model.user_info.CpHomeInfo;
import com.dalvebex.model.user_info.types.BasicUser;
import com.dalvebex.model.user_info.types.FeedBusinessUser;
import com.dalvebex.model.user_info.types.Self;

import java.util.Collections;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

@AutoValue
public abstract class FeedInfo implements Parcelable {

    public abstract long uid();

    public abstract long id();

    public abstract int comment_count();

    public abstract String content();

    public abstract ZonedDateTime created_at();

    public abstract float pic_1_scale();

    public abstract List<String> pic_urls();

    public abstract int star_count();

    public abstract String type();

    public abstract boolean stared();

    public abstract String uniq_id();

    @Nullable
    public abstract FeedBusinessUser feed_user();

    @Nullable
    public abstract String promotion_logo();

    @Nullable
    public abstract String promotion_main_title();

    @Nullable
    public abstract String promotion_vice_title();

    @Nullable
    public abstract String promotion_to_url();

    @Nullable
    public abstract String voice_url();

    @Nullable
    public abstract VoiceCardInfo song_card();

    public abstract boolean is_super();

    @Nullable
    public abstract String content_v2();

    @Nullable
    public abstract String location();

    @Nullable
    public abstract FeedFrame feed_frame();

    public abstract boolean recommend_first();

    @Nullable
    public abstract RecommendRoomItem room_item();

    @Nullable
    public abstract List<TagInfo> feed_tags();

    public abstract int received_gift_count();

    @Nullable
    public abstract List<FeedGift> received_gifts();

    /**
     * Boxed Boolean, so unlike the primitive flags it can hold null as well as true or false.
     */
    @Nullable
    public abstract Boolean feed_gold_frame_show();

    @Nullable
    public abstract FeedBorderInfo feed_frame_border();


    @Nullable
    public abstract String super_voice_url();

    public abstract int super_voice_second();

    @Nullable
    public abstract BasicUser cp_user();

    @Nullable
    public abstract RingGift ring_info();

    @Nullable
    public abstract CpHomeInfo cp_home_decoration();

    public static TypeAdapter<FeedInfo> typeAdapter(Gson gson) {
        return new $AutoValue_FeedInfo.GsonTypeAdapter(gson);
    }

    /**
     * Returns a copy with stared set to star and star_count moved by one in the same direction.
     * For a feed with 5 stars, star=true gives 6 and stared=true, while star=false gives 4. The
     * current stared value is not consulted, so each call shifts the count.
     */
    public static FeedInfo star(FeedInfo feedInfo, boolean star) {
        return new AutoValue_FeedInfo(feedInfo.uid(), feedInfo.id(), feedInfo.comment_count(),
                feedInfo.content(), feedInfo.created_at(), feedInfo.pic_1_scale(),
                feedInfo.pic_urls(), star ? feedInfo.star_count() + 1 : feedInfo.star_count() - 1, feedInfo.type(),
                star, feedInfo.uniq_id(), feedInfo.feed_user(), feedInfo.promotion_logo(),
                feedInfo.promotion_main_title(), feedInfo.promotion_vice_title(), feedInfo.promotion_to_url(),
                feedInfo.voice_url(), feedInfo.song_card(), feedInfo.is_super(), feedInfo.content_v2(), feedInfo.location(),
                feedInfo.feed_frame(), feedInfo.recommend_first(), feedInfo.room_item(), feedInfo.feed_tags(),
                feedInfo.received_gift_count(), feedInfo.received_gifts(), feedInfo.feed_gold_frame_show(),
                feedInfo.feed_frame_border(), feedInfo.super_voice_url(), feedInfo.super_voice_second()
                , feedInfo.cp_user(), feedInfo.ring_info(), feedInfo.cp_home_decoration());
    }

    /**
     * Copy with only recommend_first set to true. Among the methods here, only mySelf sets it back
     * to false.
     */
    public static FeedInfo updateRecommend(FeedInfo feedInfo) {
        return new AutoValue_FeedInfo(feedInfo.uid(), feedInfo.id(), feedInfo.comment_count(),
                feedInfo.content(), feedInfo.created_at(), feedInfo.pic_1_scale(),
                feedInfo.pic_urls(), feedInfo.star_count(), feedInfo.type(),
                feedInfo.stared(), feedInfo.uniq_id(), feedInfo.feed_user(), feedInfo.promotion_logo(),
                feedInfo.promotion_main_title(), feedInfo.promotion_vice_title(), feedInfo.promotion_to_url(),
                feedInfo.voice_url(), feedInfo.song_card(), feedInfo.is_super(), feedInfo.content_v2(), feedInfo.location(),
                feedInfo.feed_frame(), true, feedInfo.room_item(), feedInfo.feed_tags(),
                feedInfo.received_gift_count(), feedInfo.received_gifts(), feedInfo.feed_gold_frame_show(),
                feedInfo.feed_frame_border(), feedInfo.super_voice_url(), feedInfo.super_voice_second()
                , feedInfo.cp_user(), feedInfo.ring_info(), feedInfo.cp_home_decoration());
    }


    /**
     * Copy whose comment_count is replaced by the given absolute value, not added to it: passing 7
     * to a feed with 3 comments gives 7.
     */
    public static FeedInfo comment(FeedInfo feedInfo, int comment) {
        return new AutoValue_FeedInfo(feedInfo.uid(), feedInfo.id(), comment,
                feedInfo.content(), feedInfo.created_at(), feedInfo.pic_1_scale(),
                feedInfo.pic_urls(), feedInfo.star_count(), feedInfo.type(), feedInfo.stared(),
                feedInfo.uniq_id(), feedInfo.feed_user(), feedInfo.promotion_logo(),
                feedInfo.promotion_main_title(), feedInfo.promotion_vice_title(), feedInfo.promotion_to_url(),
                feedInfo.voice_url(), feedInfo.song_card(), feedInfo.is_super(), feedInfo.content_v2(), feedInfo.location(),
                feedInfo.feed_frame(), feedInfo.recommend_first(), feedInfo.room_item(), feedInfo.feed_tags(),
                feedInfo.received_gift_count(), feedInfo.received_gifts(), feedInfo.feed_gold_frame_show(),
                feedInfo.feed_frame_border(), feedInfo.super_voice_url(), feedInfo.super_voice_second()
                , feedInfo.cp_user(), feedInfo.ring_info(), feedInfo.cp_home_decoration());
    }

    public static FeedInfo updateName(FeedInfo feedInfo, String name) {
        return new AutoValue_FeedInfo(feedInfo.uid(), feedInfo.id(), feedInfo.comment_count(),
                feedInfo.content(), feedInfo.created_at(), feedInfo.pic_1_scale(),
                feedInfo.pic_urls(), feedInfo.star_count(), feedInfo.type(), feedInfo.stared(),
                feedInfo.uniq_id(), FeedBusinessUser.updateName(feedInfo.feed_user(), name), feedInfo.promotion_logo(),
                feedInfo.promotion_main_title(), feedInfo.promotion_vice_title(), feedInfo.promotion_to_url(),
                feedInfo.voice_url(), feedInfo.song_card(), feedInfo.is_super(), feedInfo.content_v2(), feedInfo.location(),
                feedInfo.feed_frame(), feedInfo.recommend_first(), feedInfo.room_item(), feedInfo.feed_tags(),
                feedInfo.received_gift_count(), feedInfo.received_gifts(), feedInfo.feed_gold_frame_show(),
                feedInfo.feed_frame_border(), feedInfo.super_voice_url(), feedInfo.super_voice_second()
                , feedInfo.cp_user(), feedInfo.ring_info(), feedInfo.cp_home_decoration());
    }

    /**
     * Copy with received_gift_count raised by one, so 2 becomes 3. The received_gifts list is
     * passed through unchanged, so the count and the list length can differ afterwards.
     */
    public static FeedInfo sendGift(FeedInfo feedInfo) {
        return new AutoValue_FeedInfo(feedInfo.uid(), feedInfo.id(), feedInfo.comment_count(),
                feedInfo.content(), feedInfo.created_at(), feedInfo.pic_1_scale(),
                feedInfo.pic_urls(), feedInfo.star_count(), feedInfo.type(), feedInfo.stared(),
                feedInfo.uniq_id(), feedInfo.feed_user(), feedInfo.promotion_logo(),
                feedInfo.promotion_main_title(), feedInfo.promotion_vice_title(), feedInfo.promotion_to_url(),
                feedInfo.voice_url(), feedInfo.song_card(), feedInfo.is_super(), feedInfo.content_v2(), feedInfo.location(),
                feedInfo.feed_frame(), feedInfo.recommend_first(), feedInfo.room_item(), feedInfo.feed_tags(),
                feedInfo.received_gift_count() + 1, feedInfo.received_gifts(), feedInfo.feed_gold_frame_show(),
                feedInfo.feed_frame_border(), feedInfo.super_voice_url(), feedInfo.super_voice_second()
                , feedInfo.cp_user(), feedInfo.ring_info(), feedInfo.cp_home_decoration());
    }

    /**
     * Instance copy that swaps the author for one built by FeedBusinessUser.mySelf from the given
     * user, flag, message and role. It also forces recommend_first to false and room_item to null,
     * clearing what updateRecommend and createFromRoomItem set.
     */
    public FeedInfo mySelf(Self user, boolean editable, String msg, int role) {

        return new AutoValue_FeedInfo(uid(), id(), comment_count(),
                content(), created_at(), pic_1_scale(),
                pic_urls(), star_count(), type(), stared(),
                uniq_id(), FeedBusinessUser.mySelf(user, editable, msg, role), promotion_logo(),
                promotion_main_title(), promotion_vice_title(), promotion_to_url(),
                voice_url(), song_card(), is_super(), content_v2(), location(),
                feed_frame(), false, null, feed_tags(),
                received_gift_count(), received_gifts(), feed_gold_frame_show(),
                feed_frame_border(), super_voice_url(), super_voice_second()
                , cp_user(), ring_info(), cp_home_decoration());
    }

    /**
     * Builds a placeholder feed that only wraps the given room item. Ids, counts, scale and
     * super_voice_second are 0, created_at is the current time, pic_urls is an empty immutable
     * list, every String property is empty rather than null, and the remaining nullable fields,
     * including feed_user, are null.
     */
    public static FeedInfo createFromRoomItem(RecommendRoomItem recommendRoomItem) {
        return new AutoValue_FeedInfo(0, 0, 0, "",
                ZonedDateTime.now(), 0, Collections.emptyList(), 0, "",
                false, "", null, "",
                "", "", "", "", null, false, "", "",
                null, false, recommendRoomItem, null, 0, null, null, null, "", 0,null, null, null);
    }
}
