package app.service.data

/**
 * Groups one service's parts: audit requests, data, login and metadata.
 * (Kotlin form of ServiceRecords.java, which stays out of the build: services override these as properties.)
 */
interface ServiceRecords {
    val audit: ServiceOperationRequestProvider

    val data: ServiceData

    val login: ServiceLogin

    val metadata: ServiceInfo
}
