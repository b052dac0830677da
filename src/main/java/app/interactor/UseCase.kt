package app.interactor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Type is the result and Params the input of run.
 */
abstract class UseCase<out Type, in Params> {
    abstract suspend fun run(params: Params): Type

    suspend operator fun invoke(params: Params): Type = execute(params)

    /**
     * The params of a use case that takes no input.
     */
    class None
}

/**
 * Runs the use case with the given parameters on the dispatcher [Dispatchers.Default].
 */
suspend fun <Type, Params> UseCase<Type, Params>.execute(params: Params): Type =
    withContext(Dispatchers.Default) { run(params) }
