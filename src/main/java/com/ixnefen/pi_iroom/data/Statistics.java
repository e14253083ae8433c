package com.ixnefen.pi_iroom.data;

import com.ixnefen.pi_iroom.api.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the room-server events of a peer by kind: the peer puts 1 when it sends a request and 2
 * when the reply (or the failure) comes back, so the two counts differ by the requests still
 * pending.
 */
public class Statistics {
  private static final String TAG = "Statistics";

  private final Logger logger;
  private final Map<Integer, Integer> counts = new HashMap<>();

  public Statistics(Logger logger) {
    this.logger = logger;
  }

  public synchronized void put(int kind) {
    Integer count = counts.get(kind);
    int next = count == null ? 1 : count + 1;
    counts.put(kind, next);
    logger.s(TAG, "kind " + kind + " count " + next);
  }
}
