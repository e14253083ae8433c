/*
 * Carries an edited profile field as a type code plus its SelfUpdateParam, with both fixed at
 * construction; receivers read the code to know which part of the param applies.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile.entity;

import com.dalvebex.model.user_info.types.SelfUpdateParam;

/** One edited profile field: type 0 username, 1 signature, 3 location, 5 voice. */
public class SelfUpdateParamEvent {
    private final int type;
    private final SelfUpdateParam param;

    public SelfUpdateParamEvent(int type, SelfUpdateParam param) {
        this.type = type;
        this.param = param;
    }

    public int type() {
        return type;
    }

    public SelfUpdateParam param() {
        return param;
    }
}
