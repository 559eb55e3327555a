/*
 * When the uninstall dialog setting is on, opens ZenvoViaActivity for each removed package and
 * passes the package name as the "package_name" extra. Settings are resolved lazily through Koin
 * by PackageRemovedSettingsProvider.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.data.repository.AppSettings;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.zenvovia.ZenvoViaActivity;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.context.KoinContextHandler;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class PackageRemovedReceiver extends BroadcastReceiver implements KoinComponent {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The action test comes first and short-circuits. Settings are resolved only for removal
        // broadcasts, and other actions never reach Koin.
        if (Objects.equals(action, Intent.ACTION_PACKAGE_REMOVED) && ((AppSettings) settings.getValue()).isUninstallDialogEnabled()) {
            Uri data = intent.getData();
            String pkgName = data != null ? data.getEncodedSchemeSpecificPart() : null;
            if (pkgName == null || pkgName.isEmpty()) {
                return;
            }
            Intent zenvoViaIntent = new Intent(context, ZenvoViaActivity.class);
            zenvoViaIntent.putExtra("package_name", pkgName);
            // NEW_TASK is required when starting an activity from a receiver context.
            zenvoViaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(zenvoViaIntent);
        }
    }

    @Override
    public Koin getKoin() {
        return KoinContextHandler.INSTANCE.get();
    }

    public final Lazy settings = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PackageRemovedSettingsProvider(this, null, null));
}
