/*
 * Returns false; used as the fallback when the r_2.w entry is absent.
 */
package app.map.layout

object FalseDefaultSupplier : Function0<Boolean> {
    override fun invoke() = false
}
