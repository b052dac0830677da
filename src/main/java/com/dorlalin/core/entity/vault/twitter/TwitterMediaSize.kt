/*
 * Holds one media size: width, height and a resize mode string.
 */
package com.dorlalin.core.entity.vault.twitter

data class TwitterMediaSize(val w: Int, val h: Int, val resize: String)
