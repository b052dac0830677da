/*
 * Constructing this class builds a Moshi instance with KotlinJsonAdapterFactory, which maps Kotlin
 * classes by reflection. It then requests an adapter for a List of TeamBreachesCoworker.
 */
package com.dorlalin.circle.db.breaches

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TeamBreachesDbConverters {
    init {
        // Builds the JSON adapter for a list of coworkers.
        val builder = Moshi.Builder()
        builder.add(KotlinJsonAdapterFactory())
        builder.build().adapter<List<TeamBreachesCoworker>>(Types.newParameterizedType(List::class.java, TeamBreachesCoworker::class.java))
    }
}
