/*
 * An empty Moshi-mapped type that holds no properties.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BeenVerifiedJob
