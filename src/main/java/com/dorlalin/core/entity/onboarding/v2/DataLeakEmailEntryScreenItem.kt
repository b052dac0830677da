/*
 * Screen content pairing one email input with title text, body text and icon-text feature rows,
 * under a fixed default id.
 */
package com.dorlalin.core.entity.onboarding.v2

import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.core.entity.item.IconTextItem

data class DataLeakEmailEntryScreenItem(
    override val id: String = "dataLeakEmailEntryScreenItem",
    val titleText: String,
    val emailInputItem: InputItem,
    val bodyText: String,
    val featureItems: List<IconTextItem>
) : RiskFactorScreenItem()
