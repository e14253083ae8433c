package com.dalvebex.tongzhuogame.helper.location;

/** Posted when the location could not be read. */
public class LocationErrorEvent {
}
