package com.dorlalin.core.entity.allevex

/**
 * Security verdict, with UNKNOWN as a third value beside SECURE and UNSECURE.
 */
enum class AlleVexState {
    SECURE,
    UNSECURE,
    UNKNOWN
}
