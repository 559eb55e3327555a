package com.yandex.metrica.o;

import android.app.Activity;

import com.yandex.metrica.uiaccessor.FragmentLifecycleCallback;

import x.m.b.e;
import x.m.b.q;
import x.m.b.r;

public class a implements b {

    public interface a_2 {
        void a(Activity activity);
    }

    public final a_2 a;
    public r.e b;

    public a(final a_2 listener) {
        this.a = listener;
    }

    @Override
    public void b(final Activity activity) {
        if (activity instanceof e) {
            if (b == null) {
                b = new FragmentLifecycleCallback(a, activity);
            }

            r manager = ((e) activity).N();
            manager.n0(b);
            // registers the callback for child fragments as well
            manager.l.a.add(new q.a(b, true));
        }
    }

    @Override
    public void a(Activity activity) {
        // Does nothing unless b() has already built the callback for an activity of type e.
        if (activity instanceof e && b != null) {
            ((e) activity).N().n0(b);
        }
    }
}
