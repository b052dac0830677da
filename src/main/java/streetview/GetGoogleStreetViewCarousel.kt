/*
 * Builds the Street View image carousel: each address has its thumbnail fetched concurrently and
 * becomes a carousel item with an icon chosen by its blur status. A fixed addition item is then
 * appended, and the whole list is sorted newest first. All fetches run inside one coroutineScope,
 * so the addition item and the sort only happen after every fetch has finished.
 */
package streetview

import android.util.Size
import com.dorlalin.R
import com.dorlalin.core.entity.googlestreetview.BlurStatus
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress
import com.dorlalin.core.entity.item.ImageCarousel
import com.dorlalin.core.entity.item.ImageCarouselItem
import app.interactor.UseCase
import app.interactor.execute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.usecase.StreetViewImageUseCase
import java.util.Collections

class GetGoogleStreetViewCarousel(
    private val getGoogleStreetStaticImageUseCase: StreetViewImageUseCase
) : UseCase<ImageCarousel, GetGoogleStreetViewCarousel.Params>() {

    data class Params(
        val addresses: List<GoogleStreetViewAddress>
    )

    override suspend fun run(params: Params): ImageCarousel {
        /**
         * Synchronized because the launched coroutines add items from IO threads at the same time.
         * Completion order is arbitrary, which is why the list is sorted at the end.
         */
        val items = Collections.synchronizedList(mutableListOf<ImageCarouselItem<GoogleStreetViewAddress>>())
        
        coroutineScope {
            // Caps concurrent image fetches at ten, so with 25 addresses at most ten run at once
            // and the rest wait.
            val dispatcher = Dispatchers.IO.limitedParallelism(10)
            val thumbnailSize = Size(216, 272)
            
            params.addresses.forEach { address ->
                launch(dispatcher) {
                    val image = getGoogleStreetStaticImageUseCase.execute(
                        StreetViewImageUseCase.Args(address, originalImageSize = thumbnailSize)
                    )
                    
                    // If the image lookup returns null, the address's own imageUrl is used. The id
                    // is the hash of the address text, so two addresses with the same text get the
                    // same id.
                    val imageCarouselImages = ImageCarouselItem(
                        address.address.hashCode(),
                        imageUrl = image?.originalImageUrl ?: address.imageUrl,
                        statusIcon = when (address.blurStatus) {
                            BlurStatus.NONE -> null
                            BlurStatus.PROCESSING -> R.drawable.hourglass_bottom_48
                            BlurStatus.COMPLETED -> R.drawable.visibility_off_48
                        },
                        date = address.dateAdded,
                        blurStatus = address.blurStatus,
                        data = address
                    )
                    
                    items.add(imageCarouselImages)
                }
            }
        }
        
        // Fixed "plus" item added after the address images
        items.add(
            ImageCarouselItem(
                -1505259134, isAdditionItem = true, statusIcon = R.drawable.plus_48, date = 0L
            )
        )

        /**
         * The addition item has date 0, so it sorts after every item whose date is greater than 0.
         */
        return ImageCarousel(items = items.sortedByDescending { it.date })
    }
}
