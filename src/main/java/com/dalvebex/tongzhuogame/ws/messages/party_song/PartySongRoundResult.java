/*
 * Holds one singer's totals at the end of a party song game: the user, the total score, how many
 * times they snatched a song, and the likes and dislikes they received.
 */
package com.dalvebex.tongzhuogame.ws.messages.party_song;

import com.dalvebex.model.user_info.types.BasicUser;

/** One singer's result in "party_room_end_sing". */
public final class PartySongRoundResult {

    private BasicUser user;
    private int total_score;
    private int snatch_times;
    private int like_count;
    private int unlike_count;

    public BasicUser user() {
        return user;
    }

    public int total_score() {
        return total_score;
    }

    public int snatch_times() {
        return snatch_times;
    }

    public int like_count() {
        return like_count;
    }

    public int unlike_count() {
        return unlike_count;
    }
}
