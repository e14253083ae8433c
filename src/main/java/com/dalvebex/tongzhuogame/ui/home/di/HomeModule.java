package com.dalvebex.tongzhuogame.ui.home.di;

import dagger.Module;

/**
 * The home screen's module; it binds nothing the game detail graph uses, so its builder method is deprecated there.
 */
@Module
public class HomeModule {
}
