package app.devicesecurity2

import device.security.DeviceSecurityViewState
import androidx.compose.foundation.lazy.LazyListScope

/**
 * Implementation of a `(LazyListScope) -> Unit` callback that adds the list item
 * of the [DeviceSecurityScaffoldContent].
 */
class DeviceSecurityLazyColumnContent(
    private val state: DeviceSecurityViewState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyScope: LazyListScope) {
        // Adds exactly one list entry, whose content is DeviceSecurityItemContent for the same
        // state.
        q0.o0_2.c(
            lazyScope,
            null,
            j1.b_2.c(DeviceSecurityItemContent(state), -1783668898, true),
            3
        )
    }
}
