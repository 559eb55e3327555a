package com.dalrotor.cleaner.antivirus.maxsecurityanti.billing;

import d0.s.b.j;

import h0.a.a;

import x.p.k;
import x.p.p;

/**
 * Tied to the ON_CREATE and ON_DESTROY events of the lifecycle it observes.
 */
public final class BillingClientLifecycle implements p {
   @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE)
   public final void create() {
      a.a("ON_CREATE", new Object[0]);
      throw null;
   }

   @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
   public final void destroy() {
      a.a("ON_DESTROY", new Object[0]);
      j.k("billingClient");
      throw null;
   }
}
