package app.breach.ui2

/**
 * Click handler that does nothing, used by the primary button preview.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
