/*
 * Marker event with no fields; any instance means the same.
 */
package com.dalvebex.tongzhuogame.ui.home.event;

public class EmptyNotice {
}
