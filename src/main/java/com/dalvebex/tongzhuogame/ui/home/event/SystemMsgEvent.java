package com.dalvebex.tongzhuogame.ui.home.event;

/** Posted when the system message count may have changed. */
public class SystemMsgEvent {
}
