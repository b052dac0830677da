/*
 * Describes one image or video by a type code, its Uri and an optional size that defaults to zero.
 */
package com.dorlalin.core.entity.media

import android.net.Uri

data class MediaItem(val type: Int, val uri: Uri, val width: Int = 0, val height: Int = 0) {
    companion object {
        const val MEDIA_TYPE_IMAGE = 0
        const val MEDIA_TYPE_VIDEO = 1
    }
}
