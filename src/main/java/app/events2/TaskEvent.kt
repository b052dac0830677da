/*
 * Carries an optional ResolveTask, analytic source and mutable Boolean callback, every argument
 * defaulted; equality is by identity.
 */
package app.events2

import app.event.AppEvent
import app.resolution.ResolveTask
import java.util.UUID

class TaskEvent(
    val id: String = UUID.randomUUID().toString(),
    val task: ResolveTask? = null,
    val analyticSource: String? = null,
    var callback: ((Boolean) -> Unit)? = null
) : AppEvent
