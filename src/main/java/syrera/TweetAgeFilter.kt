package syrera

import org.json.JSONObject
import java.text.SimpleDateFormat

/**
 * Determines whether a tweet JSON object is older than the cutoff *and* injects two extra
 * fields into the object:
 *
 * - `__timestamp__` – epoch millis parsed from `created_at`
 * - `profileDetails` – the given profile info, when present
 *
 * Objects with a blank `created_at` are left unchanged and never count as older.
 *
 * @param dateFormat format of the Twitter timestamps.
 * @param profileDetails optional profile JSON to attach.
 * @param cutoffTime epoch millis cutoff; null means no tweet counts as older.
 */
class TweetAgeFilter(
    private val dateFormat: SimpleDateFormat,
    private val profileDetails: JSONObject?,
    private val cutoffTime: Long?,
) : (JSONObject) -> Boolean {
    override fun invoke(json: JSONObject): Boolean {
        val createdAt = json.optString("created_at", "")
        // optString never returns null here, so this skips only empty or blank dates and leaves
        // the object untouched.
        if (createdAt.isNullOrBlank()) return false
        val timestamp = dateFormat.parse(createdAt)?.time ?: 0L
        // The fields are written before the cutoff check, so they are added even when the result
        // is false.
        json.put("__timestamp__", timestamp)
        if (profileDetails != null) json.put("profileDetails", profileDetails)
        // Strictly less than: a tweet exactly at the cutoff does not count as older.
        return cutoffTime != null && timestamp < cutoffTime
    }
}
