package com.dalvebex.model.privilege;

/**
 * Endpoints of user privileges (dress-up items).
 */
public interface PrivilegeApi {
}
