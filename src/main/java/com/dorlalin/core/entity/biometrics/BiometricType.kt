/*
 * Enumerates two constants, PASSWORD and BIO, with no attached behavior.
 */
package com.dorlalin.core.entity.biometrics

enum class BiometricType{
    PASSWORD,
    BIO
}
