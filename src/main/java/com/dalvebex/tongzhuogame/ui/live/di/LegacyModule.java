package com.dalvebex.tongzhuogame.ui.live.di;

import dagger.Module;

/**
 * An empty module the component still accepts (its builder ignores it).
 */
@Module
public class LegacyModule {
}
