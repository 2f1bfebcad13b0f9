// Stand-in for the Play store's in-app update service, which cannot be had here: registered for the app's start and
// tests (src/test/resources/robolectric.properties).
package services;

import android.content.Context;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the Play store's in-app updates (the store cannot be had): a Robolectric shadow of
 * {@link AppUpdateManagerFactory} that hands the app the Play library's own {@link FakeAppUpdateManager}. The store
 * offers no update unless one is published with {@link #publish}; the fake then runs the update flows the app starts.
 */
@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {
    /** The store the app created last. */
    public static FakeAppUpdateManager store;
    private static Integer published;

    /** Publishes a newer version of the app in the store: the store offers it to managers created from now on. */
    public static void publish(int versionCode) {
        published = versionCode;
    }

    @Implementation
    protected static AppUpdateManager create(Context context) {
        store = new FakeAppUpdateManager(context);
        if (published != null) store.setUpdateAvailable(published);
        return store;
    }

    @Resetter
    public static void reset() {
        store = null;
        published = null;
    }
}
