package app.breach.ui2

/**
 * Ignores the given text.
 */
object EmptyStringHandler : Function1<String, Unit> {
    /**
     * Discards every value, giving callers a no-op String handler.
     */
    override fun invoke(value: String) {
    }
}
