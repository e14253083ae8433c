/*
 * Empty class with no fields; an instance carries nothing but its type.
 */
package com.dalvebex.tongzhuogame.ui.start_battle;

public class ReviveCardEvent {
}
