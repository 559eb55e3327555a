/*
 * Exercises the Room database behind ActionDao and the AppDao repository, both fetched from
 * ServiceLocator. It checks the schema, then insert, observe and delete for notification items and
 * trusted-app records. Blocking DAO reads run through io on Dispatchers.IO. LiveData updates and
 * repository writes finish later, so they are awaited with waitFor, which polls and drains the
 * main looper between tries.
 */
package app.data

import android.os.Looper
import app.data.dao.ActionDao
import app.data.model.AppRecord
import app.data.model.NotificationItem
import app.data.repository.AppDao
import app.di.ServiceLocator
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.data.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DatabaseTest : AppTestBase() {

    /**
     * Each item's text derives from its title; all share timestamp 1000, so rows are told apart by
     * package and title.
     */
    private fun item(pkg: String, title: String) = NotificationItem(title, "text of $title", 1_000L, pkg)

    @Test
    fun `the app database opens with its two tables`() {
        ServiceLocator.get<ActionDao>()
        val db = AppDatabase.instance.openHelper.readableDatabase
        val tables = ArrayList<String>()
        // containsAll rather than equality, because SQLite and Room keep their own bookkeeping
        // tables in sqlite_master too.
        db.query("SELECT name FROM sqlite_master WHERE type = 'table'").use { while (it.moveToNext()) tables += it.getString(0) }
        assertTrue(tables.toString(), tables.containsAll(listOf("notification_item_table", "trusted_app_table")))
        assertTrue(app().getDatabasePath("app_database").exists())
    }

    @Test
    fun `the dao stores, observes and removes notification items and trusted apps`() = runBlocking {
        val dao = ServiceLocator.get<ActionDao>()
        // LiveData filtered to one package; seen is written only when the main looper delivers a
        // change.
        val mail = dao.observeItems("com.example.mail")
        var seen: List<NotificationItem>? = null
        mail.observeForever { seen = it }

        io { dao.insertItems(listOf(item("com.example.mail", "a"), item("com.example.mail", "b"), item("com.example.chat", "c"))) }
        assertEquals(3, io { dao.getItems() }.size)
        assertEquals(3, dao.observeAllItems().first().size)
        // Two of the three inserted items belong to the mail package, so the observer settles on a
        // list of 2.
        waitFor { seen?.size == 2 }

        io { dao.deleteItems(dao.getItems().filter { it.packageName == "com.example.mail" }) }
        // Deleting the two mail items leaves only "c", and the mail observer then receives an
        // empty list.
        assertEquals(listOf("c"), io { dao.getItems() }.map { it.title })
        waitFor { seen?.isEmpty() == true }

        dao.insertRecords(listOf(AppRecord("com.example.chat"), AppRecord("com.example.mail")))
        // Inserting chat a second time must not add a row: the set compare below expects exactly
        // two records.
        dao.insertRecord(AppRecord("com.example.chat"))
        assertEquals(setOf(AppRecord("com.example.chat"), AppRecord("com.example.mail")), dao.getRecords().toSet())
    }

    @Test
    fun `the repository adds and removes items as its names say`() = runBlocking {
        val repository = ServiceLocator.get<AppDao>()
        repository.addNotificationItems(listOf(item("com.example.mail", "a"), item("com.example.chat", "b")))
        // The repository write completes asynchronously, so its result is polled; getItems may be
        // null until then.
        waitFor { io { repository.getItems() }?.size == 2 }
        repository.removeNotificationItemList(io { repository.getItems() }!!.filter { it.title == "a" })
        waitFor { io { repository.getItems() }?.map { it.title } == listOf("b") }
        repository.insertRecord(AppRecord("com.example.mail"))
        assertEquals(listOf(AppRecord("com.example.mail")), repository.getRecords())
    }

    /** The DAO's blocking calls, off the main thread as Room requires. */
    private fun <T> io(block: () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    /**
     * Fails after 5 s; each 10 ms pause idles the main looper so posted LiveData values reach
     * observers.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
