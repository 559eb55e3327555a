// Stand-in adapter (ads not served): Google Mobile Ads' OnInitializationCompleteListener under its R8 name a0.e.b.d.a.x.c (a = onInitializationComplete).
package a0.e.b.d.a.x;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public interface c extends OnInitializationCompleteListener {
    void a(b status);

    @Override
    default void onInitializationComplete(InitializationStatus status) {
        a(new b());
    }
}
