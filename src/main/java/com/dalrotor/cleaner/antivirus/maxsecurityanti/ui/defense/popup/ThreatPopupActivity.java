/*
 * Shows a popup about one app taken from the Parcelable "app" extra, with a description built from
 * the app's name and permission count. The root layout and the close icon get PopupClickListener
 * tags 0 and 1, and the action button gets a ThreatPopupClickListener holding the app. A missing
 * extra throws from onCreate and is rethrown unchecked, so onCreate does not complete without an
 * app.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.popup;

import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import app.ui.base.BaseActivity;
import app.threat.popup.ThreatPopupClickListener;

import app.data.model.AppInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ThreatPopupActivity    extends BaseActivity {
    public static final ThreatPopupActivity instance = null;
    /**
     * View cache for findCachedView, created on the first lookup.
     */
    public HashMap mHashMap;

    static {
        ThreatPopupActivity.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Wrapped so the checked Exception below can leave onCreate through sneakyThrow.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.popup_threat);
            System.currentTimeMillis();
            Intent intent = getIntent();
            AppInfo app = (intent != null) ? (AppInfo) intent.getParcelableExtra("app") : null;
            
            if ( app ==null) {
                throw new Exception("wtf: where is my App?");
            } else {
                String str = getString(R.string.popup_desc_threat);
                Object[] arrayOfObject = new Object[2];
                arrayOfObject[0] =  app.name;
                List<PermissionInfo> permissions = app.permissions;
                // A null permission list shows as 0, the same as an empty list.
                arrayOfObject[1] = permissions != null ? Integer.valueOf(permissions.size()) : Integer.valueOf(0);
                // The first format specifier in popup_desc_threat receives the name and the second
                // the Integer count. For an app named Foo with 3 permissions, the two values are
                // Foo and 3.
                String desc = String.format(str, Arrays.copyOf(arrayOfObject, 2));
                TextView tvDesc = (TextView) findCachedView(R.id.tvDesc);
                tvDesc.setText(desc);
                ((FrameLayout) findCachedView(R.id.root)).setOnClickListener(new PopupClickListener(0, this));
                ((ImageView) findCachedView(R.id.ivClose)).setOnClickListener(new PopupClickListener(1, this));
                ((Button) findCachedView(R.id.btnAction)).setOnClickListener(new ThreatPopupClickListener(this, app));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
 /**
  * Looks each view up once by id and caches it. A null result is looked up again on later calls.
  */
 public View findCachedView(int id) {
        if (this.mHashMap == null) {
            this.mHashMap = new HashMap();
        }
        View result = (View) this.mHashMap.get(id);
        if (result == null) {
            result = this.findViewById(id);
            this.mHashMap.put(id, result);
        }
        return result;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Unchecked, erased cast, so the throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
