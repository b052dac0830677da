package com.dorlalin.core.entity.breach

import ui.JsonClass

/**
 * Has no properties, so its adapter keeps nothing from the JSON object.
 */
@JsonClass(generateAdapter = true)
class BeenVerifiedEducation
