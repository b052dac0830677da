package com.dorlalin.circle.db.circle

import com.dorlalin.circle.networking.CircleTypeMoshiAdapter
import com.dorlalin.circle.networking.entities.CircleType
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The hand-written circle adapters, as Moshi picks them up for the circle JSON the app stores and sends. */
class CircleJsonAdapterTest {

    private val adapter = Moshi.Builder().add(CircleTypeMoshiAdapter()).build().adapter(Circle::class.java)

    @Test
    fun circleSurvivesARoundTripWithItsServerTypeName() {
        val circle = Circle(
            id = "c1",
            type = CircleType.TEAM,
            members = listOf(CircleMember("m1", "Ann", "2024-01-02"), CircleMember("m2", null, "2024-02-03")),
            user = CircleMember("u1", "Bob", "2023-12-31"),
            name = null
        )

        val json = adapter.toJson(circle)

        assertTrue(json, json.contains("\"type\":\"team\""))
        assertEquals(circle, adapter.fromJson(json))
    }

    @Test
    fun onlyTheNameMayBeMissingAndAnUnknownTypeReadsAsFamily() {
        val circle = adapter.fromJson("""{"id":"c2","type":"club","members":[],"user":{"id":"u","createdAt":"x"}}""")!!
        assertEquals(CircleType.FAMILY, circle.type)
        assertNull(circle.name)

        val missingUser = runCatching { adapter.fromJson("""{"id":"c3","type":"family","members":[]}""") }
        assertTrue(missingUser.exceptionOrNull() is JsonDataException)
        val nullId = runCatching { adapter.fromJson("""{"id":null,"type":"family","members":[],"user":{"id":"u","createdAt":"x"}}""") }
        assertTrue(nullId.exceptionOrNull() is JsonDataException)
    }
}
