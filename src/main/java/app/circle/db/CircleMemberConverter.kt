package app.circle.db

import com.dorlalin.circle.db.circle.CircleMember
import org.json.JSONException
import org.json.JSONObject
import ui.b0_2
import ui.f0_2
import ui.q_2

class CircleMemberConverter {

    /**
     * This adapter handles the members column as a list of CircleMember, both on insert and on
     * read.
     */
    val adapter: q_2<List<CircleMember>> = b0_2(b0_2.a_2())
        .b(
        f0_2.d(MutableList::class.java, CircleMember::class.java)
    )

    companion object {
        @JvmStatic
        fun parseMember(string: String): CircleMember {
            val object_ = JSONObject(string)
            return object_.let {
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
