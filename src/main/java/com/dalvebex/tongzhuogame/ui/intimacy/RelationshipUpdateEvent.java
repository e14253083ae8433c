/*
 * Carries no data; IntimacyActivity posts it after an application is agreed to or refused.
 */
package com.dalvebex.tongzhuogame.ui.intimacy;

public class RelationshipUpdateEvent {
}
