package app.vault.actions

/**
 * Lambda which does nothing.
 */
object NoOpAction : () -> Unit {
    /**
     * The object holds no state, so one instance serves every caller.
     */
    override fun invoke() {}
}
