/*
 * Formats phone numbers as the user types, as a Compose visual transformation that leaves the
 * stored text unchanged. On each filter call, the region's as-you-type formatter is reset and fed
 * the whole text. Its final output becomes the shown string, and offset maps built from that
 * output let the cursor move between raw and formatted positions.
 */
package app.breach.ui2

import android.telephony.PhoneNumberUtils
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneNumberFormatter(countryCodeIso: String) : VisualTransformation {
    private val formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCodeIso)

    override fun filter(text: AnnotatedString): TransformedText {
        // The formatter keeps every character it has been fed, so without clearing, each call
        // would append the text again after the previous input.
        formatter.clear()

        val transformation = transformedToOriginal(formatter, text)
        return TransformedText(AnnotatedString(transformation.formatted.orEmpty()), object :
            OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                return transformation.originalToTransformed[offset]
            }

            override fun transformedToOriginal(offset: Int): Int {
                return transformation.transformedToOriginal[offset]
            }
        })
    }

    private fun transformedToOriginal(formatter: AsYouTypeFormatter, text: AnnotatedString): Transformation {
        var last: String? = null
        // Characters are fed in order and only the last result is kept. Empty text leaves last
        // null, which is shown as an empty string.
        text.indices.forEach { index ->
            last = formatter.inputDigit(text[index])
        }

        // Positions of the digits in the formatted text, and for each formatted position the digit index it belongs to
        val originalToTransformed = mutableListOf<Int>()
        val transformedToOriginal = mutableListOf<Int>()
        // Counts the separators seen up to and including the current position.
        var specialCharactersCount = 0
        last?.forEachIndexed { index, char ->
            if (PhoneNumberUtils.isNonSeparator(char)) {
                originalToTransformed.add(index)
            }
            else {
                specialCharactersCount += 1
            }
            // Example: "12-3" gives digit positions [0,1,3], and the per-position list [0,1,1,2]; a leading "(" gives 0.
            transformedToOriginal.add(maxOf(0, index - specialCharactersCount))
        }

        val originalLastIndex = originalToTransformed.lastOrNull()
        // A one-past-end entry lets the cursor sit after the last character. For "12-3", the lists
        // end as [0,1,3,4] here and [0,1,1,2,3] below, and empty output gives [0] in both.
        originalToTransformed.add(if (originalLastIndex != null) originalLastIndex + 1 else 0)

        val transformedLastIndex = transformedToOriginal.lastOrNull()
        transformedToOriginal.add(if (transformedLastIndex != null) transformedLastIndex + 1 else 0)

        return Transformation(
            formatted = last,
            originalToTransformed = originalToTransformed,
            transformedToOriginal = transformedToOriginal
        )
    }

    data class Transformation(
        val formatted: String?,
        val originalToTransformed: List<Int>,
        val transformedToOriginal: List<Int>
    )
}
