package com.dalrotor.cleaner.antivirus.maxsecurityanti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.data.db.AppDatabase;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

/**
 * Base of the app's Robolectric tests: Robolectric starts PhonemasterApp from the manifest for each
 * test, in one class loader, so the process-wide Koin container and database are released after it.
 * Robolectric creates no content provider, so the manifest's ones (the libraries' initializers) are
 * created here, as Android does when the process starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected PhonemasterApp app() {
        return (PhonemasterApp) RuntimeEnvironment.getApplication();
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void createProviders() throws Exception {
        createProviders(app());
    }

    @SuppressWarnings("unchecked")
    public static void createProviders(android.content.Context context) throws Exception {
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
        }
    }

    @After
    public void releaseProcessState() {
        // The user leaves the app: the process lifecycle (one per process) ends in the background.
        for (Stage stage : new Stage[] {Stage.RESUMED, Stage.PAUSED, Stage.STARTED}) {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (stage == Stage.RESUMED) {
                    ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
                }
                ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performStop",
                        ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "test end"));
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ContextFunctionsKt.stopKoin();
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }
}
