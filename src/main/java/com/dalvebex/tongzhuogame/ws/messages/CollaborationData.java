/*
 * Carries the matched user together with the collaboration so the pair can travel in an Android
 * Parcel. createFrom is the only place the two fields are set, and CREATOR rebuilds each instance
 * through it.
 */
package com.dalvebex.tongzhuogame.ws.messages;

import android.os.Parcel;
import android.os.Parcelable;

/** Data of "collaboration" on the game matching socket: the match and the user matched with. */
public final class CollaborationData implements Parcelable {

    private MatchUser user;
    private Collaboration collaboration;

    public static CollaborationData createFrom(MatchUser user, Collaboration collaboration) {
        CollaborationData data = new CollaborationData();
        data.user = user;
        data.collaboration = collaboration;
        return data;
    }

    public MatchUser user() {
        return user;
    }

    public Collaboration collaboration() {
        return collaboration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The user is written before the collaboration, and createFromParcel reads them in that
        // same order; reordering either side swaps the values read back.
        dest.writeParcelable(user, flags);
        dest.writeParcelable(collaboration, flags);
    }

    public static final Creator<CollaborationData> CREATOR = new Creator<CollaborationData>() {
        @Override
        public CollaborationData createFromParcel(Parcel in) {
            // Each readParcelable gets the class loader of the expected class so that the nested
            // CREATOR can be found. Java evaluates arguments left to right, so the reads match the
            // write order.
            return createFrom(in.<MatchUser>readParcelable(MatchUser.class.getClassLoader()),
                    in.<Collaboration>readParcelable(Collaboration.class.getClassLoader()));
        }

        @Override
        public CollaborationData[] newArray(int size) {
            return new CollaborationData[size];
        }
    };
}
