/*
 * Enumerates three prompt constants: INITIALIZE, LOCKED and DISABLE_LOCK, without behavior.
 */
package com.dorlalin.core.entity.biometrics

enum class PromptType{
    INITIALIZE,
    LOCKED,
    DISABLE_LOCK
}
