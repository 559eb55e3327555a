package com.dalrotor.cleaner.antivirus.maxsecurityanti.billing;

import d0.s.b.j;

import h0.a.a;

import x.p.k;
import x.p.p;
import x.p.z_2;

/**
 * Tied to the ON_CREATE and ON_DESTROY events of the lifecycle it observes.
 */
public final class BillingClientLifecycle implements p {
   @z_2(k.a.ON_CREATE)
   public final void create() {
      a.a("ON_CREATE", new Object[0]);
      throw null;
   }

   @z_2(k.a.ON_DESTROY)
   public final void destroy() {
      a.a("ON_DESTROY", new Object[0]);
      j.k("billingClient");
      throw null;
   }
}
