/*
 * Parcels a tag record as id, tag, banner_url, desc and feed_count in that order, with CREATOR
 * reading them back in the same order into the constructor. The two optional strings carry a
 * marker int, 1 for null or 0 followed by the string.
 */
package com.dalvebex.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_TagInfo extends $AutoValue_TagInfo {
  public static final Parcelable.Creator<AutoValue_TagInfo> CREATOR = new Parcelable.Creator<AutoValue_TagInfo>() {
  @SuppressWarnings("unchecked")
    @Override
    public AutoValue_TagInfo createFromParcel(Parcel in) {
      return new AutoValue_TagInfo(
          in.readLong(), 
          in.readString(), 
          in.readInt() == 0 ? in.readString() : null, 
          in.readInt() == 0 ? in.readString() : null, 
          in.readInt());
    }

    @Override
    public AutoValue_TagInfo[] newArray(int size) {
      return new AutoValue_TagInfo[size];
    }
  };

  AutoValue_TagInfo(
      final long id, 
      final String tag, 
      final String banner_url, 
      final String desc, 
      final int feed_count) {
    super(id, tag, desc, banner_url, feed_count);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id());
    dest.writeString(tag());
    // For example a null banner_url and a desc of "x" write 1, then 0 and "x"; on read, the first
    // marker of 1 yields null without consuming a string.
    if (banner_url() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(banner_url());
    }
    if (desc() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(desc());
    }
    dest.writeInt(feed_count());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
