/*
 * Every field defaults to null or false, so a no-argument instance carries no content and hides
 * the skip button.
 */
package device.security

data class DeviceSecurityViewState(
    val isDeviceUpToDate: Boolean? = null,
    val icon: Int? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val primaryButtonLabel: String? = null,
    val secondaryButtonLabel: String? = null,
    val showSkipButton: Boolean = false
)
