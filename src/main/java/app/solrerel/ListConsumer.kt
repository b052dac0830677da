/*
 * Consumer of a list of nullable values that ignores its argument.
 */
package app.solrerel

internal object ListConsumer : (List<Any?>) -> Unit {
    override fun invoke(it: List<Any?>) { }
}
