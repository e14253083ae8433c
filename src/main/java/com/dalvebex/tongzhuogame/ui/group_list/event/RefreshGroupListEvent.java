/*
 * Carries no data; posting it makes GroupListFragment reload its groups.
 */
package com.dalvebex.tongzhuogame.ui.group_list.event;

public class RefreshGroupListEvent {
}
