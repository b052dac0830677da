/*
 * An event with a random UUID id, which a caller may override through the constructor.
 */
package app.event

import java.util.UUID

class RandomIdEvent(
    val id: String = UUID.randomUUID().toString()
) : AppEvent
