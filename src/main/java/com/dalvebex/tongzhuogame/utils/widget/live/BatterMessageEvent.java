/*
 * An event with no data that marks the end of a combo.
 */
package com.dalvebex.tongzhuogame.utils.widget.live;

public class BatterMessageEvent {
}
