package com.dalvebex.model.user_info.types;

/**
 * Relationship between the signed-in user and this user, as the server reports it.
 */
public interface RelationshipInfo {

    boolean is_friend();

    boolean has_followed();
}
