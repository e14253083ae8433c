/*
 * Nullable send_params, exp and clc accessors that GameData implements.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

public interface GameExtraVariable {

    @Nullable
    Boolean send_params();

    @Nullable
    String exp();

    @Nullable
    String clc();

}
