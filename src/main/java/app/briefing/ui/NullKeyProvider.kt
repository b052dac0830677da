/*
 * Content-type function that ignores its argument and always returns null.
 */
package app.briefing.ui

internal object NullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
