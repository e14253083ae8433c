package com.ixnefen.pi_iroom.core;

/**
 * State shared by every peer of the process.
 */
public final class PeerGlobals {

    /**
     * True from a peer's configure until its cleanup. A peer created while it is set refuses to
     * run (a second running peer).
     */
    static volatile boolean configured;

    private PeerGlobals() {
    }
}
