package com.dalvebex.tongzhuogame.ui.dynamic.di;

import dagger.Module;

/** The dynamic web pages need nothing of their own from the graph. */
@Module
public class DynamicModule {
}
