/*
 * Open base class that stores one Context for subclasses and callers to read.
 */
package app.providers

import android.content.Context

open class ContextHolder(val context: Context)
