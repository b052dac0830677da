/*
 * Each invoke call reads the wrapped carousel item's imageUrl and returns it untyped.
 */
package app.breach.ui2

import com.dorlalin.core.entity.item.ImageCarouselItem

class ImageUrlSupplier(private val item: ImageCarouselItem<*>) : Function0<Any?> {
    override fun invoke(): Any? {
        return item.imageUrl
    }
}
