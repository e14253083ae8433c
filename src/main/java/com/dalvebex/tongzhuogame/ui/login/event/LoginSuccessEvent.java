/*
 * An empty event type that carries no fields, only the signal of being posted.
 */
package com.dalvebex.tongzhuogame.ui.login.event;

public class LoginSuccessEvent {
}
