package com.dorlalin.core.entity.script

import com.dorlalin.core.entity.Type

/**
 * Only the string in type is exposed through Type, so renaming a constant leaves that value
 * unchanged.
 */
enum class ResolveTrigger(override val type: String): Type {
    /**
     * Resolve was triggered from the user interacting.
     */
    USER("user"),

    /**
     * Resolve was triggered from the app doing something.
     */
    APP("app");
}
