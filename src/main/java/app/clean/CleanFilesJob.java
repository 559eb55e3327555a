/*
 * Deletes a list of file paths for the clean screen as a coroutine body. invoke builds a fresh
 * copy bound to the given scope through create and then runs invokeSuspend at once. The body never
 * suspends, so the whole deletion runs in one pass on whatever dispatcher launched it.
 */
package app.clean;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.clean.CleanActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.clean.CleanActivity$launchClean$1", f = "CleanActivity.kt", l = {}, m = "invokeSuspend")
public final class CleanFilesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope p$;
    public final CleanActivity activity;
    // Holds path strings; each element is cast to String, so an element of any other type throws
    // outside the per-file try.
    public final ArrayList files;

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Iterator it = files.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "arrayList.iterator()");
        while (it.hasNext()) {
            File file = new File((String) it.next());
            // Paths that no longer exist are skipped rather than treated as failures.
            if (file.exists()) {
                // Any exception from deleting one path is swallowed, so a single failing file does
                // not stop the rest of the list.
                try {
                    CleanActivity cleanActivity = activity;
                    cleanActivity.deleteRecursively(file);
                } catch (Exception unused) {
                }
            }
        }
        return Unit.INSTANCE;
    }

    public CleanFilesJob(CleanActivity cleanActivity, ArrayList arrayList, Continuation completion) {
        super(2, completion);
        this.activity = cleanActivity;
        this.files = arrayList;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        CleanFilesJob cleanFilesJob = new CleanFilesJob(activity, files, completion);
        cleanFilesJob.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) cleanFilesJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CleanFilesJob) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
