/*
 * A title model whose text style is fixed to FEATURE_TITLE.
 */
package com.dorlalin.core.entity.shared

class FeatureTitleModel(title: String) : BaseTitleModel(title, TitleType.FEATURE_TITLE)
