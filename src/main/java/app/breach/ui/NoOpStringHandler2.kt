/*
 * A string callback that ignores its input, with a reusable companion instance.
 */
package app.breach.ui

class NoOpStringHandler2 : (String) -> Unit {

    override fun invoke(value: String) = Unit
    companion object {

        val instance: NoOpStringHandler2 = NoOpStringHandler2()
    }
}
