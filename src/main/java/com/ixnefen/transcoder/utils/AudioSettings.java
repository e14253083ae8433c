package com.ixnefen.transcoder.utils;

/**
 * Audio processing settings of the capture: the agent type picks the processing chain (0 plain,
 * 1 software echo cancellation, 2 hardware echo cancellation).
 */
public class AudioSettings {
    private final int agentTypeIdx;
    private final boolean noiseSuppression;
    private final boolean autoGainControl;

    public AudioSettings(int agentTypeIdx, boolean noiseSuppression, boolean autoGainControl) {
        this.agentTypeIdx = agentTypeIdx;
        this.noiseSuppression = noiseSuppression;
        this.autoGainControl = autoGainControl;
    }

    public int getAgentTypeIdx() {
        return agentTypeIdx;
    }

    public boolean isNoiseSuppression() {
        return noiseSuppression;
    }

    public boolean isAutoGainControl() {
        return autoGainControl;
    }

    @Override
    public String toString() {
        return "AudioSettings{agentTypeIdx=" + agentTypeIdx + ", ns=" + noiseSuppression + ", agc="
                + autoGainControl + "}";
    }
}
