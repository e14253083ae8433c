/*
 * Makes a twenty-three-value record Parcelable so it can be written to and rebuilt from an Android
 * Parcel. writeToParcel emits the values in a fixed order, and CREATOR.createFromParcel reads them
 * back in the same order into a new instance through the constructor, which passes them all to the
 * superclass. Nullable values carry a leading int marker, 0 for present and 1 for null; id,
 * position and the primitive send_params are written bare. All three sequences must stay aligned,
 * since the Parcel stores only values.
 */
package com.dalvebex.model.game;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_GameInfo extends $AutoValue_GameInfo {
    /**
     * Public static factory that Android looks up by the name CREATOR to rebuild instances.
     */
    public static final Parcelable.Creator<AutoValue_GameInfo> CREATOR = new Parcelable.Creator<AutoValue_GameInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_GameInfo createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so each marker is read before its value. The
            // last two reads take position as a plain int and send_params as true only when the
            // stored int is 1, matching the two unmarked writes at the end of writeToParcel.
            return new AutoValue_GameInfo(
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readLong() : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readInt() == 1);
        }

        // Returns a typed array whose slots start out null.
        @Override
        public AutoValue_GameInfo[] newArray(int size) {
            return new AutoValue_GameInfo[size];
        }
    };

    /**
     * send_params is a primitive boolean here, so it has no null state and needs no marker in the
     * Parcel.
     */
    AutoValue_GameInfo(
            String id,
            @Nullable String name,
            @Nullable String icon_url,
            @Nullable String icon_big_url,
            @Nullable String icon_title_url,
            @Nullable String icon_background_url,
            @Nullable String screen_orientation,
            @Nullable String html_url,
            @Nullable String play_type,
            @Nullable String type,
            @Nullable Boolean support_voice_chat,
            @Nullable Boolean voice_chat_auto_on,
            @Nullable Boolean is_new,
            @Nullable String zip_url,
            @Nullable String jsb_url,
            @Nullable String jsb_res_url,
            @Nullable String bgm_url,
            @Nullable Long update_timestamp,
            @Nullable Boolean open_directly,
            @Nullable Boolean is_recommend,
            @Nullable String extra,
            int position,
            boolean send_params) {
        super(id, name, icon_url, icon_big_url, icon_title_url, icon_background_url, screen_orientation, html_url, play_type, type, support_voice_chat, voice_chat_auto_on, is_new, zip_url, jsb_url, jsb_res_url, bgm_url, update_timestamp, open_directly, is_recommend, extra, position, send_params);
    }

    /**
     * The Parcel stores only values, so this order is the format; reordering either side shifts
     * every later read. flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id has no marker and occupies the first slot.
        dest.writeString(id());
        // A null name writes only 1; a present name writes 0 then the string, so "Go" becomes
        // 0,"Go".
        if (name() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(name());
        }
        if (icon_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(icon_url());
        }
        if (icon_big_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(icon_big_url());
        }
        if (icon_title_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(icon_title_url());
        }
        if (icon_background_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(icon_background_url());
        }
        if (screen_orientation() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(screen_orientation());
        }
        if (html_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(html_url());
        }
        if (play_type() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(play_type());
        }
        if (type() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(type());
        }
        // A present Boolean adds a second int, 1 for true and 0 for false; null writes the lone
        // marker 1.
        if (support_voice_chat() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(support_voice_chat() ? 1 : 0);
        }
        if (voice_chat_auto_on() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(voice_chat_auto_on() ? 1 : 0);
        }
        if (is_new() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(is_new() ? 1 : 0);
        }
        if (zip_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(zip_url());
        }
        if (jsb_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(jsb_url());
        }
        if (jsb_res_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(jsb_res_url());
        }
        if (bgm_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(bgm_url());
        }
        // The optional timestamp is a marker followed by a long when present.
        if (update_timestamp() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(update_timestamp());
        }
        if (open_directly() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(open_directly() ? 1 : 0);
        }
        if (is_recommend() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(is_recommend() ? 1 : 0);
        }
        // extra is the last marked field; after it come the two unmarked primitives.
        if (extra() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(extra());
        }
        // Written bare; createFromParcel reads it back with a plain readInt().
        dest.writeInt(position());
        // Encoded as 1 or 0 with no marker, and decoded by comparing the int to 1.
        dest.writeInt(send_params() ? 1 : 0);
    }

    /**
     * No file descriptors are written, so there are no special contents to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
