package app.devicesecurity2

import device.security.DeviceSecurityViewState

/**
 * Implementation of a `(q0.o0_2) -> Unit` callback that adds the list item
 * of the [DeviceSecurityScaffoldContent].
 */
class DeviceSecurityLazyColumnContent(
    private val state: DeviceSecurityViewState
) : (q0.o0_2) -> Unit {
    override fun invoke(lazyScope: q0.o0_2) {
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
