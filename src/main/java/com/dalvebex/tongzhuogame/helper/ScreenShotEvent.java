package com.dalvebex.tongzhuogame.helper;

/** Posted when the user takes a screenshot. */
public class ScreenShotEvent {
}
