/*
 * Decides whether a raw JSON post is kept. To pass, the post needs an id and a createdAt, must not
 * be marked broken, and must be dated strictly before endTimestamp. It also counts broken posts on
 * the task and writes the parsed time into the post as "__timestamp__".
 */
package app.archive6

import java.text.SimpleDateFormat
import org.json.JSONObject

class PostTimestampFilter(
    private val task: FacebookPostArchiveTask,
    private val dateFormat: SimpleDateFormat,
    private val endTimestamp: Long
) : Function1<JSONObject, Boolean> {
    override fun invoke(post: JSONObject): Boolean {
        val id = post.optString("id", "")
        val createdAt = post.optString("createdAt", "")
        val isBroken = post.optBoolean("isBroken", false)
        // The count happens before the id check, so a broken post with a blank id still raises
        // brokenCount.
        if (isBroken) {
            task.brokenCount++
        }
        if (id.isBlank()) {
            return false
        }
        if (createdAt.isBlank() || isBroken) {
            return false
        }
        // If createdAt cannot be parsed, this throws, and the filter does not catch it.
        val date = dateFormat.parse(createdAt)
        val postTimestamp = date?.time ?: 0L
        post.put("__timestamp__", postTimestamp)
        // Example: an endTimestamp of 1000 keeps a post at 999 and drops one at 1000.
        return postTimestamp < endTimestamp
    }
}
