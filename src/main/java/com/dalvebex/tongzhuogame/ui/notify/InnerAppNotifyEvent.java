/*
 * Carries the data of one in-app notification and passes it between Android components as a
 * Parcelable. The fourteen fields taken by the constructor are written and read first, in the same
 * order. The nine fields with no constructor argument follow. writeToParcel and CREATOR must list
 * the fields in exactly the same sequence and types, or every value after the first mismatch lands
 * in the wrong field.
 */
package com.dalvebex.tongzhuogame.ui.notify;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An in-app top notification (invitation, notice ...). Kept as JSON in the preferences while the
 * app is away and re-posted with the seconds left, so it is also read by Gson.
 */
public class InnerAppNotifyEvent implements Parcelable {
    private String avatarUrl;
    private String title;
    private String content;
    private String actionText;
    private int type;
    private String scheme;
    private long senderUid;
    private String background;
    private int timeoutSeconds;
    /**
     * Unlike the other fields it is package-private, so classes in this package can read or set it
     * without the getter.
     */
    String extra;
    private String iconUrl;
    private String gameId;
    private String roomId;
    private String source;
    private String extraText;
    private long collaborationId;
    private String gameRoomName;
    private String feedId;
    private String distance;
    /**
     * Starts at -1, not 0, when an event is built with the constructor. A copy made from a Parcel
     * keeps whatever value was written.
     */
    private int age = -1;
    private int gender;
    private boolean vip;
    private int orientation;

    /**
     * Sets only the fourteen shared fields. The rest keep their defaults (null, 0, false, and -1
     * for age) unless CREATOR fills them from a Parcel.
     */
    public InnerAppNotifyEvent(String avatarUrl, String title, String content, String actionText, int type,
                               String scheme, long senderUid, String background, int timeoutSeconds, String extra,
                               String iconUrl, String gameId, String roomId, String source) {
        this.avatarUrl = avatarUrl;
        this.title = title;
        this.content = content;
        this.actionText = actionText;
        this.type = type;
        this.scheme = scheme;
        this.senderUid = senderUid;
        this.background = background;
        this.timeoutSeconds = timeoutSeconds;
        this.extra = extra;
        this.iconUrl = iconUrl;
        this.gameId = gameId;
        this.roomId = roomId;
        this.source = source;
    }

    public String getAvatarUrl() { return avatarUrl; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getActionText() { return actionText; }
    public int getType() { return type; }
    public String getScheme() { return scheme; }
    public long getSenderUid() { return senderUid; }
    public String getBackground() { return background; }
    public int getTimeoutSeconds() { return timeoutSeconds; }
    public String getExtra() { return extra; }
    public String getIconUrl() { return iconUrl; }
    public String getGameId() { return gameId; }
    public String getRoomId() { return roomId; }
    public String getSource() { return source; }
    public String getExtraText() { return extraText; }
    public long getCollaborationId() { return collaborationId; }
    public String getGameRoomName() { return gameRoomName; }
    public String getFeedId() { return feedId; }
    public String getDistance() { return distance; }
    public int getAge() { return age; }
    public int getGender() { return gender; }
    public boolean isVip() { return vip; }
    public int getOrientation() { return orientation; }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null: Parcel.writeString records null and readString returns it, so
        // absent fields survive the round trip.
        dest.writeString(avatarUrl);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(actionText);
        dest.writeInt(type);
        dest.writeString(scheme);
        dest.writeLong(senderUid);
        dest.writeString(background);
        dest.writeInt(timeoutSeconds);
        dest.writeString(extra);
        dest.writeString(iconUrl);
        dest.writeString(gameId);
        dest.writeString(roomId);
        dest.writeString(source);
        // From here on come the fields outside the constructor. CREATOR reads them in this same
        // order after building the object.
        dest.writeString(extraText);
        dest.writeLong(collaborationId);
        dest.writeString(gameRoomName);
        dest.writeString(feedId);
        dest.writeString(distance);
        dest.writeInt(age);
        dest.writeInt(gender);
        // The boolean is written as an int, 1 for true and 0 for false, because the reader treats
        // only 1 as true.
        dest.writeInt(vip ? 1 : 0);
        dest.writeInt(orientation);
    }

    public static final Creator<InnerAppNotifyEvent> CREATOR = new Creator<InnerAppNotifyEvent>() {
        @Override
        public InnerAppNotifyEvent createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads take values from the Parcel
            // in the order writeToParcel wrote the first fourteen.
            InnerAppNotifyEvent e = new InnerAppNotifyEvent(in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readInt(), in.readString(), in.readLong(), in.readString(), in.readInt(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
            // These fields have no constructor argument, so they are assigned directly. This works
            // because CREATOR is nested in the class and can reach its private fields.
            e.extraText = in.readString();
            e.collaborationId = in.readLong();
            e.gameRoomName = in.readString();
            e.feedId = in.readString();
            e.distance = in.readString();
            e.age = in.readInt();
            e.gender = in.readInt();
            // Example: a vip of true was written as 1 and compares equal here, giving true; 0, or
            // any other int, gives false.
            e.vip = in.readInt() == 1;
            e.orientation = in.readInt();
            return e;
        }

        @Override
        public InnerAppNotifyEvent[] newArray(int size) {
            return new InnerAppNotifyEvent[size];
        }
    };
}
