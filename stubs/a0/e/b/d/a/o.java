// R8 static sink on Google Mobile Ads' class name: GMS checkNotNull and MobileAds.initialize.
package a0.e.b.d.a;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.internal.Preconditions;

public final class o {
    public static <T> T i(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    public static void o(Context context, a0.e.b.d.a.x.c listener) {
        MobileAds.initialize(context, listener);
    }
}
