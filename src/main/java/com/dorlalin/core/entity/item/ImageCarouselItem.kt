package com.dorlalin.core.entity.item

import com.dorlalin.core.entity.googlestreetview.BlurStatus

/**
 * Represent an item that shows carousel of images
 * @param id - needed for multi-select
 * @param imageUrl - image resources as a url string to be used by image binders
 * @param imageRes - image resources if an image is already loaded
 * @param statusIcon - carousel item icon on top right of image
 * @param date - date to display
 * @param blurStatus - whether the image is blurred or deblurred
 * @param isAdditionItem - whether the item has the ability to do an additional action on click
 */
data class ImageCarouselItem<out Data>(
    val id: Int,
    val imageUrl: String? = null,
    val imageRes: Int? = null,
    val statusIcon: Int? = null,
    val date: Long = 0L,
    val blurStatus: BlurStatus = BlurStatus.NONE,
    val data: Data? = null,
    val isAdditionItem: Boolean = false
)
