/*
 * Shows the profile's icon and title in a ProfileItem; a null state passes null for both, and the
 * third argument is always null.
 */
package app.circle.ui

import androidx.compose.runtime.Composable
import components.ProfileItem
import app.circle.state.CircleConfirmInfoModel

@Composable
internal fun ProfileItemContent(
    state: CircleConfirmInfoModel?
) {
    ProfileItem(
        icon = state?.icon,
        name = state?.title,
        null
    )
}
