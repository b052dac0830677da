/*
 * Parses each tweet file in the SyreRaTask tweets directory with Gson, drops any that fail, and
 * returns the tweets sorted newest first by created_at.
 */
package syrera

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dorlalin.core.entity.vault.TweetModel
import java.io.FileReader
import java.text.SimpleDateFormat
import java.util.Locale

class ArchivedDataLoader(private val context: Context) {
    fun load(): List<TweetModel> {
        val gson: Gson = GsonBuilder()
            .create()

        val tweetModelType = object: TypeToken<TweetModel>() {}.type
        // Locale.US keeps day and month names in English whatever the device locale.
        val dateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US)
        // A null listing becomes an empty result, and dates that parse to null sort as time 0,
        // i.e. last.
        return (SyreRaTask.getTweetsDirectory(this.context).listFiles()?.toList() ?: listOf())
            .asSequence()
            .mapNotNull { file ->
                // Files that cannot be read or parsed are skipped
                try {
                    FileReader(file).use { reader -> gson.fromJson<TweetModel>(reader, tweetModelType) }
                } catch (e: Exception) {
                    null
                }
            }
            // Newest tweets first
            .sortedWith { o1, o2 ->
                compareValues(dateFormat.parse(o2.created_at)?.time ?: 0L, dateFormat.parse(o1.created_at)?.time ?: 0L)
            }
            .toList()
    }
}
