package com.dalvebex.model.collaboration;

/**
 * Endpoints of games played together.
 */
public interface CollaborationApi {
}
