package com.dorlalin.core.entity

/**
 * Standardizes the object result types to be either a [Success] or a [Failure].
 */
sealed class Result<out T> {

    /**
     * The result of an operation that was successful.
     * @param value the result of successful operations
     * @param code status code of the result
     */
    data class Success<out V>(val value: V, val code: Int? = null) : Result<V>()

    /**
     * The result of an operation that failed.
     * @param throwable exceptions the cause the [Failure] if present
     * @param message details failure result details that's nice to have
     * @param code status code of the result
     * @param data any supplementary data that wish to be recorded
     */
    data class Failure(
        val throwable: Throwable? = null,
        val message: String? = null,
        val code: Int? = null,
        val data: Any? = null
    ) : Result<Nothing>()
}
