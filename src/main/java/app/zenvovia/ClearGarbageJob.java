package app.zenvovia;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.zenvovia.ZenvoViaActivity;

import d0.n;
import d0.q.d_2;
import d0.q.j.a.e;
import d0.q.j.a.h;
import d0.s.a.p;
import d0.s.b.j;

import java.io.File;

import v.a.b0_2;

/**
 * Deletes another package's cache folder in the shared external data area, if that folder exists.
 */
@e(c = "com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.zenvovia.ZenvoViaActivity$clearGarbage$1", f = "ZenvoViaActivity.kt", l = {}, m = "invokeSuspend")
public final class ClearGarbageJob extends h implements p {
    public b0_2 p$;
    public final ZenvoViaActivity activity;
    public final String packageName;

    @Override
    public final Object h(Object obj, Object obj2) {
        return ((ClearGarbageJob) l(obj, (d_2) obj2)).n(n.a);
    }

    public ClearGarbageJob(ZenvoViaActivity zenvoViaActivity, String str, d_2 completion) {
        super(2, completion);
        this.activity = zenvoViaActivity;
        this.packageName = str;
    }

    @Override
    public final d_2<n> l(Object obj, d_2<?> completion) {
        j.f(completion, "completion");
        ClearGarbageJob clearGarbageJob = new ClearGarbageJob(activity, packageName, completion);
        clearGarbageJob.p$ = (b0_2) obj;
        return (d_2<n>) (d_2) clearGarbageJob;
    }

    // Does nothing when this app has no external cache dir.
    @Override
    public final Object n(Object obj) {
        a0.e.b.e.a.q1(obj);
        if (activity.getExternalCacheDir() != null) {
            ZenvoViaActivity zenvoViaActivity = activity;
            File externalCacheDir = zenvoViaActivity.getExternalCacheDir();
            File parentFile;
            // Shared external data directory that holds every app's own folder
            String parent = (externalCacheDir == null || (parentFile = externalCacheDir.getParentFile()) == null) ? null : parentFile.getParent();
            StringBuilder sb = new StringBuilder();
            sb.append(parent);
            sb.append("/");
            sb.append(packageName);
            sb.append("/cache/");
            File file = new File(sb.toString());
            if (file.exists()) {
                zenvoViaActivity.deleteRecursively(file);
            }
        }
        return n.a;
    }
}
