package com.dalvebex.model.contact;

/**
 * Endpoints of the phone contacts.
 */
public interface ContactApi {
}
