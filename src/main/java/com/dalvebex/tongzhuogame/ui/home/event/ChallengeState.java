/*
 * Event value holding either a challenge with its selected flag or a list position; whichever side
 * is unused stays null, false or -1.
 */
package com.dalvebex.tongzhuogame.ui.home.event;

import com.dalvebex.tongzhuogame.ui.home.challenge.model.ChallengeInfo;

public class ChallengeState {
    public ChallengeState(ChallengeInfo challenge, boolean selected) {
        this.challenge = challenge;
        this.selected = selected;
        position = -1;
    }

    /**
     * Position-only form: getChallenge returns null here, so readers must check which form they
     * received.
     */
    public ChallengeState(int position) {
        this.position = position;
        challenge = null;
        selected = false;
    }

    /**
     * Stays -1 in every challenge-based instance, which marks that form.
     */
    int position = -1;

    ChallengeInfo challenge;

    boolean selected;

    public ChallengeInfo getChallenge() {
        return challenge;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelected() {
        return selected;
    }
}
