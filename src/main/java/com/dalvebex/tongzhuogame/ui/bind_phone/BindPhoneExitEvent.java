/*
 * Has no fields: an instance carries nothing beyond its type.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone;

public class BindPhoneExitEvent {
}
