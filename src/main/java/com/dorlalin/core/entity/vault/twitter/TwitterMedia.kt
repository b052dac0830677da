/*
 * Describes one media item and chooses its download source: findOptimalMediaUrl prefers a video
 * variant and otherwise uses media_url_https, and getFileName by default strips that URL down to a
 * bare file name.
 */
package com.dorlalin.core.entity.vault.twitter

data class TwitterMedia(
    val id: Long,
    val id_str: String,
    val indices: IntArray,
    val media_url: String,
    val media_url_https: String,
    val url: String,
    val display_url: String,
    val expanded_url: String,
    val type: String,
    val sizes: TwitterMediaSizeList,
    val video_info: TwitterVideoInfo?,
    val additional_media_info: TwitterAdditionalMediaInfo?,
) {

    /**
     * Keeps the text after the last slash and drops everything from the last "?", so
     * ".../abc.mp4?tag=12" gives "abc.mp4"; a URL without a slash is kept whole because
     * lastIndexOf returns -1.
     */
    fun getFileName(url: String = this.findOptimalMediaUrl()): String {
        val filenameWithQuery = url.substring(url.lastIndexOf("/") + 1)
        val filename =
            if (filenameWithQuery.contains("?"))
                filenameWithQuery.substring(0, filenameWithQuery.lastIndexOf("?"))
            else filenameWithQuery
        return filename
    }

    fun findOptimalMediaUrl(): String {
        this.video_info?.variants?.let {
            // this is a video, select best quality or just the first one
            var highestQuality: TwitterVideoVariant? = null
            for (v in it) {
                // Only variants that have a bitrate are candidates, and the comparison is strict,
                // so on a tie the earlier variant wins.
                if ((highestQuality == null && v.bitrate != null) || (highestQuality != null && v.bitrate != null && highestQuality.bitrate != null && v.bitrate!! > highestQuality.bitrate!!))
                    highestQuality = v
            }

            // If no variant has a bitrate, the URL of the first variant is used.
            return highestQuality?.url ?: it[0].url
        }

        return media_url_https
    }
}
