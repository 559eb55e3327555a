// R8 static sink on Google Mobile Ads' class name: Koin getKoin/startKoin.
package a0.e.b.d.a;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.KoinContext;

import d0.s.a.l;

public final class o {
    public static g0.a.c.a n(ComponentCallbacks callbacks) {
        return new g0.a.c.a(ComponentCallbackExtKt.getKoin(callbacks));
    }

    public static g0.a.c.e p(KoinContext koinContext, l appDeclaration, int mask) {
        return new g0.a.c.e(ContextFunctionsKt.startKoin((mask & 1) != 0 ? new GlobalContext() : koinContext, koinApplication -> {
            appDeclaration.i(new g0.a.c.e(koinApplication));
            return kotlin.Unit.INSTANCE;
        }));
    }
}
