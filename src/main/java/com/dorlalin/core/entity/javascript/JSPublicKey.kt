/*
 * Pairs a java.security PublicKey with an accompanying string; neither field has a default.
 */
package com.dorlalin.core.entity.javascript

import java.security.PublicKey

data class JSPublicKey(
    val publicKey: PublicKey,
    val base64PublicKey: String
)
