package com.dalvebex.common.utils.net;

/**
 * Posted on the EventBus when work needs the network and the device has none.
 */
public class NoNetworkEvent {
}
