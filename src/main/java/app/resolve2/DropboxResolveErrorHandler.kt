/*
 * Wraps an error message as a suspending function of a CoroutineScope that ignores the scope and
 * passes the message to the resolver's handleOperationError.
 */
package app.resolve2

import kotlinx.coroutines.CoroutineScope

/**
 * Handle Dropbox resolve errors
 */
class DropboxResolveErrorHandler(private val resolver: Dropbox2FAResolveTask, private val errorMessage: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        resolver.handleOperationError(errorMessage)
    }
}
