package com.dalvebex.model.fights;

/**
 * Fight (1v1 game) endpoints.
 */
public interface FightsApi {
}
