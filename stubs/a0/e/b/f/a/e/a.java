// Stand-in for Play Core's internal ReviewInfo (R8 name a0.e.b.f.a.e.a): a() = its confirmation PendingIntent.
package a0.e.b.f.a.e;

import android.app.PendingIntent;

public final class a {
    private final PendingIntent confirmation;

    public a(PendingIntent confirmation) {
        this.confirmation = confirmation;
    }

    public PendingIntent a() {
        return confirmation;
    }
}
