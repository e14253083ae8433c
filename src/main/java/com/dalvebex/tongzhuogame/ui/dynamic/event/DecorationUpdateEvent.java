/*
 * Empty signal that DynamicActActivity posts when a decoration page releases its resources.
 */
package com.dalvebex.tongzhuogame.ui.dynamic.event;

public class DecorationUpdateEvent {
}
