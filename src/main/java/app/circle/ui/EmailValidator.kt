package app.circle.ui

import app.chat.text.isEmail

/**
 * Delegates to isEmail, so it answers exactly as that check does.
 */
object EmailValidator : (String) -> Boolean by { isEmail(it) }
