/*
 * Holds the arguments of one changeBehavior call so the call can be queued as a Runnable and
 * executed later on the peer's executor. run passes them unchanged, in the same order, to the
 * static RoomPeer.runChangeBehavior. The lists and maps are stored as the references given, not
 * copies, so a change the caller makes to them before run is seen by the call.
 */
package com.ixnefen.pi_iroom.core;

import java.util.List;
import java.util.Map;

/**
 * One queued changeBehavior call of a RoomPeer, run on its executor.
 */
class ChangeBehaviorTask implements Runnable {
    private final RoomPeer peer;
    private final boolean changeSelf;
    /**
     * Raw List and Map types put no element type on cmds or the two mode maps here; whatever the
     * caller passed reaches runChangeBehavior as is.
     */
    private final List cmds;
    private final String appPrivateData;
    private final String executeRoomId;
    private final boolean changeExternalData;
    private final boolean allVe;
    private final Map recvModeMap;
    private final Map sendModeMap;
    private final String groupStr;
    private final String rsReqId;
    private final boolean keepMicVolume;
    private final boolean workingModeAuto;

    ChangeBehaviorTask(RoomPeer peer, boolean changeSelf, List cmds, String appPrivateData, String executeRoomId,
                       boolean changeExternalData, boolean allVe, Map recvModeMap, Map sendModeMap, String groupStr,
                       String rsReqId, boolean keepMicVolume, boolean workingModeAuto) {
        this.peer = peer;
        this.changeSelf = changeSelf;
        this.cmds = cmds;
        this.appPrivateData = appPrivateData;
        this.executeRoomId = executeRoomId;
        this.changeExternalData = changeExternalData;
        this.allVe = allVe;
        this.recvModeMap = recvModeMap;
        this.sendModeMap = sendModeMap;
        this.groupStr = groupStr;
        this.rsReqId = rsReqId;
        this.keepMicVolume = keepMicVolume;
        this.workingModeAuto = workingModeAuto;
    }

    @Override
    public void run() {
        // The argument order must stay in step with runChangeBehavior's parameters: several
        // neighbours share a type (two Strings, two booleans, two Maps), so a swap would still
        // compile.
        RoomPeer.runChangeBehavior(peer, changeSelf, cmds, appPrivateData, executeRoomId, changeExternalData, allVe,
                recvModeMap, sendModeMap, groupStr, rsReqId, keepMicVolume, workingModeAuto);
    }
}
