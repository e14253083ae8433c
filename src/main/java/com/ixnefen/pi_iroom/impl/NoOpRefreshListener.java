/*
 * Implements SigClientApi with empty methods, so no signalling connection, registration or message
 * ever goes through it. The constructor stores a logger and reporter and obtains the shared
 * JsonConverter for that logger, but no method reads any of these fields.
 */
package com.ixnefen.pi_iroom.impl;

import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.SigClientApi;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.utils.ErrorReporter;
import com.ixnefen.pi_iroom.utils.JsonConverter;

/**
 * A SigClientApi that ignores every connect, register and send call and never invokes the given
 * transport callback.
 */
public class NoOpRefreshListener implements SigClientApi {

    private final Logger logger;
    private final ErrorReporter reporter;
    private final JsonConverter jsonConverter;

    public NoOpRefreshListener(Logger logger, ErrorReporter reporter) {
        this.logger = logger;
        this.reporter = reporter;
        this.jsonConverter = JsonConverter.getInstance(this.logger);
    }

    @Override
    public void disconnect() {

    }

    @Override
    public void connect(ChangeRefreshResultSpec.Sig sig, SigTransportListener callback) {

    }

    @Override
    public void register(String msg) {

    }

    @Override
    public void send(String event, String msg) {

    }
}
