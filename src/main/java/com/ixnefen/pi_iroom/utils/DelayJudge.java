package com.ixnefen.pi_iroom.utils;

import com.ixnefen.pi_iroom.api.TranscoderStatus;

import java.util.List;

/**
 * Decides from the push stream statuses whether the push delay is acceptable. Status policy 1 (from
 * the room server) accepts when any stream is within the threshold, any other policy only when
 * every stream is. No status at all is acceptable.
 */
public final class DelayJudge {

    public static final int POLICY_ALL = 0;
    public static final int POLICY_ANY = 1;

    private DelayJudge() {
    }

    public static boolean isDelayAcceptable(int policy, List<TranscoderStatus> statuses, int thresholdMs) {
        if (statuses == null || statuses.isEmpty()) {
            return true;
        }
        boolean any = false;
        boolean all = true;
        for (TranscoderStatus status : statuses) {
            boolean ok = status == null || status.delayMs <= thresholdMs;
            any |= ok;
            all &= ok;
        }
        return policy == POLICY_ANY ? any : all;
    }
}
