// Stand-in for the PowerInfo player SDK (net.powerinfo.player, closed native player, not served):
// a remote audio/video callback that takes the decoded frames and drops them.
package net.powerinfo.player.misc;

public class EmptyAVCallback {
}
