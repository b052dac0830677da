package coroutines.util

/**
 * The domains of the app's own backend. DeviceHeadersInterceptor and AuthHeaderInterceptor add the
 * device and token headers only to requests whose host ends in one of these.
 */
object NetworkDomains {
    val DOMAINS: List<String> = listOf("vendor.example", "vendorapp.example", "service.example")
}
