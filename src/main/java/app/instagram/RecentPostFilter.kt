/*
 * Keeps a post JSON only if its id and shortcode are non-blank and its millisecond timestamp is
 * strictly before the cutoff.
 */
package app.instagram

import org.json.JSONObject

class RecentPostFilter(
    private val cutoffTimestamp: Long
) : (JSONObject) -> Boolean {
    override fun invoke(post: JSONObject): Boolean {
        val id = post.optString("id", "")
        val shortcode = post.optString("shortcode", "")
        if (id.isBlank() || shortcode.isBlank()) return false
        return InstagramArchiveTask.postTimestampMillis(post) < cutoffTimestamp
    }
}
