/*
 * Empty EventBus message that makes OnBattleFragment count one more sync.
 */
package com.dalvebex.tongzhuogame.ui.bloody_battle.event;

public class KnockoutSyncEvent {
}
