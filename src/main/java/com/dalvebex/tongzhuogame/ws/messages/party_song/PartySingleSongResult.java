package com.dalvebex.tongzhuogame.ws.messages.party_song;

/** Data of "party_room_next_sing": how the last singer's song was scored. */
public final class PartySingleSongResult {

    private RecognizeResult recognize_result;

    public RecognizeResult recognize_result() {
        return recognize_result;
    }

    public static final class RecognizeResult {

        private int score;

        public int score() {
            return score;
        }
    }
}
