/*
 * Empty signal; DynamicActFragment reloads its page when it receives one.
 */
package com.dalvebex.tongzhuogame.ui.dynamic;

public class DynamicRefreshEvent {
}
