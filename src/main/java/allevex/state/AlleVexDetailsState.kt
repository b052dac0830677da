/*
 * Sealed state whose only case, Details, holds five required non-null fields and replaces the
 * generated hashCode and toString.
 */
package allevex.state

import androidx.annotation.DrawableRes

sealed class AlleVexDetailsState {

    data class Details(
        val title: String,
        @DrawableRes val icon: Int,
        val body: String,
        val ctaPrimaryLabel: String,
        val ctaSecondaryLabel: String,
    ) : AlleVexDetailsState() {

        // hashCode and toString list the icon first, unlike the constructor order.
        override fun hashCode(): Int {
            // Hashes all five fields with the 31 multiplier, the same fields the generated equals
            // compares, so equal objects hash equal.
            var result = icon.hashCode()
            result = result * 31 + title.hashCode()
            result = result * 31 + body.hashCode()
            result = result * 31 + ctaPrimaryLabel.hashCode()
            return result * 31 + ctaSecondaryLabel.hashCode()
        }

        /**
         * Output starts with DetailsPVS, not Details.
         */
        override fun toString(): String =
            "DetailsPVS(icon=" + icon + ", title=" + title + ", body=" + body +
                ", ctaPrimaryLabel=" + ctaPrimaryLabel + ", ctaSecondaryLabel=" + ctaSecondaryLabel + ")"
    }
}
