/*
 * Singleton (String) -> Boolean predicate that delegates to isAlphabetic.
 */
package app.circle.ui

import app.chat.text.isAlphabetic

object TrimStringMapper : Function1<String, Boolean> {
    override fun invoke(it: String): Boolean { return isAlphabetic(name = it) }
}
