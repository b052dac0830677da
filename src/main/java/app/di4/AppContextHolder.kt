/*
 * Wraps an application Context as a ContextHolder for the dependency providers.
 */
package app.di4

import android.content.Context
import app.providers.ContextHolder

open class AppContextHolder(val appContext: Context) : ContextHolder(appContext)
