/*
 * Lets a plain response function be called with an extra continuation argument, which it ignores.
 */
package app.facebook

import com.dorlalin.core.entity.web.JSResponse
import kotlin.coroutines.Continuation

internal class SuspendConversionAdapter(
    private val function: (JSResponse) -> Any?
) : Function2<JSResponse, Continuation<*>, Any?> {

    override fun invoke(p1: JSResponse, p2: Continuation<*>) = function(p1)
}
