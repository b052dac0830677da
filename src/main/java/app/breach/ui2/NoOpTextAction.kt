package app.breach.ui2

/**
 * Shared no-op used when no secondary click handler is given.
 */
internal class NoOpTextAction : () -> Unit {
    /**
     * Does nothing on purpose, so secondary taps are ignored.
     */
    override fun invoke() {
    }

    companion object {
        /**
         * One shared instance serves every secondary button without a handler.
         */
        val INSTANCE: NoOpTextAction = NoOpTextAction()
    }
}
