/*
 * Empty marker event that TopUpFragment posts after a successful payment.
 */
package com.dalvebex.tongzhuogame.ui.top_up;

public class TopUpSucEvent {
}
