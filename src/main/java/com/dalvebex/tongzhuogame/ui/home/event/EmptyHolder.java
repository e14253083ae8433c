/*
 * Field-free event type whose class alone carries the meaning.
 */
package com.dalvebex.tongzhuogame.ui.home.event;

public class EmptyHolder {
}
