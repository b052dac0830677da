/*
 * Composable lambda that draws one item's carousel image, marking it as the default image when
 * selected is true.
 */
package app.breach.ui2

import androidx.activity.s_2
import androidx.compose.runtime.Composer
import com.dorlalin.core.entity.item.ImageCarouselItem

class CarouselItemContent2(private val item: ImageCarouselItem<*>, private val selected: Boolean, private val changedFlags: Int) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, flags: Int) {
		ImageCarouselItemImage(
			item = item,
			isDefaultImage = selected,
			composer = composer,
			changed = s_2.A1(changedFlags or 1)
		)
	}
}
