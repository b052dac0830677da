/*
 * Message block variant that pairs its value with an Android Uri.
 */
package com.dorlalin.core.entity.chat

import android.net.Uri

data class ImageBlock(override val value: String, val uri: Uri) : MessageBlock()
