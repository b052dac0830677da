package com.dorlalin.core.entity

/**
 * Describes the various statuses that a task can be in
 */
enum class TaskStatus {
    /**
     * Reordering constants changes their ordinal values.
     */
    STARTED, ACTIVE, COMPLETED, FAILED, PAUSED, CANCELLED, NONE
}
