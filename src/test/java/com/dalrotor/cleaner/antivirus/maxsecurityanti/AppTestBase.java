package com.dalrotor.cleaner.antivirus.maxsecurityanti;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.data.db.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the app's Robolectric tests: Robolectric starts PhonemasterApp from the manifest for each
 * test, in one class loader, so the process-wide Koin container, database and lifecycle are released
 * after it.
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
        ContextFunctionsKt.stopKoin();
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
        // The process lifecycle outlives the test too: back to a new process's count of started screens.
        Object process = ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(process, "mStartedCounter", 0);
        ReflectionHelpers.setField(process, "mResumedCounter", 0);
        ReflectionHelpers.setField(process, "mPauseSent", true);
        ReflectionHelpers.setField(process, "mStopSent", true);
    }
}
