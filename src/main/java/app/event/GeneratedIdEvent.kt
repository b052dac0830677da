/*
 * An event whose only data is a random UUID string set when it is created.
 */
package app.event

import java.util.UUID

class GeneratedIdEvent : AppEvent {
    val id: String = UUID.randomUUID().toString()
}
