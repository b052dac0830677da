/*
 * Empty marker type: it carries no fields and no data.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BeenVerifiedSocial
