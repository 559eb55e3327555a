package com.dalrotor.cleaner.antivirus.maxsecurityanti.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import d0.s.b.j;

/**
 * Accepts the broadcast without reading the intent or acting on it.
 */
public final class AlarmReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      j.f(context, "context");
   }
}
