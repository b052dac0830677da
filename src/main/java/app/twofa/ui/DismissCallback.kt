package app.twofa.ui

/**
 * Calls `l(false)` on the held [q1.i_2] when invoked.
 */
class DismissCallback(private val viewModel: q1.i_2) : Function1<x0.u0_2, Unit> {
    override fun invoke(entry: x0.u0_2) {
        // The entry argument is ignored; every call passes false.
        viewModel.l(false)
    }
}
