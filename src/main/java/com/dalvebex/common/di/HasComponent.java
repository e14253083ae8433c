package com.dalvebex.common.di;

/**
 * A host (usually an Activity) that owns the Dagger component its fragments inject from.
 */
public interface HasComponent<C> {

    C getComponent();
}
