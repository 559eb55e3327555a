// Stand-in for Play Core's internal TaskExecutors (R8 name a0.e.b.f.a.g.e): a = the main-thread executor.
package a0.e.b.f.a.g;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
