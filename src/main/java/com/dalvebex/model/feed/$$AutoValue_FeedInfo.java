/*
 * Carries one feed entry as thirty-four values fixed at construction. They cover ids and counters,
 * post text and creation time, a picture list and scale, and many optional extras such as
 * promotion texts, voice links, a frame, tags, gifts and a paired user. The constructor rejects
 * nulls for the five required references and stores the rest as passed; after that the object is
 * only read through the accessors. equals and hashCode walk the fields in the same order with the
 * same null handling, so entries with equal values match and hash alike. toString prints every
 * field.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

import com.dalvebex.model.gift.RingGift;
import com.dalvebex.model.user_info.CpHomeInfo;
import com.dalvebex.model.user_info.types.BasicUser;
import com.dalvebex.model.user_info.types.FeedBusinessUser;

import java.util.List;

import org.threeten.bp.ZonedDateTime;

abstract class $$AutoValue_FeedInfo extends FeedInfo {
    private final long uid;
    private final long id;
    private final int comment_count;
    private final String content;
    /**
     * Compared with ZonedDateTime.equals, which also compares offset and zone. The same instant
     * stored in two different zones therefore makes two entries unequal.
     */
    private final ZonedDateTime created_at;
    /**
     * Kept as given with no range check. equals and hashCode compare it by its bit pattern, not
     * with ==.
     */
    private final float pic_1_scale;
    /**
     * Required but may be empty. The list is kept by reference, not copied, so changing it after
     * construction also changes what equals, hashCode and toString see.
     */
    private final List<String> pic_urls;
    private final int star_count;
    private final String type;
    private final boolean stared;
    private final String uniq_id;
    private final FeedBusinessUser feed_user;
    private final String promotion_logo;
    private final String promotion_main_title;
    private final String promotion_vice_title;
    private final String promotion_to_url;
    private final String voice_url;
    private final VoiceCardInfo song_card;
    private final boolean is_super;
    private final String content_v2;
    private final String location;
    private final FeedFrame feed_frame;
    private final boolean recommend_first;
    private final RecommendRoomItem room_item;
    private final List<TagInfo> feed_tags;
    private final int received_gift_count;
    private final List<FeedGift> received_gifts;
    /**
     * Boxed, so it has three states: null, true and false. null hashes to 0 while false hashes to
     * 1237, and equals never treats an absent flag as an explicit false.
     */
    private final Boolean feed_gold_frame_show;
    private final FeedBorderInfo feed_frame_border;
    private final String super_voice_url;
    private final int super_voice_second;
    private final BasicUser cp_user;
    private final RingGift ring_info;
    private final CpHomeInfo cp_home_decoration;

    /**
     * Only content, created_at, pic_urls, type and uniq_id are checked, in that order, so the
     * first null among them names the exception; null content and null type together give "Null
     * content". The other nineteen references may be null. Counters such as comment_count,
     * star_count or super_voice_second are stored with no check, so negative values pass.
     */
    $$AutoValue_FeedInfo(
            long uid,
            long id,
            int comment_count,
            String content,
            ZonedDateTime created_at,
            float pic_1_scale,
            List<String> pic_urls,
            int star_count,
            String type,
            boolean stared,
            String uniq_id,
            @Nullable FeedBusinessUser feed_user,
            @Nullable String promotion_logo,
            @Nullable String promotion_main_title,
            @Nullable String promotion_vice_title,
            @Nullable String promotion_to_url,
            @Nullable String voice_url,
            @Nullable VoiceCardInfo song_card,
            boolean is_super,
            @Nullable String content_v2,
            @Nullable String location,
            @Nullable FeedFrame feed_frame,
            boolean recommend_first,
            @Nullable RecommendRoomItem room_item,
            @Nullable List<TagInfo> feed_tags,
            int received_gift_count,
            @Nullable List<FeedGift> received_gifts,
            @Nullable Boolean feed_gold_frame_show,
            @Nullable FeedBorderInfo feed_frame_border,
            @Nullable String super_voice_url,
            int super_voice_second,
            @Nullable BasicUser cp_user,
            @Nullable RingGift ring_info,
            @Nullable CpHomeInfo cp_home_decoration) {
        this.uid = uid;
        this.id = id;
        this.comment_count = comment_count;
        if (content == null) {
            throw new NullPointerException("Null content");
        }
        this.content = content;
        if (created_at == null) {
            throw new NullPointerException("Null created_at");
        }
        this.created_at = created_at;
        this.pic_1_scale = pic_1_scale;
        if (pic_urls == null) {
            throw new NullPointerException("Null pic_urls");
        }
        this.pic_urls = pic_urls;
        this.star_count = star_count;
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        this.stared = stared;
        if (uniq_id == null) {
            throw new NullPointerException("Null uniq_id");
        }
        this.uniq_id = uniq_id;
        this.feed_user = feed_user;
        this.promotion_logo = promotion_logo;
        this.promotion_main_title = promotion_main_title;
        this.promotion_vice_title = promotion_vice_title;
        this.promotion_to_url = promotion_to_url;
        this.voice_url = voice_url;
        this.song_card = song_card;
        this.is_super = is_super;
        this.content_v2 = content_v2;
        this.location = location;
        this.feed_frame = feed_frame;
        this.recommend_first = recommend_first;
        this.room_item = room_item;
        // feed_tags and received_gifts are stored by reference, like pic_urls. Unlike pic_urls
        // they may be null, and equals keeps null distinct from an empty list.
        this.feed_tags = feed_tags;
        // Stored independently of received_gifts; nothing here ties this count to that list's
        // size.
        this.received_gift_count = received_gift_count;
        this.received_gifts = received_gifts;
        this.feed_gold_frame_show = feed_gold_frame_show;
        this.feed_frame_border = feed_frame_border;
        this.super_voice_url = super_voice_url;
        this.super_voice_second = super_voice_second;
        this.cp_user = cp_user;
        this.ring_info = ring_info;
        this.cp_home_decoration = cp_home_decoration;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public int comment_count() {
        return comment_count;
    }

    @Override
    public String content() {
        return content;
    }

    @Override
    public ZonedDateTime created_at() {
        return created_at;
    }

    @Override
    public float pic_1_scale() {
        return pic_1_scale;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this entry and its
     * hash.
     */
    @Override
    public List<String> pic_urls() {
        return pic_urls;
    }

    @Override
    public int star_count() {
        return star_count;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public boolean stared() {
        return stared;
    }

    @Override
    public String uniq_id() {
        return uniq_id;
    }

    @Nullable
    @Override
    public FeedBusinessUser feed_user() {
        return feed_user;
    }

    @Nullable
    @Override
    public String promotion_logo() {
        return promotion_logo;
    }

    @Nullable
    @Override
    public String promotion_main_title() {
        return promotion_main_title;
    }

    @Nullable
    @Override
    public String promotion_vice_title() {
        return promotion_vice_title;
    }

    @Nullable
    @Override
    public String promotion_to_url() {
        return promotion_to_url;
    }

    @Nullable
    @Override
    public String voice_url() {
        return voice_url;
    }

    @Nullable
    @Override
    public VoiceCardInfo song_card() {
        return song_card;
    }

    @Override
    public boolean is_super() {
        return is_super;
    }

    @Nullable
    @Override
    public String content_v2() {
        return content_v2;
    }

    @Nullable
    @Override
    public String location() {
        return location;
    }

    @Nullable
    @Override
    public FeedFrame feed_frame() {
        return feed_frame;
    }

    @Override
    public boolean recommend_first() {
        return recommend_first;
    }

    @Nullable
    @Override
    public RecommendRoomItem room_item() {
        return room_item;
    }

    @Nullable
    @Override
    public List<TagInfo> feed_tags() {
        return feed_tags;
    }

    @Override
    public int received_gift_count() {
        return received_gift_count;
    }

    @Nullable
    @Override
    public List<FeedGift> received_gifts() {
        return received_gifts;
    }

    @Nullable
    @Override
    public Boolean feed_gold_frame_show() {
        return feed_gold_frame_show;
    }

    @Nullable
    @Override
    public FeedBorderInfo feed_frame_border() {
        return feed_frame_border;
    }

    @Nullable
    @Override
    public String super_voice_url() {
        return super_voice_url;
    }

    @Override
    public int super_voice_second() {
        return super_voice_second;
    }

    @Nullable
    @Override
    public BasicUser cp_user() {
        return cp_user;
    }

    @Nullable
    @Override
    public RingGift ring_info() {
        return ring_info;
    }

    @Nullable
    @Override
    public CpHomeInfo cp_home_decoration() {
        return cp_home_decoration;
    }

    @Override
    public String toString() {
        // Nested values such as feed_frame or feed_tags print through their own toString, so the
        // output can get long. Every absent optional shows as null.
        return "FeedInfo{"
                + "uid=" + uid + ", "
                + "id=" + id + ", "
                + "comment_count=" + comment_count + ", "
                + "content=" + content + ", "
                + "created_at=" + created_at + ", "
                + "pic_1_scale=" + pic_1_scale + ", "
                + "pic_urls=" + pic_urls + ", "
                + "star_count=" + star_count + ", "
                + "type=" + type + ", "
                + "stared=" + stared + ", "
                + "uniq_id=" + uniq_id + ", "
                + "feed_user=" + feed_user + ", "
                + "promotion_logo=" + promotion_logo + ", "
                + "promotion_main_title=" + promotion_main_title + ", "
                + "promotion_vice_title=" + promotion_vice_title + ", "
                + "promotion_to_url=" + promotion_to_url + ", "
                + "voice_url=" + voice_url + ", "
                + "song_card=" + song_card + ", "
                + "is_super=" + is_super + ", "
                + "content_v2=" + content_v2 + ", "
                + "location=" + location + ", "
                + "feed_frame=" + feed_frame + ", "
                + "recommend_first=" + recommend_first + ", "
                + "room_item=" + room_item + ", "
                + "feed_tags=" + feed_tags + ", "
                + "received_gift_count=" + received_gift_count + ", "
                + "received_gifts=" + received_gifts + ", "
                + "feed_gold_frame_show=" + feed_gold_frame_show + ", "
                + "feed_frame_border=" + feed_frame_border + ", "
                + "super_voice_url=" + super_voice_url + ", "
                + "super_voice_second=" + super_voice_second + ", "
                + "cp_user=" + cp_user + ", "
                + "ring_info=" + ring_info + ", "
                + "cp_home_decoration=" + cp_home_decoration
                + "}";
    }

    /**
     * Accepts any FeedInfo, not only this class, and reads the other side through its accessors. A
     * different implementation carrying the same values therefore compares equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FeedInfo) {
            FeedInfo that = (FeedInfo) o;
            // Stops at the first mismatch, going in declaration order. The five required
            // references are compared with equals directly because the constructor guarantees they
            // are non-null. Each optional field counts two nulls as equal and null against
            // non-null as unequal. pic_1_scale goes through Float.floatToIntBits, so NaN equals
            // NaN while 0.0f and -0.0f differ.
            return (this.uid == that.uid())
                && (this.id == that.id())
                && (this.comment_count == that.comment_count())
                && (this.content.equals(that.content()))
                && (this.created_at.equals(that.created_at()))
                && (Float.floatToIntBits(this.pic_1_scale) == Float.floatToIntBits(that.pic_1_scale()))
                && (this.pic_urls.equals(that.pic_urls()))
                && (this.star_count == that.star_count())
                && (this.type.equals(that.type()))
                && (this.stared == that.stared())
                && (this.uniq_id.equals(that.uniq_id()))
                && ((this.feed_user == null) ? (that.feed_user() == null) : this.feed_user.equals(that.feed_user()))
                && ((this.promotion_logo == null) ? (that.promotion_logo() == null) : this.promotion_logo.equals(that.promotion_logo()))
                && ((this.promotion_main_title == null) ? (that.promotion_main_title() == null) : this.promotion_main_title.equals(that.promotion_main_title()))
                && ((this.promotion_vice_title == null) ? (that.promotion_vice_title() == null) : this.promotion_vice_title.equals(that.promotion_vice_title()))
                && ((this.promotion_to_url == null) ? (that.promotion_to_url() == null) : this.promotion_to_url.equals(that.promotion_to_url()))
                && ((this.voice_url == null) ? (that.voice_url() == null) : this.voice_url.equals(that.voice_url()))
                && ((this.song_card == null) ? (that.song_card() == null) : this.song_card.equals(that.song_card()))
                && (this.is_super == that.is_super())
                && ((this.content_v2 == null) ? (that.content_v2() == null) : this.content_v2.equals(that.content_v2()))
                && ((this.location == null) ? (that.location() == null) : this.location.equals(that.location()))
                && ((this.feed_frame == null) ? (that.feed_frame() == null) : this.feed_frame.equals(that.feed_frame()))
                && (this.recommend_first == that.recommend_first())
                && ((this.room_item == null) ? (that.room_item() == null) : this.room_item.equals(that.room_item()))
                && ((this.feed_tags == null) ? (that.feed_tags() == null) : this.feed_tags.equals(that.feed_tags()))
                && (this.received_gift_count == that.received_gift_count())
                && ((this.received_gifts == null) ? (that.received_gifts() == null) : this.received_gifts.equals(that.received_gifts()))
                && ((this.feed_gold_frame_show == null) ? (that.feed_gold_frame_show() == null) : this.feed_gold_frame_show.equals(that.feed_gold_frame_show()))
                && ((this.feed_frame_border == null) ? (that.feed_frame_border() == null) : this.feed_frame_border.equals(that.feed_frame_border()))
                && ((this.super_voice_url == null) ? (that.super_voice_url() == null) : this.super_voice_url.equals(that.super_voice_url()))
                && (this.super_voice_second == that.super_voice_second())
                && ((this.cp_user == null) ? (that.cp_user() == null) : this.cp_user.equals(that.cp_user()))
                && ((this.ring_info == null) ? (that.ring_info() == null) : this.ring_info.equals(that.ring_info()))
                && ((this.cp_home_decoration == null) ? (that.cp_home_decoration() == null) : this.cp_home_decoration.equals(that.cp_home_decoration()));
        }
        // Reached for null as well as for any non-FeedInfo object, since instanceof is false for
        // null.
        return false;
    }

    /**
     * Folds each field into h with the same multiply-then-XOR step, in the order equals compares
     * them. Int overflow simply wraps, which is harmless for a hash. Adding or removing a field
     * means editing equals, hashCode and toString together, or equal objects could end up with
     * different hashes.
     */
    @Override
    public int hashCode() {
        // Multiplying before every XOR makes a field's position matter. Swapping the values of
        // comment_count and star_count, for example, normally yields a different hash.
        int h = 1;
        h *= 1000003;
        // A long is folded to an int by XOR of its high and low halves. For uid = 4294967303 (high
        // half 1, low half 7) the folded value is 1 XOR 7 = 6.
        h ^= (int) ((this.uid >>> 32) ^ this.uid);
        h *= 1000003;
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= this.comment_count;
        h *= 1000003;
        h ^= this.content.hashCode();
        h *= 1000003;
        h ^= this.created_at.hashCode();
        h *= 1000003;
        // Uses the same bit pattern as equals, so the two stay consistent for NaN and negative
        // zero.
        h ^= Float.floatToIntBits(this.pic_1_scale);
        h *= 1000003;
        h ^= this.pic_urls.hashCode();
        h *= 1000003;
        h ^= this.star_count;
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h ^= this.stared ? 1231 : 1237;
        h *= 1000003;
        h ^= this.uniq_id.hashCode();
        h *= 1000003;
        // A null optional contributes 0, which matches equals treating two nulls as equal.
        h ^= (this.feed_user == null) ? 0 : this.feed_user.hashCode();
        h *= 1000003;
        h ^= (this.promotion_logo == null) ? 0 : this.promotion_logo.hashCode();
        h *= 1000003;
        h ^= (this.promotion_main_title == null) ? 0 : this.promotion_main_title.hashCode();
        h *= 1000003;
        h ^= (this.promotion_vice_title == null) ? 0 : this.promotion_vice_title.hashCode();
        h *= 1000003;
        h ^= (this.promotion_to_url == null) ? 0 : this.promotion_to_url.hashCode();
        h *= 1000003;
        h ^= (this.voice_url == null) ? 0 : this.voice_url.hashCode();
        h *= 1000003;
        h ^= (this.song_card == null) ? 0 : this.song_card.hashCode();
        h *= 1000003;
        h ^= this.is_super ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.content_v2 == null) ? 0 : this.content_v2.hashCode();
        h *= 1000003;
        h ^= (this.location == null) ? 0 : this.location.hashCode();
        h *= 1000003;
        h ^= (this.feed_frame == null) ? 0 : this.feed_frame.hashCode();
        h *= 1000003;
        h ^= this.recommend_first ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.room_item == null) ? 0 : this.room_item.hashCode();
        h *= 1000003;
        h ^= (this.feed_tags == null) ? 0 : this.feed_tags.hashCode();
        h *= 1000003;
        h ^= this.received_gift_count;
        h *= 1000003;
        h ^= (this.received_gifts == null) ? 0 : this.received_gifts.hashCode();
        h *= 1000003;
        // null adds 0 here, while Boolean.FALSE adds 1237 through its own hashCode, mirroring
        // equals keeping the two apart.
        h ^= (this.feed_gold_frame_show == null) ? 0 : this.feed_gold_frame_show.hashCode();
        h *= 1000003;
        h ^= (this.feed_frame_border == null) ? 0 : this.feed_frame_border.hashCode();
        h *= 1000003;
        h ^= (this.super_voice_url == null) ? 0 : this.super_voice_url.hashCode();
        h *= 1000003;
        h ^= this.super_voice_second;
        h *= 1000003;
        h ^= (this.cp_user == null) ? 0 : this.cp_user.hashCode();
        h *= 1000003;
        h ^= (this.ring_info == null) ? 0 : this.ring_info.hashCode();
        h *= 1000003;
        // The last field's mix is returned as is, with no final scrambling step.
        h ^= (this.cp_home_decoration == null) ? 0 : this.cp_home_decoration.hashCode();
        return h;
    }
}
