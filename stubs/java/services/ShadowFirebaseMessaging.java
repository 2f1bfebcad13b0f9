// Stand-in for Firebase Cloud Messaging's server, which cannot be had here: registered for the app's start and tests
// (src/test/resources/robolectric.properties).
package services;

import android.content.Context;
import android.content.SharedPreferences;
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

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Cloud Messaging (its server cannot be had): a Robolectric shadow of {@link FirebaseMessaging}.
 * The client's own start-up, which would sync with the server, does nothing; the token is computed from this
 * installation (an id made on first use and kept in the app's files, as the client keeps its installation id), and
 * topic subscriptions are kept with it.
 */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
    @Implementation
    protected void __constructor__(FirebaseApp app, FirebaseInstanceIdInternal iid, Provider<?> transportFactory,
            Subscriber subscriber, @ClassName("com.google.firebase.messaging.Metadata") Object metadata,
            @ClassName("com.google.firebase.messaging.GmsRpc") Object gmsRpc, Executor taskExecutor, Executor initExecutor,
            Executor fileExecutor) {
    }

    @Implementation
    protected Task<String> getToken() {
        SharedPreferences installation = installation();
        String id = installation.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            installation.edit().putString("id", id).commit();
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((RuntimeEnvironment.getApplication().getPackageName() + ":" + id).getBytes(StandardCharsets.UTF_8));
            return Tasks.forResult(HexFormat.of().formatHex(hash));
        } catch (NoSuchAlgorithmException e) {
            return Tasks.forException(e);
        }
    }

    @Implementation
    protected Task<Void> subscribeToTopic(String topic) {
        return topics(topic, true);
    }

    @Implementation
    protected Task<Void> unsubscribeFromTopic(String topic) {
        return topics(topic, false);
    }

    private static Task<Void> topics(String topic, boolean subscribe) {
        Set<String> topics = new HashSet<>(installation().getStringSet("topics", Set.of()));
        if (subscribe) topics.add(topic); else topics.remove(topic);
        installation().edit().putStringSet("topics", topics).commit();
        return Tasks.forResult(null);
    }

    private static SharedPreferences installation() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("messaging-installation", Context.MODE_PRIVATE);
    }
}
