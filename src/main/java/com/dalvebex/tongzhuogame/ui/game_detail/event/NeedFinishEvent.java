/*
 * Carries no data; subscribers such as onNeedFinished react to its type alone.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.event;

public class NeedFinishEvent {
}
