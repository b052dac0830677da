/*
 * Converts CircleMember data to and from JSON: a Moshi adapter handles the members list, and
 * parseMember reads the single user object written by CircleInsertAdapter.
 */
package app.circle.db

import com.dorlalin.circle.db.circle.CircleMember
import org.json.JSONException
import org.json.JSONObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CircleMemberConverter {

    /**
     * A plain Moshi instance with no added adapters, for a list type with CircleMember elements.
     */
    val adapter: JsonAdapter<List<CircleMember>> = Moshi.Builder().build()
        .adapter(
        Types.newParameterizedType(MutableList::class.java, CircleMember::class.java)
    )

    companion object {
        @JvmStatic
        fun parseMember(string: String): CircleMember {
            // A malformed string, or a missing id or createdAt, throws JSONException to the
            // caller; only a missing name is tolerated and becomes null.
            return JSONObject(string).let {
                CircleMember(
                        id = it.getString("id"),
                        name = try {
                            it.getString("name")
                        } catch (e: JSONException) {
                            null
                        },
                        createdAt = it.getString("createdAt")
                )
            }
        }
    }

}
