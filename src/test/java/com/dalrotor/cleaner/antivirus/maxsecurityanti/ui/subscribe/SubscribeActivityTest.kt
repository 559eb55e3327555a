/*
 * Robolectric tests cover the premium offer screen and its billing lifecycle. The first test runs
 * the screen with no store connection. It checks the price text, the unavailable toast, and where
 * close and back lead depending on the "main" extra. The second test swaps the lifecycle's
 * billingClient for Store and calls onPurchasesUpdated directly. It checks which reported
 * purchases turn on the premium flag kept in PreferencesSettings and which get acknowledged.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.subscribe

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.data.repository.PreferencesSettings
import com.android.billingclient.api.*
import app.settings.openSettingsTab
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.billing.BillingClientLifecycle.SKU_PREMIUM
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SubscribeActivityTest : AppTestBase() {

    @Test
    fun `with no store the offer stays unpaid, and close returns to the caller or opens the main screen`() {
        // The intent comes from the settings tab's premium row, so it is the one the app sends
        // from there.
        openSettingsTab().findViewById<View>(R.id.llPremium).performClick()
        val intent = shadowOf(app()).nextStartedActivity
        val controller = Robolectric.buildActivity(SubscribeActivity::class.java, intent).setup()
        idle()
        val screen = controller.get()
        // Without a store the price line shows the no-price text, and Subscribe only shows the
        // unavailable toast.
        assertEquals(app().getString(R.string.subscribe_no_price), screen.findViewById<TextView>(R.id.tvPrice).text.toString())
        screen.findViewById<View>(R.id.btnSubscribe).performClick()
        assertEquals(app().getString(R.string.subscribe_unavailable), ShadowToast.getTextOfLatestToast())
        // A fresh PreferencesSettings reads the saved premium flag.
        assertFalse(PreferencesSettings(app()).isPremium)
        screen.findViewById<View>(R.id.ivClose).performClick()
        // Close only finishes the screen here; with no "main" extra nothing is started.
        assertTrue(screen.isFinishing)
        assertNull(shadowOf(app()).nextStartedActivity)
        // The first screen is destroyed before a second one is built from the same intent.
        controller.destroy()

        // With "main" set to true, back also starts MainActivity as the screen finishes.
        val fromMain = Robolectric.buildActivity(SubscribeActivity::class.java, intent.putExtra("main", true)).setup().get()
        fromMain.onBackPressed()
        assertTrue(fromMain.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(app()).nextStartedActivity.component!!.className)
    }

    /** The store's side of a purchase: it records the purchase tokens it is asked to acknowledge. */
    private class Store : BillingClient() {
        /**
         * Purchase tokens, in the order acknowledgePurchase receives them.
         */
        val acknowledged = mutableListOf<String>()
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) { acknowledged += params.purchaseToken }
        override fun endConnection() {}
        /**
         * Reports a ready, connected client. startConnection throws, so a path that tries to
         * connect fails the test.
         */
        override fun isReady() = true
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun isFeatureSupported(feature: String): BillingResult = TODO()
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = TODO()
        override fun queryPurchases(type: String): Purchase.PurchasesResult = TODO()
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = TODO()
        override fun launchPriceChangeConfirmationFlow(activity: Activity, params: PriceChangeFlowParams, listener: PriceChangeConfirmationListener) = TODO()
        override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) = TODO()
        override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) = TODO()
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) = TODO()
        override fun startConnection(listener: BillingClientStateListener) = TODO()
    }

    /**
     * A BillingResult that carries only a response code.
     */
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /** A purchase as the store reports it; its JSON state 4 is pending, any other is purchased. */
    private fun purchase(sku: String, state: Int, acknowledged: Boolean, token: String) =
        Purchase("""{"productId":"$sku","purchaseState":$state,"acknowledged":$acknowledged,"purchaseToken":"$token"}""", "")

    @Test
    fun `only a completed premium purchase turns premium on, and it is acknowledged unless it already is`() {
        // The screen is built without an intent only to reach its billingClientLifecycle, whose
        // client is then replaced by Store.
        val billing = Robolectric.buildActivity(SubscribeActivity::class.java).setup().get().billingClientLifecycle
        val store = Store()
        billing.billingClient = store
        // A canceled result, an OK result with a null list, a non-premium SKU and a premium
        // purchase in state 4 (pending) all leave premium off and acknowledge nothing.
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), listOf(purchase(SKU_PREMIUM, 0, false, "canceled")))
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), null)
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), listOf(purchase("other", 0, false, "other"), purchase(SKU_PREMIUM, 4, false, "pending")))
        assertFalse(PreferencesSettings(app()).isPremium)
        assertEquals(emptyList<String>(), store.acknowledged)

        // Two completed premium purchases turn premium on. Only the one not yet acknowledged,
        // "new", is acknowledged, and "renewed" is skipped.
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), listOf(purchase(SKU_PREMIUM, 0, true, "renewed"), purchase(SKU_PREMIUM, 0, false, "new")))
        assertTrue(PreferencesSettings(app()).isPremium)
        assertEquals(listOf("new"), store.acknowledged)
    }
}
