package graphics

import androidx.compose.ui.graphics.Color

/**
 * Compose colours for Java code, which sees a Color only as its packed long value: the common
 * constants, and the equality, text and hash steps of holders with Color fields.
 */
object Colors {
    /** Stability flag of the holders (0: stable). */
    @JvmField
    val STABLE: Int = 0

    @JvmField
    val BLACK: Long = Color.Black.value.toLong()

    @JvmField
    val WHITE: Long = Color.White.value.toLong()

    @JvmField
    val TRANSPARENT: Long = Color.Transparent.value.toLong()

    @JvmStatic
    fun areEqual(first: Long, second: Long): Boolean = first == second

    /** The colour as Color prints it, e.g. "Color(1.0, 1.0, 1.0, 1.0, sRGB IEC61966-2.1)". */
    @JvmStatic
    fun asString(value: Long): String = Color(value.toULong()).toString()

    /** Appends the colour, then the label of the next field. */
    @JvmStatic
    fun append(value: Long, builder: StringBuilder, nextLabel: String) {
        builder.append(asString(value)).append(nextLabel)
    }

    /** One step of a holder's hashCode: adds the colour's hash to [result], then multiplies. */
    @JvmStatic
    fun hash(value: Long, result: Int, factor: Int): Int = (result + value.hashCode()) * factor
}
