/*
 * Mutable holder for one ready flag, false until setReady changes it.
 */
package com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.result;

public class DouDiZhuReadyState {

	private boolean ready;

	public boolean getReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}
}
