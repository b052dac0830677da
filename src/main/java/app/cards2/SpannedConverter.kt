/*
 * Converts Android Spanned text into a Compose AnnotatedString by copying the plain text and
 * turning each known span into a SpanStyle over the same range. Plain CharSequences are wrapped
 * without styles. The SpannedConverter object only forwards to the top-level function.
 */
package app.cards2

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

fun toAnnotatedString(text: CharSequence, density: Density): AnnotatedString {
    if (text !is Spanned) {
        return AnnotatedString(text.toString())
    }

    val builder = AnnotatedString.Builder().apply { append(text.toString()) }
    // Asking for Any returns every span attached to the text, whatever its type.
    val spans = text.getSpans(0, text.length, Any::class.java)

    for (span in spans) {
        // Indices refer to the same text that was appended, so ranges line up one to one.
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)

        when (span) {
            is StyleSpan -> {
                // Typeface.NORMAL sets normal weight and style, so it can undo bold or italic from
                // an overlapping span. Unknown style values add nothing.
                val style = when (span.style) {
                    Typeface.NORMAL -> SpanStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Normal)
                    Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal)
                    Typeface.ITALIC -> SpanStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic)
                    Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                    else -> null
                }
                style?.let { builder.addStyle(it, start, end) }
            }
            is TypefaceSpan -> {
                // Only the four generic family names are matched. Any other family, including a
                // custom one, becomes the default font family.
                val fontFamily = when (span.family) {
                    FontFamily.SansSerif.name -> FontFamily.SansSerif
                    FontFamily.Serif.name -> FontFamily.Serif
                    FontFamily.Monospace.name -> FontFamily.Monospace
                    FontFamily.Cursive.name -> FontFamily.Cursive
                    else -> FontFamily.Default
                }
                builder.addStyle(SpanStyle(fontFamily = fontFamily), start, end)
            }
            else -> {
                val spanStyle = when (span) {
                    is BulletSpan -> {
                        // Bullets have no counterpart here, so an empty style covers the range
                        // without changing its look.
                        SpanStyle()
                    }
                    is AbsoluteSizeSpan -> {
                        val fontSize = with(density) {
                            // Sizes flagged as dip go from dp to sp; otherwise the size is in
                            // pixels. For example, 16 px at density 2 and font scale 1 gives 8 sp.
                            if (span.dip) span.size.dp.toSp() else span.size.toFloat().toSp()
                        }
                        SpanStyle(fontSize = fontSize)
                    }
                    is RelativeSizeSpan -> {
                        // A size change of 1.5 becomes 1.5 em, relative to the surrounding font
                        // size.
                        SpanStyle(fontSize = span.sizeChange.em)
                    }
                    is StrikethroughSpan -> {
                        SpanStyle(textDecoration = TextDecoration.LineThrough)
                    }
                    is UnderlineSpan -> {
                        SpanStyle(textDecoration = TextDecoration.Underline)
                    }
                    is SuperscriptSpan -> {
                        // Shifts by half the font height up, or down for subscript. The spans' own
                        // shift amounts are not read.
                        SpanStyle(baselineShift = BaselineShift(0.5f))
                    }
                    is SubscriptSpan -> {
                        SpanStyle(baselineShift = BaselineShift(-0.5f))
                    }
                    is ForegroundColorSpan -> {
                        SpanStyle(color = Color(span.foregroundColor))
                    }
                    else -> SpanStyle()
                }
                builder.addStyle(spanStyle, start, end)
            }
        }
    }

    return builder.toAnnotatedString()
}

/** The converter as callers name it: SpannedConverter.toAnnotatedString(text, density). */
object SpannedConverter {
    /**
     * The qualified name is needed because this member has the same name and would otherwise call
     * itself.
     */
    fun toAnnotatedString(text: CharSequence, density: Density): AnnotatedString =
        app.cards2.toAnnotatedString(text, density)
}
