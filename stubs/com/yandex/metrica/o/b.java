// Stand-in for AppMetrica's internal activity UI subscriber (R8 name com.yandex.metrica.o.b, not served): b = subscribe, a = unsubscribe.
package com.yandex.metrica.o;

import android.app.Activity;

public interface b {
    void b(Activity activity);

    void a(Activity activity);
}
