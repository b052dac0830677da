package app.interactor;

import androidx.activity.s_2;

import kotlinx.coroutines.o0_2;

/**
 * Type is the result and Params the input of run.
 */
public abstract class UseCase<Type, Params> {
    /**
     * Runs the use case with the given parameters on the dispatcher {@code o0_2.a}.
     */
    public static Object execute(UseCase useCase, Object params, oj.d continuation) {
        kotlinx.coroutines.scheduling.c_2 dispatcher = o0_2.a;
        // The discarded getClass call throws NullPointerException on a null useCase before
        // anything is dispatched.
        useCase.getClass();
        return s_2.C1(dispatcher, new UseCaseInvokeContinuation(useCase, params), continuation);
    }

    public abstract Object run(Params params, oj.d<? super Type> continuation);

    public static final class Companion {
    }
}
