/*
 * Forwards to a wrapped DataFlow, wrapping each request passed to collect in a RequestWrapper with
 * null and 0 as its other arguments; getData passes through unchanged.
 */
package app.wrapper;

import coroutine.Continuation;
import dataflow.DataFlow;
import publish.Publisher;
import request.Request;

public final class DelegatingProvider implements DataFlow {
    public final DataFlow delegate;

    public DelegatingProvider(DataFlow delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object collect(Request authToken, Continuation continuation) {
        return delegate.collect(new RequestWrapper(authToken, null, 0), continuation);
    }

    @Override
    public final Publisher getData() {
        return delegate.getData();
    }
}
