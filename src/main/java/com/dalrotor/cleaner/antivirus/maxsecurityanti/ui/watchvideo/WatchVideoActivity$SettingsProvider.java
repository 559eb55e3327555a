package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.watchvideo;

import a0.e.b.d.a.o;

import android.content.ComponentCallbacks;

import app.data.repository.AppSettings;

import d0.s.a.a;
import d0.s.b.k;
import d0.s.b.p;

/**
 * Supplies the AppSettings instance for the activity's rewardPrefs field; the qualifier and
 * parameters are not kept.
 */
public final class WatchVideoActivity$SettingsProvider extends k
    implements a
{

    @Override
    public final Object b()
    {
        // Lookup is by the AppSettings class with no qualifier.
        return o.n(context).a.c().a(p.a(AppSettings.class), null, null);
    }

    public final ComponentCallbacks context;

    public WatchVideoActivity$SettingsProvider(ComponentCallbacks componentcallbacks, g0.a.c.n.a qualifier, a parameters)
    {
        super(0);
        context = componentcallbacks;
    }
}
