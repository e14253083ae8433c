/*
 * Turns a feed entry into an Android Parcel and back. writeToParcel emits the values one after
 * another in a fixed sequence, and CREATOR.createFromParcel reads them in that same sequence into
 * the package-private constructor, which hands them to the superclass unchanged. Booleans go in as
 * ints, several optional strings and one optional Boolean carry a leading marker int, and nested
 * objects and lists use their own Parcelable or list encoding. Adding, removing or reordering a
 * value therefore means changing both methods in step.
 */
package com.dalvebex.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvebex.model.gift.RingGift;
import com.dalvebex.model.user_info.CpHomeInfo;
import com.dalvebex.model.user_info.types.BasicUser;
import com.dalvebex.model.user_info.types.FeedBusinessUser;

import java.util.List;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_FeedInfo extends $AutoValue_FeedInfo {
  /**
   * Android finds this creator through the public static field named CREATOR when unparceling, so
   * its name, modifiers and type must stay as they are.
   */
  public static final Parcelable.Creator<AutoValue_FeedInfo> CREATOR = new Parcelable.Creator<AutoValue_FeedInfo>() {
  // Unchecked is suppressed because readArrayList returns a raw ArrayList that is passed where
  // List<String>, List<TagInfo> and List<FeedGift> are expected; element types are not verified
  // here.
  @SuppressWarnings("unchecked")
    @Override
    public AutoValue_FeedInfo createFromParcel(Parcel in) {
      // Each argument consumes the next value from the parcel, so argument order must mirror
      // writeToParcel exactly, or every later value shifts. A marker of 0 means a value follows
      // and anything else gives null; for example a null promotion_logo was written as the single
      // int 1, so this read returns null without consuming a string.
      return new AutoValue_FeedInfo(
          in.readLong(), 
          in.readLong(), 
          in.readInt(), 
          in.readString(), 
          (ZonedDateTime) in.readSerializable(), 
          in.readFloat(), 
          in.readArrayList(String.class.getClassLoader()), 
          in.readInt(), 
          in.readString(), 
          in.readInt() == 1, 
          in.readString(), 
          (FeedBusinessUser) in.readParcelable(FeedBusinessUser.class.getClassLoader()), 
          in.readInt() == 0 ? in.readString() : null, 
          in.readInt() == 0 ? in.readString() : null, 
          in.readInt() == 0 ? in.readString() : null, 
          in.readInt() == 0 ? in.readString() : null, 
          in.readInt() == 0 ? in.readString() : null, 
          (VoiceCardInfo) in.readParcelable(VoiceCardInfo.class.getClassLoader()), 
          in.readInt() == 1, 
          in.readInt() == 0 ? in.readString() : null, 
          in.readInt() == 0 ? in.readString() : null, 
          (FeedFrame) in.readParcelable(FeedFrame.class.getClassLoader()), 
          in.readInt() == 1, 
          (RecommendRoomItem) in.readParcelable(RecommendRoomItem.class.getClassLoader()), 
          in.readArrayList(TagInfo.class.getClassLoader()), 
          in.readInt(), 
          in.readArrayList(FeedGift.class.getClassLoader()), 
          in.readInt() == 0 ? in.readInt() == 1 : null, 
          (FeedBorderInfo) in.readParcelable(FeedBorderInfo.class.getClassLoader()), 
          in.readInt() == 0 ? in.readString() : null, 
          in.readInt(), 
          (BasicUser) in.readParcelable(BasicUser.class.getClassLoader()), 
          (RingGift) in.readParcelable(RingGift.class.getClassLoader()),
          (CpHomeInfo) in.readParcelable(CpHomeInfo.class.getClassLoader()));
    }

    // Parcel calls this to allocate a typed array when reading an array of these entries.
    @Override
    public AutoValue_FeedInfo[] newArray(int size) {
      return new AutoValue_FeedInfo[size];
    }
  };

  /**
   * Package-private, so only code in this package can create instances; it stores nothing itself
   * and passes every value to the superclass in parameter order.
   */
  AutoValue_FeedInfo(
      final long uid, 
      final long id, 
      final int comment_count, 
      final String content, 
      final ZonedDateTime created_at, 
      final float pic_1_scale, 
      final List<String> pic_urls, 
      final int star_count, 
      final String type, 
      final boolean stared, 
      final String uniq_id, 
      final FeedBusinessUser feed_user, 
      final String promotion_logo, 
      final String promotion_main_title, 
      final String promotion_vice_title, 
      final String promotion_to_url, 
      final String voice_url, 
      final VoiceCardInfo song_card, 
      final boolean is_super, 
      final String content_v2, 
      final String location, 
      final FeedFrame feed_frame, 
      final boolean recommend_first, 
      final RecommendRoomItem room_item, 
      final List<TagInfo> feed_tags, 
      final int received_gift_count, 
      final List<FeedGift> received_gifts, 
      final Boolean feed_gold_frame_show, 
      final FeedBorderInfo feed_frame_border, 
      final String super_voice_url, 
      final int super_voice_second, 
      final BasicUser cp_user, 
      final RingGift ring_info,
      final CpHomeInfo cp_home_decoration) {
    super(
        uid, 
        id, 
        comment_count, 
        content, 
        created_at, 
        pic_1_scale, 
        pic_urls, 
        star_count, 
        type, 
        stared, 
        uniq_id, 
        feed_user, 
        promotion_logo, 
        promotion_main_title, 
        promotion_vice_title, 
        promotion_to_url, 
        voice_url, 
        song_card, 
        is_super, 
        content_v2, 
        location, 
        feed_frame, 
        recommend_first, 
        room_item, 
        feed_tags, 
        received_gift_count, 
        received_gifts, 
        feed_gold_frame_show, 
        feed_frame_border, 
        super_voice_url, 
        super_voice_second, 
        cp_user, 
        ring_info,
        cp_home_decoration);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(uid());
    dest.writeLong(id());
    dest.writeInt(comment_count());
    dest.writeString(content());
    // created_at goes through writeSerializable and is cast back to ZonedDateTime on read, so its type has to
    // remain Serializable.
    dest.writeSerializable(created_at());
    dest.writeFloat(pic_1_scale());
    // writeList tags each element with its type, which is why the reader passes a class loader for
    // the element type.
    dest.writeList(pic_urls());
    dest.writeInt(star_count());
    dest.writeString(type());
    // Booleans are stored as 1 or 0 and read back by comparing with 1.
    dest.writeInt(stared() ? 1 : 0);
    dest.writeString(uniq_id());
    // writeParcelable records the class name before the contents and writes only a null marker for
    // a null object, so these nested values may be absent on read.
    dest.writeParcelable(feed_user(), flags);
    // Marker 1 stands for null and 0 for a string that follows; the same pattern repeats for the
    // other optional strings.
    if (promotion_logo() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(promotion_logo());
    }
    if (promotion_main_title() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(promotion_main_title());
    }
    if (promotion_vice_title() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(promotion_vice_title());
    }
    if (promotion_to_url() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(promotion_to_url());
    }
    if (voice_url() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(voice_url());
    }
    dest.writeParcelable(song_card(), flags);
    dest.writeInt(is_super() ? 1 : 0);
    if (content_v2() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(content_v2());
    }
    if (location() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(location());
    }
    dest.writeParcelable(feed_frame(), flags);
    dest.writeInt(recommend_first() ? 1 : 0);
    dest.writeParcelable(room_item(), flags);
    dest.writeList(feed_tags());
    dest.writeInt(received_gift_count());
    dest.writeList(received_gifts());
    // The three-state Boolean takes two ints when set: marker 0, then 1 or 0. TRUE writes 0,1,
    // FALSE writes 0,0, and null writes only 1.
    if (feed_gold_frame_show() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(feed_gold_frame_show() ? 1 : 0);
    }
    dest.writeParcelable(feed_frame_border(), flags);
    if (super_voice_url() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(super_voice_url());
    }
    dest.writeInt(super_voice_second());
    dest.writeParcelable(cp_user(), flags);
    dest.writeParcelable(ring_info(), flags);
    dest.writeParcelable(cp_home_decoration(), flags);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }
}
