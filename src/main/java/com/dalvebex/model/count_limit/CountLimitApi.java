package com.dalvebex.model.count_limit;

/**
 * Endpoints of the daily count limits.
 */
public interface CountLimitApi {
}
