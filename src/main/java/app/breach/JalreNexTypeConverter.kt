/*
 * Holds a Moshi instance with JalreNexTypeMoshiAdapter registered, and parses a JSON array string
 * into a list of JalreNexTypes.
 */
package app.breach

import com.dorlalin.core.entity.breach.JalreNexTypes
import com.dorlalin.logic.breaches.JalreNexTypeMoshiAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class JalreNexTypeConverter {

    val moshi: Moshi =
        Moshi.Builder()
            .add(JalreNexTypeMoshiAdapter())
            .build()

    private val typesAdapter: Type = Types.newParameterizedType(List::class.java, JalreNexTypes::class.java)

    /**
     * A JSON null yields null from fromJson, which orEmpty turns into an empty list. Malformed
     * JSON still throws.
     */
    fun parseJalreNexTypes(jsonArray: String): List<JalreNexTypes> =
        moshi.adapter<List<JalreNexTypes>>(typesAdapter)
            .fromJson(jsonArray)
            .orEmpty()
}
