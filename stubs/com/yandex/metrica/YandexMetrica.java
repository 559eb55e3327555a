// Stand-in for AppMetrica's YandexMetrica (not served): activation and activity tracking are accepted and do nothing else.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }
}
