package com.dalrotor.cleaner.antivirus.maxsecurityanti;

import a0.e.b.d.a.x.b;
import a0.e.b.d.a.x.c;

/**
 * Stateless singleton; the status passed to a() is ignored.
 */
public final class PhonemasterApp$InitCallback implements c {
   public static final PhonemasterApp$InitCallback INSTANCE = new PhonemasterApp$InitCallback();

   @Override
   public final void a(b status) {
   }
}
