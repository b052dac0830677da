/*
 * Holds nullable resource IDs for a support screen's header image, title, body and button, plus a
 * flag for the support button that defaults to false. Equality compares all five values, and
 * hashing combines them in the same order, so equal states hash alike.
 */
package app.identity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class IdentitySupportViewState(
    @DrawableRes val headerImageRes: Int? = null,
    @StringRes val titleTextRes: Int? = null,
    @StringRes val bodyTextRes: Int? = null,
    @StringRes val buttonTextRes: Int? = null,
    val enableSupportButton: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdentitySupportViewState) return false

        if (headerImageRes != other.headerImageRes) return false
        if (titleTextRes != other.titleTextRes) return false
        if (bodyTextRes != other.bodyTextRes) return false
        if (buttonTextRes != other.buttonTextRes) return false
        if (enableSupportButton != other.enableSupportButton) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the header ID, with null counting as 0, and folds each later value in as 31
        // * result + hash. The flag adds 1 when true and 0 when false. For example, all nulls with
        // false gives 0, and all nulls with true gives 1.
        var result = headerImageRes?.hashCode() ?: 0
        result = 31 * result + (titleTextRes?.hashCode() ?: 0)
        result = 31 * result + (bodyTextRes?.hashCode() ?: 0)
        result = 31 * result + (buttonTextRes?.hashCode() ?: 0)
        result = 31 * result + (if (enableSupportButton) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "IdentitySupportViewState(headerImageRes=$headerImageRes, titleTextRes=$titleTextRes, bodyTextRes=$bodyTextRes, buttonTextRes=$buttonTextRes, enableSupportButton=$enableSupportButton)"
    }
}
