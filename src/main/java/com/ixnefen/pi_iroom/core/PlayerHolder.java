package com.ixnefen.pi_iroom.core;

import com.ixnefen.pi_iroom.api.PlayerApi;

/**
 * Holds the platform player of one remote stream (core.PeerPlayer).
 */
public interface PlayerHolder {

    PlayerApi getPlayer();
}
