package app.zalneto.repository

import com.dorlalin.core.entity.javascript.JumboJavascript

/**
 * Holds the service script that the script engine injects into each service page.
 */
interface ZalneToRepository {
    /**
     * The script last delivered by a JumboJSDownloadEvent, or null before the first one arrived.
     */
    fun getJumboJavascript(): JumboJavascript?
}
