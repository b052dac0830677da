/*
 * Holds a text style as a span part, a paragraph part and an optional platform part, and builds,
 * merges, copies and compares them as one value. The convenience constructors feed the primary
 * one, and the two-part constructor derives the platform part from its inputs. Both merge and copy
 * return new instances rather than changing this one. Equality and hashing cover all three parts,
 * so two styles with equal parts are interchangeable as keys.
 */
package app.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

class TextStyle(
    val spanStyle: SpanStyle,
    val paragraphStyle: ParagraphStyle,
    val platformStyle: PlatformTextStyle?
) {
    /**
     * Builds from flat attributes: the span attributes go to a SpanStyle with an unspecified
     * background, a null textAlign becomes TextAlign.Unspecified, and the platform part is always
     * null.
     */
    constructor(
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        fontWeight: FontWeight? = null,
        fontStyle: FontStyle? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        textDecoration: TextDecoration? = null,
        textAlign: TextAlign? = null,
        lineHeight: TextUnit = TextUnit.Unspecified
    ) : this(
        spanStyle = SpanStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            background = Color.Unspecified,
            textDecoration = textDecoration
        ),
        paragraphStyle = ParagraphStyle(
            textAlign = textAlign ?: TextAlign.Unspecified,
            lineHeight = lineHeight
        ),
        platformStyle = null
    )

    /**
     * The platform part is null only when neither input carries one; otherwise it pairs the span
     * and paragraph platform styles, either of which may still be null.
     */
    constructor(
        spanStyle: SpanStyle,
        paragraphStyle: ParagraphStyle
    ) : this(
        spanStyle = spanStyle,
        paragraphStyle = paragraphStyle,
        platformStyle = if (spanStyle.platformStyle == null && paragraphStyle.platformStyle == null) {
            null
        } else {
            PlatformTextStyle(
                spanStyle = spanStyle.platformStyle,
                paragraphStyle = paragraphStyle.platformStyle
            )
        }
    )
    val color: Color
        get() = spanStyle.color

    companion object {
        /**
         * Default has empty span and paragraph styles and, because neither has a platform style, a
         * null platform part; merge treats it as nothing to apply.
         */
        val Default = TextStyle(SpanStyle(), ParagraphStyle())
    }
    /**
     * Attributes specified in other override this style's through SpanStyle.merge and
     * ParagraphStyle.merge. The result goes through the two-part constructor, so its platform part
     * is recomputed from the merged parts rather than taken from either input.
     */
    fun merge(other: TextStyle?): TextStyle {
        // Return early if nothing to merge
        if (other == null || other == Default) return this
        return TextStyle(
            spanStyle = this.spanStyle.merge(other.spanStyle),
            paragraphStyle = this.paragraphStyle.merge(other.paragraphStyle)
        )
    }

    /**
     * Every argument defaults to the current value, so copy(fontSize = 14.sp) leaves the other
     * listed attributes as they are. Passing textAlign = null yields TextAlign.Unspecified, and
     * each part is given the matching half of this style's platform part.
     */
    fun copy(
        color: Color = this.spanStyle.color,
        fontSize: TextUnit = this.spanStyle.fontSize,
        fontWeight: FontWeight? = this.spanStyle.fontWeight,
        fontFamily: FontFamily? = this.spanStyle.fontFamily,
        letterSpacing: TextUnit = this.spanStyle.letterSpacing,
        textAlign: TextAlign? = this.paragraphStyle.textAlign,
        lineHeight: TextUnit = this.paragraphStyle.lineHeight
    ): TextStyle {
        return TextStyle(
            // An unchanged color keeps the current foreground, which may be a brush
            spanStyle = spanStyle.copy(
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                platformStyle = platformStyle?.spanStyle
            ),
            paragraphStyle = paragraphStyle.copy(
                textAlign = textAlign ?: TextAlign.Unspecified,
                lineHeight = lineHeight,
                platformStyle = platformStyle?.paragraphStyle
            ),
            platformStyle = platformStyle
        )
    }

    /**
     * Compares by value across all three parts, so two styles built separately with the same
     * attributes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyle) return false

        if (spanStyle != other.spanStyle) return false
        if (paragraphStyle != other.paragraphStyle) return false
        if (platformStyle != other.platformStyle) return false

        return true
    }

    /**
     * Combines the three part hashes with a multiply-by-31 step, with a null platform part
     * counting as 0, so styles that are equal under equals always hash alike.
     */
    override fun hashCode(): Int {
        var result = spanStyle.hashCode()
        result = 31 * result + paragraphStyle.hashCode()
        result = 31 * result + (platformStyle?.hashCode() ?: 0)
        return result
    }

    /**
     * Flattens the attributes of both parts into one list, reading each value from the span or
     * paragraph style rather than from the color getter.
     */
    override fun toString(): String {
        return "TextStyle(" +
            "color=${spanStyle.color}, " +
            "brush=${spanStyle.brush}, " +
            "alpha=${spanStyle.alpha}, " +
            "fontSize=${spanStyle.fontSize}, " +
            "fontWeight=${spanStyle.fontWeight}, " +
            "fontStyle=${spanStyle.fontStyle}, " +
            "fontSynthesis=${spanStyle.fontSynthesis}, " +
            "fontFamily=${spanStyle.fontFamily}, " +
            "fontFeatureSettings=${spanStyle.fontFeatureSettings}, " +
            "letterSpacing=${spanStyle.letterSpacing}, " +
            "baselineShift=${spanStyle.baselineShift}, " +
            "textGeometricTransform=${spanStyle.textGeometricTransform}, " +
            "localeList=${spanStyle.localeList}, " +
            "background=${spanStyle.background}, " +
            "textDecoration=${spanStyle.textDecoration}, " +
            "shadow=${spanStyle.shadow}, " +
            "drawStyle=${spanStyle.drawStyle}, " +
            "textAlign=${paragraphStyle.textAlign}, " +
            "textDirection=${paragraphStyle.textDirection}, " +
            "lineHeight=${paragraphStyle.lineHeight}, " +
            "textIndent=${paragraphStyle.textIndent}, " +
            "platformStyle=$platformStyle, " +
            "lineHeightStyle=${paragraphStyle.lineHeightStyle}, " +
            "lineBreak=${paragraphStyle.lineBreak}, " +
            "hyphens=${paragraphStyle.hyphens}, " +
            "textMotion=${paragraphStyle.textMotion}" +
            ")"
    }
}
