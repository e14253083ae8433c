/*
 * Has no fields, so only its type tells receivers anything.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.event;

public class RecommendRoomEvent {
}
