/*
 * An empty event type that carries no data, so only its class tells a receiver anything.
 */
package com.dalvebex.tongzhuogame.ui.call_incoming.event;

public class CallIncomingEvent {
}
