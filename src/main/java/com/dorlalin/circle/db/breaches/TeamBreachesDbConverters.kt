package com.dorlalin.circle.db.breaches

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ui.b0_2
import ui.f0_2

class TeamBreachesDbConverters {
    init {
        // Builds the JSON adapter for a list of coworkers.
        val builder = b0_2.a_2()
        // Moshi's reflection-based factory, which lets the adapter build Kotlin classes such as
        // the coworker record.
        builder.b(KotlinJsonAdapterFactory())
        b0_2(builder).b(f0_2.d(List::class.java, TeamBreachesCoworker::class.java))
    }
}
