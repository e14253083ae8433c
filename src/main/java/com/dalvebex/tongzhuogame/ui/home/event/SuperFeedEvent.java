/*
 * Carries no fields, so receivers act on its type alone.
 */
package com.dalvebex.tongzhuogame.ui.home.event;

public class SuperFeedEvent {
}
