/*
 * Message block variant that holds a link target and a nullable labelRes.
 */
package com.dorlalin.core.entity.chat

data class DeepLinkBlock(
    override val value: String,
    val link: String,
    val labelRes: Int?
) : MessageBlock()
