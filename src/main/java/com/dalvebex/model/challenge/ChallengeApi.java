package com.dalvebex.model.challenge;

/**
 * Challenge endpoints.
 */
public interface ChallengeApi {
}
