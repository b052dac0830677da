package app.circle.ui

import app.chat.text.isAlphabetic

/**
 * Delegates to isAlphabetic, so it answers exactly as that check does.
 */
object EmailValidator : (String) -> Boolean by { isAlphabetic(it) }
