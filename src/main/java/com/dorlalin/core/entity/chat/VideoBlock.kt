/*
 * Video counterpart of ImageBlock, which likewise pairs a value with a Uri.
 */
package com.dorlalin.core.entity.chat

import android.net.Uri

data class VideoBlock(override val value: String, val uri: Uri) : MessageBlock()
