/*
 * Lets a rank entry, a BasicUser and an int score, pass through an Android Parcel. writeToParcel
 * writes the user as a Parcelable and then the score, and CREATOR reads them back in that order.
 */
package com.dalvebex.model.game_live;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvebex.model.user_info.types.BasicUser;

final class AutoValue_PkRankData extends $AutoValue_PkRankData {
    public static final Parcelable.Creator<AutoValue_PkRankData> CREATOR = new Parcelable.Creator<AutoValue_PkRankData>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_PkRankData createFromParcel(Parcel in) {
            return new AutoValue_PkRankData(
                    (BasicUser) in.readParcelable(BasicUser.class.getClassLoader()),
                    in.readInt());
        }

        @Override
        public AutoValue_PkRankData[] newArray(int size) {
            return new AutoValue_PkRankData[size];
        }
    };

    AutoValue_PkRankData(
            BasicUser user,
            int score) {
        super(user, score);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are passed through to the nested user. The user must be written
        // first, because createFromParcel reads it before the score.
        dest.writeParcelable(user(), flags);
        dest.writeInt(score());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
