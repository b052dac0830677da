/*
 * Exposes Validators.sanitize as a String-to-String function object.
 */
package app.breach.ui2

import validation.Validators

object StringSanitizer : Function1<String, String> {
    override fun invoke(value: String): String {
        return Validators.sanitize(value)
    }
}
