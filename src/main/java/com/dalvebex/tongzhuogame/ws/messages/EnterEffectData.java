package com.dalvebex.tongzhuogame.ws.messages;

/** The entry effect an online user shows. */
public final class EnterEffectData {
}
