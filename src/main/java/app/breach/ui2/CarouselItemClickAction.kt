/*
 * Binds one carousel item to an optional callback as a no-argument action; a null callback does
 * nothing.
 */
package app.breach.ui2

import com.dorlalin.core.entity.item.ImageCarouselItem

class CarouselItemClickAction(
	private val onItemClick: ((ImageCarouselItem<*>) -> Unit)?,
	private val item: ImageCarouselItem<*>) : Function0<Unit> {
	override fun invoke() {
		onItemClick?.invoke(item)
	}
}
