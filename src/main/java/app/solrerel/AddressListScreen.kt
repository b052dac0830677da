/*
 * Forwards to ImageGallery with the captured modifier, items, click callback and extra, passing
 * switch through s_2.A1 after setting its lowest bit; the changed argument is ignored.
 */
package app.solrerel

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress
import kotlin.jvm.functions.Function2

/**
 * Recomposes the address image gallery.
 */
class AddressListScreen(
    val modifier: Modifier,
    val items: List<GoogleStreetViewAddress>,
    val onImageClick: (GoogleStreetViewAddress) -> Unit,
    val switch: Int,
    val extra: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        ImageGallery(modifier, items, onImageClick, composer, androidx.activity.s_2.A1(switch or 1), extra)
    }
}
