/*
 * Derives a height from totalHeight minus offset, with two special cases.
 */
package app.home3

class ClampedDifferenceLambda(private val totalHeight: Int, private val offset: Int, private val coerceMinimum: Boolean) : () -> Int {
    override fun invoke(): Int {
        val height = totalHeight - offset
        // The minimum check runs before the offset check, so totalHeight 80, offset 0 and
        // coerceMinimum true give 100.
        return if (height <= 100 && coerceMinimum) {
            100
        } else if (offset == 0) {
            0
        } else {
            height
        }
    }
}
