/*
 * Sends the navigation event for a tap on a carousel image inside a category card to the view
 * model's partial-state channel.
 */
package app.cards

import app.usecase.CarouselActionUseCase
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.item.ImageCarouselItem
import com.dorlalin.core.entity.protection.ProtectionCategory

internal class CarouselCardClickAction(
	private val viewModel: ProtectionCategoryViewModel,
	private val item: CategoryCardItem,
	private val carouselItem: ImageCarouselItem<*>,
	) {
	suspend operator fun invoke() {
		val navigationEvent = when (item.category) {
			// Only privacy cards act; any other category yields null, so nothing is sent.
			ProtectionCategory.PRIVACY -> viewModel.carouselUseCase(CarouselActionUseCase.Args(item, carouselItem))
			else -> null
		}

		navigationEvent?.run {
			viewModel.partialStateChannel.send(navigationEvent)
		}
	}
}
