package app.di.provider

/**
 * The store of the downloaded web-client scripts (WebClientVersionStore). AppActivity has it
 * fetch the scripts again before support logs are sent.
 */
interface JumboJsDownloader {
    /** The stored web-client version; empty when none was ever stored. */
    fun getWebClientVersion(): String?

    suspend fun download()
}
