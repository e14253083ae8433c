package com.dalvebex.model.invite;

/**
 * Invitation endpoints.
 */
public interface InviteApi {
}
