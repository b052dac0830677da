/*
 * Data class carrying a JavaScript string and an id, equal when both match.
 */
package app.events2

import app.event.AppEvent

data class JumboJSDownloadEvent(val jumboJavascript: String, val id: String) : AppEvent
