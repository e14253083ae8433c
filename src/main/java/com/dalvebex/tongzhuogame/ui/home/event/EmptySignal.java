/*
 * Empty signal type; only its class identifies the event.
 */
package com.dalvebex.tongzhuogame.ui.home.event;

public class EmptySignal {
}
