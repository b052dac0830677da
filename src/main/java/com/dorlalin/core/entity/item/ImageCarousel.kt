/*
 * Wraps carousel items of any type argument, via star projection.
 */
package com.dorlalin.core.entity.item

data class ImageCarousel(
    val items: List<ImageCarouselItem<*>>
)
