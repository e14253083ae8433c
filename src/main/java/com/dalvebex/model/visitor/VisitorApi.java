package com.dalvebex.model.visitor;

/**
 * Profile visitor endpoints.
 */
public interface VisitorApi {
}
