/*
 * Declares two ways to run an Action0 block, one of which returns a boolean.
 */
package com.dalvebex.tongzhuogame.ui.home;

import rx.functions.Action0;

public interface SafeActionGuard {

    boolean safeOperate(Action0 block);

    void safeAction(Action0 block);

}
