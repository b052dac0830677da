/*
 * Picks the confirmation dialog that the review-settings screen shows when its call to action is
 * pressed, and sends it through the view model's event channel. If the storage list is non-empty
 * and its single entry is not DELETE_PERMANENTLY, it sends ShowArchiveContentDialog; in every
 * other case it sends ShowDeleteContentDialog. Both dialogs use service-specific texts. It reads
 * archivePreferences, so that lateinit property must be assigned before this runs.
 */
package app.archive3

import app.archive3.ArchiveReviewSettingsViewModel.UiEvent
import app.period.ArchiveStorage
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType

suspend fun ArchiveReviewSettingsViewModel.archiveCtaClickedJob() {
    val storages = archivePreferences.storages

    // singleOrNull gives null when more than one storage is listed. For example, two storages give
    // null, which is not DELETE_PERMANENTLY, so the archive dialog is still chosen.
    val storage = if (storages?.isNotEmpty() == true) {
        storages.singleOrNull()
    } else {
        null
    }

    // Without any selected storage the content is treated as deleted permanently.
    if (storages?.isNotEmpty() == true && storage != ArchiveStorage.DELETE_PERMANENTLY) {
        val title = when (serviceType) {
            ServiceType.FACEBOOK ->
                context.getString(R.string.archive_continue_posts)

            ServiceType.TWITTER ->
                context.getString(R.string.archive_continue_tweets)

            else ->
                context.getString(R.string.archive_continue_posts)
        }

        val message = when (serviceType) {
            ServiceType.TWITTER ->
                context.getString(R.string.archived_tweets_cannot_be_restored)

            else -> {
                // The service's name resource is used when the manager returns one; otherwise the
                // raw type string fills the message placeholder.
                val serviceTypeName = serviceType.let { serviceType ->
                    serviceManager.getServiceNameRes(serviceType)
                        ?.let { context.getString(it) }
                        ?: serviceType.type
                }
                context.getString(R.string.archived_posts_cannot_be_restored, serviceTypeName)
            }
        }

        // send suspends only while the buffered channel is full.
        eventChannel.send(
            UiEvent.ShowArchiveContentDialog(
                title = title,
                message = message
            )
        )
    } else {
        val title = when (serviceType) {
            ServiceType.FACEBOOK ->
                context.getString(R.string.archive_delete_posts)

            ServiceType.TWITTER ->
                context.getString(R.string.archive_delete_tweets)

            else ->
                context.getString(R.string.archive_delete_posts)
        }

        val message = context.getString(
            when (serviceType) {
                ServiceType.TWITTER -> R.string.archive_tweets_no_backup_cannot_be_recovered
                else -> R.string.archive_posts_no_backup_cannot_be_recovered
            }
        )

        eventChannel.send(
            UiEvent.ShowDeleteContentDialog(
                title = title,
                message = message
            )
        )
    }
}
