package com.dalvebex.model.red_envelopes;

/**
 * Red envelope endpoints.
 */
public interface RedEnvelopesApi {
}
