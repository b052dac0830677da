/*
 * A title model whose text style is fixed to TITLE.
 */
package com.dorlalin.core.entity.shared

class TitleModel(title: String) : BaseTitleModel(title, TitleType.TITLE)
