/*
 * Reacts to package installs when active defense is on. It reads the new package's name from the
 * broadcast data and hands it to NewAppHandleWorker as one-time background work under the input
 * key "package_name". The settings come from a lazy property whose provider resolves AppSettings
 * through this receiver's getKoin(). They are resolved on the first broadcast, because the
 * active-defense check runs before the action check.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.data.repository.AppSettings;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.receivers.NewAppHandleWorker;

import kotlin.Pair;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.context.KoinContextHandler;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Data;

import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class PackageAddedReceiver extends BroadcastReceiver implements KoinComponent {
    @Override
    public void onReceive(Context context, Intent intent) {
        // With active defense off, every broadcast is ignored, including non-install actions.
        if (!((AppSettings) settings.getValue()).isActiveDefense()) return;
        String action = intent.getAction();
        if (Objects.equals(action, Intent.ACTION_PACKAGE_ADDED)) {
            Uri uri = intent.getData();
            // For a package: URI the scheme-specific part is the package name. A missing URI or an
            // empty name ends handling without enqueuing work.
            String pkgName = uri != null ? uri.getEncodedSchemeSpecificPart() : null;
            if (pkgName == null || pkgName.isEmpty()) {
                return;
            }
            // One-time work request for the installed package, enqueued through the work manager
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(NewAppHandleWorker.class);
            Pair[] pairs = {new Pair<>("package_name", pkgName)};
            Data.Builder dataBuilder = new Data.Builder();
            // Copies each key/value pair into the Data builder; there is just one pair, the
            // package name.
            for (int i = 0; i < 1; i++) {
                Pair pair = pairs[i];
                dataBuilder.put((String) pair.getFirst(), pair.getSecond());
            }
            Data data = dataBuilder.build();
            builder.setInputData(data);
            // build() validates, builds the request and resets the builder's id and spec.
            OneTimeWorkRequest workRequest = builder.build();
            WorkManager workManager = WorkManager.getInstance(context);
            Objects.requireNonNull(workManager);
            List list = Collections.singletonList(workRequest);
            if (list.isEmpty()) {
                throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
            }
            workManager.enqueue(list);
        }
    }

    @Override
    public Koin getKoin() {
        // Returns the global Koin context, which PackageAddedSettingsProvider queries for
        // AppSettings.
        return KoinContextHandler.INSTANCE.get();
    }

    /**
     * NONE mode skips synchronization. onReceive runs on the main thread, so the first access
     * happens there.
     */
    public final Lazy settings = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PackageAddedSettingsProvider(this, null, null));
}
