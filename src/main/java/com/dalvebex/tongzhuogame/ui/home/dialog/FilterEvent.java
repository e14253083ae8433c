/*
 * Has no fields or methods, so its type alone is the whole message.
 */
package com.dalvebex.tongzhuogame.ui.home.dialog;

public class FilterEvent {
}
