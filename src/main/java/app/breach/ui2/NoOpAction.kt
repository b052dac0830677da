package app.breach.ui2

/**
 * Click handler that does nothing, used by the primary button preview.
 * Shared no-op used when no primary click handler is given.
 */
internal object NoOpAction : () -> Unit {
    /**
     * Does nothing on purpose, so taps are ignored safely.
     */
    override fun invoke() {}

    /**
     * One shared instance serves every primary button without a handler.
     */
    val instance: NoOpAction = NoOpAction
}
