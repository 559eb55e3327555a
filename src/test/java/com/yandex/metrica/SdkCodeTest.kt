/*
 * Tests call classes of the metrics library's package directly and check what comes out. They
 * cover a location reaching a listener, an event's description and conversion, how an order's
 * items are split into payloads, and a fragment-attach subscriber. The test sits in that package
 * and uses the classes' short names and fields as they stand.
 */
package com.yandex.metrica

import android.location.Location
import android.location.LocationListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.google.android.gms.tasks.OnSuccessListener
import com.yandex.metrica.ecommerce.ECommerceProduct
import com.yandex.metrica.impl.ob.Al
import com.yandex.metrica.impl.ob.Bl
import com.yandex.metrica.impl.ob.Dl
import com.yandex.metrica.impl.ob.Dp
import com.yandex.metrica.impl.ob.Gy
import com.yandex.metrica.impl.ob.Il
import com.yandex.metrica.impl.ob.hl
import com.yandex.metrica.impl.ob.kl
import com.yandex.metrica.impl.ob.ll
import com.yandex.metrica.impl.ob.ml
import com.yandex.metrica.impl.ob.ql
import com.yandex.metrica.impl.ob.zl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric

class SdkCodeTest : AppTestBase() {

    @Test
    fun `a found location goes to the location listener`() {
        val found = ArrayList<Location>()
        val location = Location("fused")
        @Suppress("UNCHECKED_CAST")
        (com.yandex.metrica.f.b(LocationListener { found.add(it) }) as OnSuccessListener<Any>).onSuccess(location)
        assertEquals(listOf(location), found)
    }

    @Test
    fun `the shown-product event describes itself and leaves conversion to its converter`() {
        assertEquals("shown product details info", Il(ECommerceProduct("sku-1"), null).publicDescription)
        val payloads = listOf<Any>()
        var converted: Any? = null
        val converter = object : kl<Il> {
            @Suppress("UNCHECKED_CAST")
            override fun <R : Any?> a(model: Il): R { converted = model; return payloads as R }
            // Throws, so the test fails if the reverse conversion is ever used.
            override fun b(proto: Any?): Il = throw UnsupportedOperationException()
        }
        val event = Il(Dl(ECommerceProduct("sku-1")), null, converter)
        assertSame(payloads, event.a())
        assertSame(event, converted)
    }

    @Test
    fun `the order converter starts a new payload only past its size limit`() {
        // Each item weighs its quantity; the order itself weighs nothing.
        val sizes = object : ql() {
            override fun a(event: Dp) = 0
            override fun a(item: Dp.g) = item.d.c.toInt()
        }
        // Converts one order whose items carry the given quantities and returns, for each payload,
        // the values its items carry. The expected lists give these as input positions. Every
        // payload must also report the full item count.
        val convert = { quantities: List<Long> ->
            ll(ml(), hl(), Gy(100), sizes).a(Al(1, Bl("order", "o-1", quantities.map { zl("sku", it) }, null)))
                .map { payload -> payload.a_4.g_3.b_3.let { order -> assertEquals(quantities.size, order.f); order.e.map { it.c_3 } } }
        }
        // 100 000 + 104 800 = 204 800 still fits in the first payload, but adding 1 passes the
        // limit, so the third item starts a second payload.
        assertEquals(listOf(listOf(0, 1), listOf(2)), convert(listOf(100_000L, 104_800L, 1L)))
        // 204 801 alone already passes that total, so it stays alone in the first payload and the
        // next two items share the second.
        assertEquals(listOf(listOf(0), listOf(1, 2)), convert(listOf(204_801L, 1L, 2L)))
        // An empty order still yields one payload, with no items.
        assertEquals(listOf(listOf<Int>()), convert(listOf<Long>()))
    }

    @Test
    fun `the fragment subscriber reports attaches on a fragment activity until unsubscribed`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val reported = ArrayList<Any>()
        val subscriber = com.yandex.metrica.o.a { reported.add(it) }
        // Subscribing twice and then adding a fragment reports the activity once, so a repeated
        // subscription adds no second report.
        subscriber.b(activity)
        subscriber.b(activity)
        activity.supportFragmentManager.beginTransaction().add(Fragment(), "one").commitNow()
        assertEquals(listOf<Any>(activity), reported)
        // After unsubscribing, adding another fragment reports nothing.
        subscriber.a(activity)
        activity.supportFragmentManager.beginTransaction().add(Fragment(), "two").commitNow()
        assertEquals(1, reported.size)
    }
}
