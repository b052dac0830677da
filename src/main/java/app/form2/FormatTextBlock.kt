/*
 * String transform that InputFieldItem hands to ValidatedTextField; it returns isAlphabetic
 * applied to its input.
 */
package app.form2

import app.util.isAlphabetic

 object FormatTextBlock :  Function1<
     String,
      String> {
    override fun invoke(p1: String): String {
        return isAlphabetic(p1)
    }
}
