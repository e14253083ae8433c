package com.dalvebex.tongzhuogame.helper.location;

/** Posted when a new location has been read. */
public class LocationChangedEvent {
}
