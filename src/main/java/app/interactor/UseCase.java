package app.interactor;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Dispatchers;
/**
 * Type is the result and Params the input of run.
 */
public abstract class UseCase<Type, Params> {
    /**
     * Runs the use case with the given parameters on the dispatcher {@code Dispatchers.getDefault()}.
     */
    public static Object execute(UseCase useCase, Object params, kotlin.coroutines.Continuation continuation) {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The discarded getClass call throws NullPointerException on a null useCase before
        // anything is dispatched.
        useCase.getClass();
        return BuildersKt.withContext(dispatcher, new UseCaseInvokeContinuation(useCase, params, null), continuation);
    }

    public abstract Object run(Params params, kotlin.coroutines.Continuation<? super Type> continuation);

    public static final class Companion {
    }
}
