/*
 * Deletes one other package's cache folder under the shared external data directory, as a
 * coroutine body. invoke creates a copy bound to the given scope and runs invokeSuspend directly;
 * nothing in the body suspends. The target path is built from this app's own external cache
 * directory, so nothing happens when that directory is null, as it is when external storage is
 * unavailable.
 */
package app.zenvovia;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.zenvovia.ZenvoViaActivity;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.zenvovia.ZenvoViaActivity$clearGarbage$1", f = "ZenvoViaActivity.kt", l = {}, m = "invokeSuspend")
public final class ClearGarbageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope p$;
    public final ZenvoViaActivity activity;
    public final String packageName;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearGarbageJob) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ClearGarbageJob(ZenvoViaActivity zenvoViaActivity, String str, Continuation completion) {
        super(2, completion);
        this.activity = zenvoViaActivity;
        this.packageName = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ClearGarbageJob clearGarbageJob = new ClearGarbageJob(activity, packageName, completion);
        clearGarbageJob.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) clearGarbageJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (activity.getExternalCacheDir() != null) {
            ZenvoViaActivity zenvoViaActivity = activity;
            File externalCacheDir = zenvoViaActivity.getExternalCacheDir();
            File parentFile;
            // Shared external data directory that holds every app's own folder
            String parent = (externalCacheDir == null || (parentFile = externalCacheDir.getParentFile()) == null) ? null : parentFile.getParent();
            // Two levels up from the app's own cache folder: for a cache dir /x/data/own/cache the
            // parent is /x/data, so the built path is /x/data/<packageName>/cache/.
            StringBuilder sb = new StringBuilder();
            sb.append(parent);
            sb.append("/");
            sb.append(packageName);
            sb.append("/cache/");
            File file = new File(sb.toString());
            // A package with no cache folder at that path is left alone, and nothing is deleted
            // for a path that is not there.
            if (file.exists()) {
                zenvoViaActivity.deleteRecursively(file);
            }
        }
        return Unit.INSTANCE;
    }
}
