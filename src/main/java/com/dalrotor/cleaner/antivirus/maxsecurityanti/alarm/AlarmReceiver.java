package com.dalrotor.cleaner.antivirus.maxsecurityanti.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.service.MainService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Woken by the repeating alarm AlarmBootReceiver sets; starts MainService again (its notification
 * and receivers) without reading the intent.
 */
public final class AlarmReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      Intrinsics.checkNotNullParameter(context, "context");
      ContextCompat.startForegroundService(context, new Intent(context, MainService.class));
   }
}
