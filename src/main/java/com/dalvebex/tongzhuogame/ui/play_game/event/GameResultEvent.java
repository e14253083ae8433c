/*
 * Carries the outcome of one game session, its identifiers and the opponent as an immutable value.
 * As a Parcelable, it can cross Android components. create is the only public way to build one.
 * writeToParcel and CREATOR keep the field order in step, so a parceled event comes back with the
 * same field values.
 */
package com.dalvebex.tongzhuogame.ui.play_game.event;

import android.os.Parcel;
import android.os.Parcelable;

/** The end of a played game, posted by the game screen and handed on to the game-detail page. */
public class GameResultEvent implements Parcelable {
    private final String result;
    private final String gameType;
    private final String gameModel;
    private final String gameId;
    /**
     * fightId and matchUid are plain longs; the solo game passes 0 for matchUid.
     */
    private final long fightId;
    private final String userType;
    private final long matchUid;
    private final String matchAvatar;
    private final boolean live;
    private final String closeData;

    private GameResultEvent(String result, String gameType, String gameModel, String gameId, long fightId,
                            String userType, long matchUid, String matchAvatar, boolean live, String closeData) {
        this.result = result;
        this.gameType = gameType;
        this.gameModel = gameModel;
        this.gameId = gameId;
        this.fightId = fightId;
        this.userType = userType;
        this.matchUid = matchUid;
        this.matchAvatar = matchAvatar;
        this.live = live;
        this.closeData = closeData;
    }

    /**
     * Arguments are positional and mostly Strings, so swapping two still compiles. Keep the order
     * gameType, gameModel, gameId, as the getters rely on it.
     */
    public static GameResultEvent create(String result, String gameType, String gameModel, String gameId,
                                         long fightId, String userType, long matchUid, String matchAvatar,
                                         boolean live, String closeData) {
        return new GameResultEvent(result, gameType, gameModel, gameId, fightId, userType, matchUid,
                matchAvatar, live, closeData);
    }

    public String resultData() {
        return result;
    }

    /** The game's type ("single", "fight", "collaboration" ...). */
    public String getMode() {
        return gameType;
    }

    /** Where the game was started ("double_match", "double_street" ...). */
    public String getScene() {
        return gameModel;
    }

    public String gameId() {
        return gameId;
    }

    public long fightId() {
        return fightId;
    }

    public String userType() {
        return userType;
    }

    public long matchUid() {
        return matchUid;
    }

    public String matchAvatar() {
        return matchAvatar;
    }

    public boolean isLive() {
        return live;
    }

    public String closeData() {
        return closeData;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract that CREATOR reads back, so adding or moving a
        // field means changing both.
        dest.writeString(result);
        dest.writeString(gameType);
        dest.writeString(gameModel);
        dest.writeString(gameId);
        dest.writeLong(fightId);
        dest.writeString(userType);
        dest.writeLong(matchUid);
        dest.writeString(matchAvatar);
        // live is stored as the int 1 or 0 and read back as true only when that int is 1.
        dest.writeInt(live ? 1 : 0);
        dest.writeString(closeData);
    }

    public static final Creator<GameResultEvent> CREATOR = new Creator<GameResultEvent>() {
        @Override
        public GameResultEvent createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads consume the parcel in the
            // order writeToParcel wrote it: four strings, a long, a string, a long, a string, the
            // int flag, then the close data.
            return new GameResultEvent(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readLong(), in.readString(), in.readLong(), in.readString(), in.readInt() == 1,
                    in.readString());
        }

        @Override
        public GameResultEvent[] newArray(int size) {
            return new GameResultEvent[size];
        }
    };
}
