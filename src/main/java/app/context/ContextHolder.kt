/*
 * Wraps an Application and exposes it typed as a plain Context.
 */
package app.context

import android.app.Application
import android.content.Context

class ContextHolder(context: Application) {
    val context: Context = context
}
