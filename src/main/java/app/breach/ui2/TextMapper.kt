package app.breach.ui2

import app.chat.text.isAlphabetic

/**
 * Validator that accepts only alphabetic text; stateless, so one shared instance.
 */
object TextMapper : (String) -> Boolean {
    override fun invoke(text: String): Boolean = isAlphabetic(text)
}
