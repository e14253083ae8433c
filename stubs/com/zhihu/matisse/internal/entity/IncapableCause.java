// Stand-in for Matisse's IncapableCause (not served): why an item can't be picked.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {

    public final int form;
    public final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }
}
