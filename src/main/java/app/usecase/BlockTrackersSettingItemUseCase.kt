/*
 * Builds the inline, clickable settings toggle for tracker blocking. The toggle is shown as on
 * only when the TRACKERS service reports CONNECTED; every other connection state shows it off.
 */
package app.usecase

import android.content.Context
import app.di3.ServiceManager
import app.interactor.UseCase
import com.dorlalin.R
import com.dorlalin.core.entity.layout.LayoutStyle
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.entity.settings.SettingItem
import com.dorlalin.core.service.ServiceType

class BlockTrackersSettingItemUseCase(
    private val context: Context,
    private val serviceManager: ServiceManager
) : UseCase<SettingItem, UseCase.None>() {

    override suspend fun run(params: UseCase.None): SettingItem {
        val title = context.getString(R.string.block_trackers)
        // The state is read at call time, so the item must be rebuilt to show later connection
        // changes.
        val isChecked =
            serviceManager.getConnectionState(ServiceType.TRACKERS) == ServiceConnectionState.CONNECTED

        return SettingItem(
            id = "blockTrackersEnableToggle",
            iconRes = R.drawable.ic_block_red,
            title = title,
            isToggleChecked = isChecked,
            layoutStyle = LayoutStyle.INLINE,
            isToggleClickable = true
        )
    }
}
