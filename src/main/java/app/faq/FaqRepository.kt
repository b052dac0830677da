package app.faq

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FaqRepository {
    val trailTags = ArrayList<String>()

    suspend fun getTrailTags(): String {
        // Copied before switching dispatcher, so later changes to trailTags don't affect this
        // result.
        val snapshot = ArrayList(trailTags)
        return withContext(Dispatchers.Default) {
            val builder = StringBuilder(
                "<br><br><br><br><br><br><br><br><br><br>Please <b>DO NOT</b> delete anything here!<br><br><br>"
            )
            snapshot.forEachIndexed { index, tag ->
                builder.append(tag)
                // Separator goes between tags only: ["A", "B"] gives "A &gt; B". An empty list
                // leaves just the header.
                if (index != snapshot.lastIndex) {
                    builder.append(" &gt; ")
                }
            }
            builder.toString()
        }
    }
}
