/*
 * A title model whose text style is fixed to FEATURE_SUBHEADER.
 */
package com.dorlalin.core.entity.shared

class FeatureSubheaderModel(title: String) : BaseTitleModel(title, TitleType.FEATURE_SUBHEADER)
