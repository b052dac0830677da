/*
 * Fills a CallbackToFutureAdapter completer from a callback. A success value is passed through the
 * identity function and then set, and a failure is set as an exception.
 */
package app.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import function.Function;

public final class CompleterCallback implements FutureCallback<Object> {
    public final CallbackToFutureAdapter.Completer completer;
    public final Function function;

    public CompleterCallback(CallbackToFutureAdapter.Completer completer) {
        Function identityFunction = Futures.IDENTITY_FUNCTION;
        this.completer = completer;
        // This constructor always installs the identity function, so the value is forwarded
        // unchanged.
        this.function = identityFunction;
    }

    @Override
    public final void onFailure(Throwable t) {
        completer.setException(t);
    }

    @Override
    public final void onSuccess(Object result) {
        try {
            completer.set(function.apply(result));
        } catch (Throwable e) {
            completer.setException(e);
        }
    }
}
