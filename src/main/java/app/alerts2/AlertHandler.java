/*
 * Declares an alert component's contract: posting notifications and messages, handling Firebase
 * messages and switching boosters; a static holder keeps one shared instance.
 */
package app.alerts2;

import android.app.Notification;

import com.google.firebase.messaging.RemoteMessage;
import com.dorlalin.core.entity.boosters.BoosterId;
import com.dorlalin.core.entity.breach.JalreNex;
import com.dorlalin.core.service.ServiceType;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public interface AlertHandler {
    void start();
    void refresh();
    void clearAll();
    void showNotification(Notification notification, String tag, ServiceType serviceType, String poiLabel);
    void showMessage(int alertId, String label);
    void dismiss();
    /**
     * Kotlin suspend form: the returned Object is either the result or a suspension marker.
     */
    Object activateBooster(BoosterId boosterId, boolean activate, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    void formatBreach(JalreNex breach, SimpleDateFormat format) throws ParseException;
    void onMessageReceived(RemoteMessage message, String channel);

    final class HandlerHolder {
        /**
         * Stays null until some code assigns it; every reader shares this one slot.
         */
        public static AlertHandler handler;
    }
}
