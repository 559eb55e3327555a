// Stand-in for the ads SDK's internal request-parcel factory (R8 name nj2, not served): the request data is the parcel.
package a0.e.b.d.f.a;

import android.content.Context;

public final class nj2 {
    public static mm2 a(Context context, mm2 request) {
        return request;
    }
}
