package com.dalvebex.tongzhuogame.helper;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The app-wide token helper the ApplicationComponent hands to the base screens. */
@Singleton
public class TokenUtils {

    @Inject
    public TokenUtils() {
    }
}
