/*
 * Acts as a javax.inject Provider whose kind picks the result: 0 gives a holder's context, 1 a
 * view-model factory's app, any other value a GlideImageLoader.
 */
package app.providers

import app.di.AppViewModelFactory
import app.media.AppRequestManager
import app.media.GlideImageLoader
import com.bumptech.glide.Glide
import javax.inject.Provider
class ProviderFactory(val source: Any, val kind: Int) : Provider<Any> {
    /**
     * The source must match the kind, or its cast throws ClassCastException when get runs.
     */
    override fun get(): Any = when (kind) {
        0 -> (source as ContextHolder).context
        1 -> (source as AppViewModelFactory).app
        else -> GlideImageLoader(
            Glide.with((source as app.context.ContextHolder).context) as AppRequestManager
        )
    }
}
