// Stand-in for the part of Android's locale service that Robolectric, the app's host here, leaves out: registered for
// the app's start and tests (src/test/resources/robolectric.properties).
package services;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocaleManager;

import java.util.EnumSet;
import java.util.Locale;

/**
 * Stand-in for Android's per-app language (Robolectric keeps the app's locales but applies none): a new language
 * becomes the app's configuration, and the app's activities take the change and show it at once, as Android shows
 * it when it recreates them.
 */
@Implements(value = LocaleManager.class, minSdk = 33)
public class ShadowAppLocaleManager extends ShadowLocaleManager {
    @Implementation
    @Override
    protected void setApplicationLocales(String packageName, LocaleList locales) {
        super.setApplicationLocales(packageName, locales);
        Locale current = RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0);
        if (locales.isEmpty() || locales.get(0).getLanguage().equals(current.getLanguage())) return;
        // The app hears of the change on its main thread, as from the system.
        new Handler(Looper.getMainLooper()).post(() -> {
            RuntimeEnvironment.setQualifiers("+b+" + locales.get(0).toLanguageTag().replace('-', '+'));
            for (Stage stage : EnumSet.range(Stage.CREATED, Stage.STOPPED))
                for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                    Configuration configuration = new Configuration(activity.getResources().getConfiguration());
                    configuration.setLocales(locales);
                    activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
                    activity.getWindow().getDecorView().dispatchConfigurationChanged(configuration);
                }
        });
    }
}
