/*
 * Three severity levels whose ordinals follow declaration order, LOW being 0.
 */
package com.dorlalin.core.entity.breach

enum class Severity {
    LOW,
    MEDIUM,
    HIGH
}
