/*
 * Has no fields; only its type carries meaning to whoever receives it.
 */
package com.dalvebex.tongzhuogame.ui.play_game.start;

public class GameStartEvent {
}
