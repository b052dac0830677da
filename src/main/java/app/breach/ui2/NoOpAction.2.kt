package app.breach.ui2

/**
 * Shared no-op used when no primary click handler is given.
 */
internal class NoOpAction : () -> Unit {
    /**
     * Does nothing on purpose, so taps are ignored safely.
     */
    override fun invoke() {
    }

    companion object {
        /**
         * One shared instance serves every primary button without a handler.
         */
        val instance: NoOpAction = NoOpAction()
    }
}
