package app.vault.actions

/**
 * Lambda which does nothing.
 */
object NoOpActionImpl : () -> Unit {
    /**
     * The object holds no state, so one instance serves every caller.
     */
    override fun invoke() {}
}
