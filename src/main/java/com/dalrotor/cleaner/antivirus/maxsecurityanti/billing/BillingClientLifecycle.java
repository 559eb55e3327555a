/*
 * Sells one subscription through Play Billing, with its steps tied to a lifecycle owner's create
 * and destroy events. On create it builds the client, with this object as the purchase listener,
 * and connects. Once setup reports OK, it queries the subscription's details and publishes the
 * first result in skuDetails. launchPurchase reads that published offer to open the purchase
 * sheet, and onPurchasesUpdated handles what the store returns. Until setup finishes and the query
 * answers, skuDetails stays empty and no purchase can start.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.billing;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import a0.f.a.g;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class BillingClientLifecycle implements LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {
   // The subscription offered by SubscribeActivity.
   public static final String SKU_PREMIUM = "premium_subscription";
   public final Context context;
   public BillingClient billingClient;
   // The offer, once the store has answered; it stays null when billing is unavailable.
   public final MutableLiveData<SkuDetails> skuDetails = new MutableLiveData<>();

   public BillingClientLifecycle(Context context) {
      // Keeps the application context so that the client does not hold on to an Activity passed
      // in.
      this.context = context.getApplicationContext();
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
   public final void create() {
      Timber.d("ON_CREATE", new Object[0]);
      // Pending purchases then reach onPurchasesUpdated with a PENDING state, which the loop there
      // skips because it accepts only PURCHASED.
      billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
      if (!billingClient.isReady()) {
         // The connection result arrives asynchronously in onBillingSetupFinished.
         billingClient.startConnection(this);
      }
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
   public final void destroy() {
      Timber.d("ON_DESTROY", new Object[0]);
      if (billingClient == null) {
         // destroy assumes create ran first; without it, the uninitialized-property exception is
         // thrown before endConnection is reached.
         Intrinsics.throwUninitializedPropertyAccessException("billingClient");
      }
      billingClient.endConnection();
   }

   @Override
   public void onBillingSetupFinished(BillingResult billingResult) {
      Timber.d("onBillingSetupFinished: " + billingResult.getResponseCode(), new Object[0]);
      // Any setup code other than OK leaves skuDetails empty, so launchPurchase keeps returning
      // false.
      if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
         SkuDetailsParams params = SkuDetailsParams.newBuilder()
                 .setType(BillingClient.SkuType.SUBS).setSkusList(Collections.singletonList(SKU_PREMIUM)).build();
         billingClient.querySkuDetailsAsync(params, (result, list) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
               // postValue is used because the callback may arrive off the main thread, and
               // getValue sees the value only after the main thread applies it. Only the first
               // entry is kept, since a single SKU was requested.
               skuDetails.postValue(list.get(0));
            }
         });
      }
   }

   @Override
   public void onBillingServiceDisconnected() {
      // Only logs. While the client is disconnected, isReady() is false, so launchPurchase returns
      // false.
      Timber.d("onBillingServiceDisconnected", new Object[0]);
   }

   /**
    * A completed premium purchase turns premium on, and is acknowledged if it is not yet, since
    * the store refunds unacknowledged purchases.
    */
   @Override
   public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
      Timber.d("onPurchasesUpdated: " + billingResult.getResponseCode(), new Object[0]);
      // Cancellations, errors and a null list all end here with no change of state.
      if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null) {
         return;
      }
      for (Purchase purchase : list) {
         if (purchase.getSkus().contains(SKU_PREMIUM) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            g.a_4.a("is_subscribe", Boolean.TRUE);
            if (!purchase.isAcknowledged()) {
               AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
               billingClient.acknowledgePurchase(params, result -> Timber.d("acknowledgePurchase: " + result.getResponseCode(), new Object[0]));
            }
         }
      }
   }

   /**
    * Opens the store's purchase sheet for the premium offer. Returns false when the store is not
    * connected or has not offered it, as on a device without a store.
    */
   public boolean launchPurchase(Activity activity) {
      SkuDetails details = skuDetails.getValue();
      if (billingClient == null || !billingClient.isReady() || details == null) {
         return false;
      }
      BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(details).build();
      // True means only that the sheet opened; the purchase outcome arrives later in
      // onPurchasesUpdated.
      return billingClient.launchBillingFlow(activity, params).getResponseCode() == BillingClient.BillingResponseCode.OK;
   }
}
