/*
 * An empty event posted on each match launch; every instance raises the match count.
 */
package com.dalvebex.tongzhuogame.ui.match_game.event;

public class MatchTimesEvent {
}
