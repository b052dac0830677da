package app.futures;

import com.google.common.util.concurrent.ListenableFuture;

import function.Function;

/**
 * Adapts a plain function to AsyncFunction. The function's result becomes an already-completed
 * future, and an exception thrown by the function escapes from apply.
 */
public final class FunctionFuture implements AsyncFunction<Object, Object> {
    public final Function function;

    @Override
    public final ListenableFuture<Object> apply(Object input) {
        return Futures.immediateValue(this.function.apply(input));
    }

    public FunctionFuture(Function function) {
        this.function = function;
    }
}
