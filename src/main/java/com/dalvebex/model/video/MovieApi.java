package com.dalvebex.model.video;

/**
 * Movie list endpoints.
 */
public interface MovieApi {
}
