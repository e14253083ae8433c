// Stand-in for the PowerInfo player SDK (net.powerinfo.player, closed native player, not served):
// only the members the app and the room SDK call.
package net.powerinfo.player;

public interface IMediaPlayer {

    /**
     * Player events: what (the event code) with two int values and an optional object. Returns
     * whether the event was handled.
     */
    interface OnInfo2Listener {
        boolean onInfo(int what, int extra1, int extra2, Object obj);
    }
}
