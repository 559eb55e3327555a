/*
 * Final screen of the first-run flow. onCreate picks a size at random from eight fixed values
 * between 2.1 and 2.8, shows it in tvSize, and gives the skip text and the clean button
 * FinalScreenClickListener instances of types 0 and 1. On API 23 and above, checkStoragePermission
 * asks for write-storage access under request code 1002 when it is not already held; otherwise it
 * opens the finish screen directly. onRequestPermissionsResult handles that code, opening the
 * finish screen on a grant and otherwise showing a dialog wired to PermissionDialogClickListener.
 * openFinishScreen reads the size field, so it depends on onCreate having run first.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.initialstart;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish.FinishActivity;

import app.ui.base.BaseActivity;
import app.animation.AppIconLoader;

import java.util.HashMap;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import timber.log.Timber;


public final class InitialStartFlowFinalActivity extends BaseActivity {
    /**
     * Created on first use by getCachedView; maps layout ids to the views already found.
     */
    public HashMap viewCache;
    /**
     * Set once in onCreate and read again by openFinishScreen, so the number shown here matches
     * the status passed to the finish screen.
     */
    public float size;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial_start_final);
        // Kotlin's random over the array picks one element using Random.Default; for example 2.4F,
        // which String.valueOf turns into "2.4".
        this.size = ArraysKt.random(new float[]{2.1F, 2.2F, 2.3F, 2.4F, 2.5F, 2.6F, 2.7F, 2.8F}, Random.Default);
        String newSize = String.valueOf(size);
        TextView tvSize = (TextView)this.getCachedView(R.id.tvSize);
        Intrinsics.checkNotNullExpressionValue(tvSize, "tvSize");
        tvSize.setText((CharSequence)newSize);
        ((TextView)this.getCachedView(R.id.tvSkip)).setOnClickListener(new FinalScreenClickListener(0, this));
        ((Button)this.getCachedView(R.id.btnClean)).setOnClickListener(new FinalScreenClickListener(1, this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");

        boolean noResults;
        AlertDialog alertDialog;
        // Only the code used by checkStoragePermission is handled here; other codes go straight to
        // the superclass call below.
        if (requestCode == 1002) {
            if (grantResults.length == 0) {
                noResults = true;
            } else {
                noResults = false;
            }

            // An interrupted request can deliver an empty array, so the emptiness check must come
            // before grantResults[0] is read; 0 is PackageManager.PERMISSION_GRANTED.
            if (!noResults && grantResults[0] == 0) {
                this.openFinishScreen();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.clean_permission_alert_title);
                builder.setMessage(R.string.clean_permission_description);
                PermissionDialogClickListener grantListener = new PermissionDialogClickListener(0, this);
                builder.setPositiveButton(R.string.action_grant, grantListener);
                PermissionDialogClickListener cancelListener = new PermissionDialogClickListener(1, this);
                builder.setNegativeButton(R.string.rate_cancel, cancelListener);
                alertDialog = builder.create();
                alertDialog.show();
            }
        }

        // Runs for every request code, after this class's own handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void openFinishScreen() {
        // With size 2.4 this gives "2.4 " followed by the localized finish_junk_cleared text.
        String status = size + " " + getString(R.string.finish_junk_cleared);
        Intrinsics.checkNotNullParameter(this, "context");
        Intrinsics.checkNotNullParameter(status, "status");
        final Intent intent = new Intent(this, FinishActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("type", 14);
        this.startActivity(intent);
        // Finishing here removes this screen from the back stack once FinishActivity starts.
        this.finish();
    }


    public static final void checkStoragePermission(InitialStartFlowFinalActivity activity) {
        // Below API 23 permissions are granted at install time, so the check is skipped and the
        // finish screen opens at once.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] PERMS_INITIAL = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            if (!AppIconLoader.hasPermissions(activity, PERMS_INITIAL)) {
                try {
                    // Returns right after the request, so the finish screen opens later from
                    // onRequestPermissionsResult, not here.
                    ActivityCompat.requestPermissions(activity, PERMS_INITIAL, 1002);
                    return;
                } catch (java.lang.Exception e) {
                    String err = e.getLocalizedMessage();
                    Timber.e(err);
                    return;
                }
            }
        }
        activity.openFinishScreen();
    }

    /**
     * Calls findViewById once per id and caches the result. A null lookup is stored as well, but
     * because get then returns null again, findViewById is retried on the next call.
     */
    public View getCachedView(int key) {
        if(viewCache == null) {
            viewCache = new HashMap();
        }

        View result = (View)viewCache.get(key);
        if(result == null) {
            result = this.findViewById(key);
            viewCache.put(key, result);
        }

        return result;
    }
}
