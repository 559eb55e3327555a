package app.clean;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.clean.CleanActivity;

import d0.n;
import d0.q.j.a.e;
import d0.q.j.a.h;
import d0.s.a.p;
import d0.s.b.j;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import v.a.b0_2;

@e(c = "com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.clean.CleanActivity$launchClean$1", f = "CleanActivity.kt", l = {}, m = "invokeSuspend")
public final class CleanFilesJob extends h implements p {
    public b0_2 p$;
    public final CleanActivity activity;
    public final ArrayList files;

    // Deletes every listed path that still exists. A failure on one file is swallowed so the
    // remaining files are still tried. Elements must be String paths, because the cast sits
    // outside the try.
    @Override
    public final Object n(Object obj) {
        a0.e.b.e.a.q1(obj);
        Iterator it = files.iterator();
        j.b(it, "arrayList.iterator()");
        while (it.hasNext()) {
            File file = new File((String) it.next());
            if (file.exists()) {
                try {
                    CleanActivity cleanActivity = activity;
                    cleanActivity.deleteRecursively(file);
                } catch (Exception unused) {
                }
            }
        }
        return n.a;
    }

    // Keeps the activity and the shared path list. The list is read here and never modified.
    public CleanFilesJob(CleanActivity cleanActivity, ArrayList arrayList, d0.q.d_2 completion) {
        super(2, completion);
        this.activity = cleanActivity;
        this.files = arrayList;
    }

    // Builds a fresh instance over the same activity and list, so each call starts its own run.
    @Override
    public final d0.q.d_2<n> l(Object obj, d0.q.d_2<?> completion) {
        j.f(completion, "completion");
        CleanFilesJob cleanFilesJob = new CleanFilesJob(activity, files, completion);
        cleanFilesJob.p$ = (b0_2) obj;
        return (d0.q.d_2<n>) (d0.q.d_2) cleanFilesJob;
    }

    // Builds an instance through l, then runs its body at once.
    @Override
    public final Object h(Object obj, Object obj2) {
        return ((CleanFilesJob) l(obj, (d0.q.d_2) obj2)).n(n.a);
    }
}
