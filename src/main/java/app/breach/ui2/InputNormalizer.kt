/*
 * Wraps isValidName as a function value that checks a string.
 */
package app.breach.ui2

import app.chat.text.isValidName

val inputValidator: (String) -> Boolean = { isValidName(it) }
