package com.ixnefen.pi_iroom.utils;

import com.ixnefen.pi_iroom.data.PlayerExtraOptions;

import net.powerinfo.player.PIOptions;

/**
 * Player options of the Android player, carried by the room config to each new player.
 */
public class AndroidPlayerExtraOptions extends PlayerExtraOptions {
    private final PIOptions options;

    public AndroidPlayerExtraOptions(PIOptions options) {
        this.options = options;
    }

    public PIOptions getPIOptions() {
        return options;
    }
}
