package com.dalvebex.model.call;

/**
 * Paid voice call endpoints.
 */
public interface PayCallApi {
}
