package com.dorlalin.core.entity

/**
 * Runs a [callback] if [Result.Success]
 *
 * @return [Result] as-is
 */
inline fun <reified T> Result<T>.doIfSuccess(callback: (value: T, code: Int?) -> Unit): Result<T> {
    if (this is Result.Success<T>) {
        callback(this.value, this.code)
    }

    // Returns the receiver unchanged, so calls can be chained.
    return this
}

/**
 * Runs a [callback] if [Result.Failure]
 *
 * @return [Result] as-is
 */
inline fun <T> Result<T>.doIfFailure(callback: (code: Int?, errorMessage: String?, throwable: Throwable?) -> Unit): Result<T> {
    if (this is Result.Failure) {
        // Falls back to the throwable's message when message is null; both may still be null.
        callback(this.code, this.message ?: this.throwable?.message, this.throwable)
    }

    return this
}
