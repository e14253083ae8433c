package com.dalvebex.tongzhuogame.ui.group_setting.event;

/** Posted while the groups' push settings are being synchronised. */
public class NoPushGroupUpdatingEvent {
    public static NoPushGroupUpdatingEvent create() {
        return new NoPushGroupUpdatingEvent();
    }
}
