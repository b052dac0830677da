/*
 * Maps a clicked deep link to one ChatDetailsEvent, sent on the view model's eventChannel from a
 * viewModelScope coroutine. CONCIERGE and RATING are decided by the label alone. For other labels,
 * the service's connection state and the app decide the event. A disconnected service leads to an
 * empty state or a connect dialog. A remotely disconnected service leads to an action chosen by
 * service type.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import app.deeplink.DeepLinkType
import app.chat.ChatDetailsViewModel.ChatDetailsEvent
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import app.resolve2.FacebookMessengerResolveTask.MessengerRecommendationFactory
import kotlinx.coroutines.launch

fun ChatDetailsViewModel.onDeepLinkClicked(
    label: DeepLinkType,
    type: ServiceType?,
    app: ServiceApp?
) {
    viewModelScope.launch {
        when (label) {
            DeepLinkType.CONCIERGE -> {
                eventChannel.send(ChatDetailsEvent.ConversationDeleted)
            }
            DeepLinkType.RATING -> {
                eventChannel.send(ChatDetailsEvent.NavigateBack)
            }
            else -> {
                // A null type sends no event for these labels.
                type?.let {
                    // Only DISCONNECTED and REMOTELY_DISCONNECTED send an event. Every other
                    // connection state is ignored.
                    when (serviceManager.getConnectionState(type)) {
                        ServiceConnectionState.DISCONNECTED -> {
                            // An empty state is shown only for Messenger, when there is no cutoff
                            // date or READ_CONVERSATIONS is reported as false. The == false check
                            // means a null result does not count as disabled. For example,
                            // Messenger with a cutoff date and a null operation state gets the
                            // dialog. Any other app always gets the dialog.
                            if (app == ServiceApp.FACEBOOK_MESSENGER &&
                                (!MessengerRecommendationFactory.hasCutoffDate(userDataManager) ||
                                        serviceManager.isOperationEnabled(
                                            FacebookOperation.READ_CONVERSATIONS
                                        ) == false)
                            ) {
                                eventChannel.send(ChatDetailsEvent.ShowEmptyState)
                            } else {
                                // The account type is always PERSONAL here, whatever the service.
                                eventChannel.send(
                                    ChatDetailsEvent.ShowGalleTiaDialog(
                                        type, app,
                                        AccountType.PERSONAL
                                    )
                                )
                            }
                        }

                        ServiceConnectionState.REMOTELY_DISCONNECTED -> {
                            // For a remotely disconnected service the event depends only
                            // on the service type.
                            when (type) {
                                ServiceType.IXROLIX -> {
                                    eventChannel.send(ChatDetailsEvent.Dismiss)
                                }

                                ServiceType.TRACKERS -> {
                                    eventChannel.send(ChatDetailsEvent.ShowContacts)
                                }

                                else -> {
                                    // Every remaining service type asks for a login with a
                                    // PERSONAL account.
                                    eventChannel.send(
                                        ChatDetailsEvent.ShowServiceLogin(
                                            type,
                                            AccountType.PERSONAL
                                        )
                                    )
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
