package app.breach.ui2

/**
 * Function object that applies locale() to each string; stateless, so one shared instance.
 */
object TextMapper : (String) -> String {
    override fun invoke(text: String): String = text.locale()
}
