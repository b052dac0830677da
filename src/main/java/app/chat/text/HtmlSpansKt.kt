package app.chat.text

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dorlalin.R
import java.util.Locale
import java.util.regex.Pattern

/**
 * Matches java.util.Formatter format specifiers.
 */
private val formatPattern: Pattern = Pattern.compile(
    "%([0-9]+\\$|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])"
)

/**
 * Applies a set of spans to input text and returns a SpannableStringBuilder.
 *
 * @param sequence Input text.
 * @param spans Variable arguments of span objects to apply.
 * @return A SpannableStringBuilder with the specified spans applied.
 */
fun applySpans(sequence: CharSequence, vararg spans: Any): SpannableStringBuilder {
    // Spans are attached at zero length before the text is added; SPAN_INCLUSIVE_EXCLUSIVE lets
    // them grow over the appended text.
    val sequenceBuilder = SpannableStringBuilder()

    for (span in spans) {
        sequenceBuilder.setSpan(span, 0, 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    sequenceBuilder.append(sequence)

    val sequenceLength = sequenceBuilder.length

    // Each span is re-set with SPAN_EXCLUSIVE_EXCLUSIVE so that text appended later by the caller
    // is not styled. With empty input the zero-length spans are removed instead.
    for (span in spans) {
        if (sequenceLength > 0) {
            sequenceBuilder.setSpan(span, 0, sequenceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            sequenceBuilder.removeSpan(span)
        }
    }

    return sequenceBuilder
}

/**
 * Colors the text with the provided color.
 *
 * @param color The color value.
 * @param text The text to apply color to.
 * @return SpannableStringBuilder containing the styled text.
 */
fun coloredText(color: Int, text: String): SpannableStringBuilder {
    return applySpans(text, ForegroundColorSpan(color))
}

/**
 * Extension function to convert HTML string to SpannableString and then to AnnotatedString.
 *
 * @param linkColor Color to apply to the links (optional).
 * @param flags Flags for Html.fromHtml function (optional).
 * @return AnnotatedString containing the resulting spans.
 */
fun String.htmlToAnnotatedString(
    linkColor: Color? = null,
    flags: Int = Html.FROM_HTML_MODE_COMPACT
): AnnotatedString {
    // With the default flags, block elements are split by single line breaks.
    val spannable = SpannableString(Html.fromHtml(this, flags))
    return spannable.toAnnotatedString(linkColor)
}

fun String.toSpannableString(): SpannableString {
    return SpannableString(Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT))
}

/**
 * Joins two char sequences through the format "%1$s%2$s", keeping the spans of Spanned arguments.
 *
 * @param first The first text.
 * @param second The second text.
 * @return A SpannableStringBuilder with formatted text.
 */
fun formatWithSpans(first: CharSequence, second: CharSequence): SpannableStringBuilder {
    val args = arrayOf<Any>(first, second)
    // The template is fixed, so only argument indexes 1 and 2 ever occur.
    val sb = SpannableStringBuilder("%1\$s%2\$s")
    var argCount = 0
    var ix = 0

    while (ix < sb.length) {
        // A new matcher is made on each pass because the replace below changes the text being
        // searched.
        val m = formatPattern.matcher(sb)

        if (!m.find(ix)) {
            break
        }

        val formatStartIndex = m.start()
        val formatEndIndex = m.end()
        val argumentIndexString = m.group(1)
        val flags = m.group(2)
        val conversion = m.group(3)
        val replacement: CharSequence

        if (conversion.equals("%")) {
            replacement = "%"
        } else if (conversion.equals("n")) {
            replacement = "\n"
        } else {
            val argumentIndex: Int
            if (argumentIndexString.isEmpty()) {
                // A plain specifier takes the next argument in order, and "<" reuses the one taken
                // last. For example, "2$" loses its "$" and becomes index 1.
                argumentIndex = argCount++
            } else if (argumentIndexString.equals("<")) {
                argumentIndex = argCount - 1
            } else {
                argumentIndex = argumentIndexString.substring(0, argumentIndexString.length - 1).toInt() - 1
            }

            val argument = args[argumentIndex]

            // A Spanned argument under %s is inserted as it is, so its spans survive. Anything
            // else goes through String.format with the default locale and keeps its flags.
            if (conversion.equals("s") && argument is Spanned) {
                replacement = argument
            } else {
                val newFormatString = "%$flags$conversion"
                replacement = String.format(Locale.getDefault(), newFormatString, argument)
            }
        }

        sb.replace(formatStartIndex, formatEndIndex, replacement)
        // Scanning resumes after the inserted text, so a "%" inside an argument is never read as a
        // specifier.
        ix = formatStartIndex + replacement.length
    }

    return sb
}

/**
 * Converts a SpannableString to an AnnotatedString.
 *
 * @param linkColor Color to apply to the links (optional).
 * @return AnnotatedString containing the spans from the SpannableString.
 */
fun SpannableString.toAnnotatedString(linkColor: Color?): AnnotatedString {
    val text = this.toString()
    val builder = AnnotatedString.Builder()
    builder.append(text)

    // Querying Any collects every span. Types not handled below map to null and are dropped.
    val annotationSpans = this.getSpans(0, this.length, Any::class.java)

    annotationSpans.forEach { span ->
        val spanStart = this.getSpanStart(span)
        val spanEnd = this.getSpanEnd(span)

        val annotatedStyle = when (span) {
            is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
            is StrikethroughSpan -> SpanStyle(textDecoration = TextDecoration.LineThrough)
            is SuperscriptSpan -> SpanStyle(baselineShift = BaselineShift(0.5f))
            is SubscriptSpan -> SpanStyle(baselineShift = BaselineShift.Subscript)
            is ForegroundColorSpan -> SpanStyle(color = Color(span.foregroundColor))
            is BackgroundColorSpan -> SpanStyle(background = Color(span.backgroundColor))
            is BulletSpan -> SpanStyle()
            is TypefaceSpan -> SpanStyle(
                fontFamily = when (span.family) {
                    FontFamily.SansSerif.name -> FontFamily.SansSerif
                    FontFamily.Serif.name -> FontFamily.Serif
                    FontFamily.Monospace.name -> FontFamily.Monospace
                    FontFamily.Cursive.name -> FontFamily.Cursive
                    else -> FontFamily.Default
                }
            )
            is RelativeSizeSpan -> SpanStyle(fontSize = span.sizeChange.em)
            is AbsoluteSizeSpan -> SpanStyle(fontSize = span.size.sp)
            is StyleSpan -> {
                when (span.style) {
                    Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                    Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                    Typeface.BOLD_ITALIC -> SpanStyle(
                        fontWeight = FontWeight.Bold,
                        fontStyle = FontStyle.Italic
                    )
                    Typeface.NORMAL -> SpanStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Normal)
                    else -> SpanStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Normal)
                }
            }
            is URLSpan -> {
                val tag = span.url
                // The "URL" tag must match the one getUrlAt looks up. The link covers the same
                // range as its style.
                builder.addStringAnnotation(tag = "URL", annotation = tag, start = spanStart, end = spanEnd)
                val color = linkColor ?: Color.Blue
                SpanStyle(
                    color = color,
                    textDecoration = TextDecoration.Underline,
                )
            }
            else -> null
        }

        // Later spans are added over earlier ones on the same range, and Compose merges them in
        // order.
        annotatedStyle?.let {
            builder.addStyle(it, spanStart, spanEnd)
        }
    }

    return builder.toAnnotatedString()
}

/**
 * Makes the selected text bold.
 *
 * @param boldText The text to be bolded (optional). If null, the entire text is bolded.
 */
fun String.boldText(boldText: String? = null): SpannableString {
    val spannableString = SpannableString(this)

    // A null argument bolds the whole string. Otherwise only the first occurrence is bolded, and
    // text that is not found stays plain.
    val textToBold = boldText ?: spannableString.toString()
    val startIndex = spannableString.indexOf(textToBold)

    if (startIndex != -1) {
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            startIndex + textToBold.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannableString
}

fun CharSequence.colorRange(
    color: Int,
    startIndex: Int,
    endIndex: Int
): SpannableString {
    val spannableString = SpannableString(this)
    // startIndex and endIndex must lie within 0..length with start <= end, or setSpan throws.
    spannableString.setSpan(
        ForegroundColorSpan(color),
        startIndex,
        endIndex,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

/**
 * Extension function to query the URL from a given offset.
 *
 * @param offset The offset in the text.
 * @return The URL string if found at the given offset, otherwise null.
 */
fun AnnotatedString.getUrlAt(offset: Int): String? {
    // A zero-width range at offset returns the annotations that cover that character. When links
    // overlap, the first one wins.
    return this.getStringAnnotations("URL", offset, offset).firstOrNull()?.item
}

fun createHighlightedLeakText(context: Context, replaceText: String): SpannableString {
    val text = context.getString(R.string.contact_data_leaks_contacts_found_in_leaks, replaceText)

    // This relies on the formatted resource string containing replaceText, and it colors the first
    // occurrence.
    val startIndex = text.indexOf(replaceText)
    val endIndex = startIndex + replaceText.length

    return text.colorRange(
        context.getColor(R.color.red_medium),
        startIndex,
        endIndex
    )
}
