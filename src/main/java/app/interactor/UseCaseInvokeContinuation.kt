/*
 * Binds a use case to one input; invoke() suspends and returns useCase.run(input).
 */
package app.interactor

class UseCaseInvokeContinuation(private val useCase: UseCase<Any?, Any?>, private val input: Any?) {
   suspend operator fun invoke() = useCase.run(input)
}
