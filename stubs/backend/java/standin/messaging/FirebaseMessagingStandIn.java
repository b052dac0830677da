package standin.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.datatransport.TransportFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Cloud Messaging's registration under Robolectric (README "Stand-ins"): on a
 * device the push token comes from Google Play services, which Robolectric can't run, and the app
 * has no Firebase project here. As a Robolectric shadow (@Config(shadows = ...)) of FirebaseMessaging
 * it stands for the two calls the app makes: getInstance() hands out an instance that asks no
 * Firebase app, and getToken() gives this install's token, made on the first call and kept in the
 * app's own preferences, so that later calls (and later starts) get the same one. No real
 * registration, no real token.
 */
@Implements(FirebaseMessaging.class)
public class FirebaseMessagingStandIn {

    private static final String PREFERENCES = "stand_in_fcm";
    private static final String TOKEN = "token";
    private static final String METADATA = "com.google.firebase.messaging.Metadata";
    private static final String GMS_RPC = "com.google.firebase.messaging.GmsRpc";

    /** The constructor the instance below is made with does nothing here: there is no Firebase app. */
    @Implementation
    protected void __constructor__(FirebaseApp app, FirebaseInstanceIdInternal iid, Provider<TransportFactory> transport,
            Subscriber subscriber, @ClassName(METADATA) Object metadata, @ClassName(GMS_RPC) Object rpc,
            Executor taskExecutor, Executor initExecutor, Executor fileExecutor) {
    }

    @Implementation
    protected static FirebaseMessaging getInstance() {
        ClassLoader loader = FirebaseMessaging.class.getClassLoader();
        return ReflectionHelpers.callConstructor(FirebaseMessaging.class,
                ClassParameter.from(FirebaseApp.class, null),
                ClassParameter.from(FirebaseInstanceIdInternal.class, null),
                ClassParameter.from(Provider.class, null),
                ClassParameter.from(Subscriber.class, null),
                new ClassParameter<>(ReflectionHelpers.loadClass(loader, METADATA), null),
                new ClassParameter<>(ReflectionHelpers.loadClass(loader, GMS_RPC), null),
                ClassParameter.from(Executor.class, null),
                ClassParameter.from(Executor.class, null),
                ClassParameter.from(Executor.class, null));
    }

    @Implementation
    protected Task<String> getToken() {
        SharedPreferences preferences =
                RuntimeEnvironment.getApplication().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = preferences.getString(TOKEN, null);
        if (token == null) {
            token = "stand-in-" + UUID.randomUUID();
            preferences.edit().putString(TOKEN, token).apply();
        }
        return Tasks.forResult(token);
    }
}
