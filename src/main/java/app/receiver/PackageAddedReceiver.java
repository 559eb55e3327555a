package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.data.repository.AppSettings;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.receivers.NewAppHandleWorker;

import d0.d_2;
import d0.e;
import kotlin.Pair;

import g0.a.c.f;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import x.d0.m;
import x.d0.v.k;
import x.d0.v.r.o;

public final class PackageAddedReceiver extends BroadcastReceiver implements f {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Checked before the action, so nothing is done for any broadcast while active defense is
        // off.
        if (!((AppSettings) settings.getValue()).isActiveDefense()) return;
        String action = intent.getAction();
        if (Objects.equals(action, Intent.ACTION_PACKAGE_ADDED)) {
            Uri uri = intent.getData();
            String pkgName = uri != null ? uri.getEncodedSchemeSpecificPart() : null;
            if (pkgName == null || pkgName.isEmpty()) {
                return;
            }
            // One-time work request for the installed package, enqueued through the work manager
            m.a builder = new m.a(NewAppHandleWorker.class);
            // A single key/value pair. The loop below copies it into the input data.
            Pair[] pairs = {new Pair<>("package_name", pkgName)};
            x.d0.e.a dataBuilder = new x.d0.e.a();
            for (int i = 0; i < 1; i++) {
                Pair pair = pairs[i];
                dataBuilder.b((String) pair.getFirst(), pair.getSecond());
            }
            x.d0.e data = dataBuilder.a();
            o workSpec = builder.b;
            workSpec.e_3 = data;
            // Rejects the combination named in the message before the request is built.
            if (workSpec.q_2 && Build.VERSION.SDK_INT >= 23 && workSpec.j.c) {
                throw new IllegalArgumentException("Cannot run in foreground with an idle mode constraint");
            }
            // The request is built from the builder's current spec before the builder is reset
            // below.
            m workRequest = new m(builder);
            // A fresh id and a copied spec leave workRequest untouched by any later use of the
            // builder.
            builder.a = UUID.randomUUID();
            (builder.b = new o(builder.b)).a_4 = builder.a.toString();
            k workManager = k.a(context);
            // Throws NullPointerException if no work manager instance is returned.
            Objects.requireNonNull(workManager);
            List list = Collections.singletonList(workRequest);
            // A singleton list is never empty, so this only guards the general enqueue path.
            if (list.isEmpty()) {
                throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
            }
            x.d0.v.f continuation = new x.d0.v.f(workManager, list);
            // Enqueueing runs on the work manager's executor, so onReceive returns before the work
            // is stored.
            if (!continuation.h) {
                x.d0.v.s.d_2 enqueueRunnable = new x.d0.v.s.d_2(continuation);
                ((x.d0.v.s.p.b) continuation.a.d).a.execute(enqueueRunnable);
                continuation.i = enqueueRunnable.b_3;
            } else {
                // When the work was already enqueued, nothing is submitted and only the ids are
                // logged.
                x.d0.k.c()
                        .f(x.d0.v.f.j, String.format("Already enqueued work ids (%s)", TextUtils.join(", ", continuation.e)));
            }
        }
    }

    @Override
    public g0.a.c.a a() {
        return a0.e.b.e.a.h0();
    }

    /**
     * Resolved lazily on first use, which happens on every onReceive call, before the action is
     * checked.
     */
    public final d_2 settings = x.t.a.a_2.b(e.NONE, new PackageAddedSettingsProvider(this, null, null));
}
