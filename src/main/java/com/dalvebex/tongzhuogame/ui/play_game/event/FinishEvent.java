/*
 * Has no fields, so a receiver learns only that the event occurred.
 */
package com.dalvebex.tongzhuogame.ui.play_game.event;

public class FinishEvent {
}
