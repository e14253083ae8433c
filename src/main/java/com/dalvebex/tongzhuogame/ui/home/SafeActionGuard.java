package com.dalvebex.tongzhuogame.ui.home;

import q.r.a_2;

/**
 * safeOperate returns a boolean for the block, safeAction returns nothing.
 */
public interface SafeActionGuard {

    boolean safeOperate(a_2 block);

    void safeAction(a_2 block);

}
