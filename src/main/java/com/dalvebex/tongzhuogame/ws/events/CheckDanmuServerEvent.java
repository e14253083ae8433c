package com.dalvebex.tongzhuogame.ws.events;

/** Asks WebSocketService to reopen the danmu socket (type 0) when it is not alive. */
public class CheckDanmuServerEvent {
}
