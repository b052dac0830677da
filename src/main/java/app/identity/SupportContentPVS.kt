/*
 * Support-content partial view state built only from resource IDs. Callers pass a nullable header
 * drawable plus body and button strings, and the public constructor supplies the fixed title and
 * the enabled flag.
 */
package app.identity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.pvs.PartialViewState
import com.dorlalin.R

/**
 * headerImageRes is the only nullable field; the title, body and button are always non-null string
 * resource IDs.
 */
data class SupportContentPVS private constructor(
    @DrawableRes val headerImageRes: Int?,
    @StringRes val titleTextRes: Int,
    @StringRes val bodyTextRes: Int,
    @StringRes val buttonTextRes: Int,
    val enableSupportButton: Boolean,
) : PartialViewState() {
    // Title is always the support title and the support button is always enabled.
    constructor(
        @DrawableRes headerImageRes: Int?,
        @StringRes bodyTextRes: Int,
        @StringRes buttonTextRes: Int,
    ) : this(headerImageRes, R.string.identity_service_support_title, bodyTextRes, buttonTextRes, true)
}
