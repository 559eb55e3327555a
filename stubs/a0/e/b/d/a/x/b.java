// Stand-in adapter (ads not served): Google Mobile Ads' InitializationStatus under its R8 name a0.e.b.d.a.x.b.
package a0.e.b.d.a.x;

import com.google.android.gms.ads.initialization.InitializationStatus;

public final class b implements InitializationStatus {
}
