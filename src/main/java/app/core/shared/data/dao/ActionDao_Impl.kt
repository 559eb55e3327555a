/*
 * Implements ActionDao against a RoomDatabase. Three statement adapters write notification items
 * and trusted-app records, one query helper maps cursor rows into lists, and inTransaction wraps
 * every write in begin, success and end. getItems, insertItems and deleteItems block on the
 * caller's thread. observeAllItems and observeItems re-run the item query whenever Room's
 * invalidation tracker reports a change to the item table.
 */
package app.core.shared.data.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.dao.ActionDao
import app.data.model.AppRecord
import app.data.model.NotificationItem
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * ActionDao over the two tables AppDatabase_Impl creates, written the way Room generates it.
 * Suspending calls run on the database's query or transaction executor.
 */
class ActionDao_Impl(private val db: RoomDatabase) : ActionDao {

    private val insertItemAdapter = object : EntityInsertionAdapter<NotificationItem>(db) {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved item gets a generated id; a
        // nonzero id combined with INSERT OR REPLACE overwrites the row that already has that id.
        override fun createQuery() = "INSERT OR REPLACE INTO `$ITEMS` (`name`,`text`,`post_time`,`package_name`,`id`,`is_checked`) VALUES (?,?,?,?,nullif(?, 0),?)"

        override fun bind(stmt: SupportSQLiteStatement, value: NotificationItem) {
            stmt.bindString(1, value.title)
            stmt.bindString(2, value.message)
            stmt.bindLong(3, value.timestamp)
            stmt.bindString(4, value.packageName)
            stmt.bindLong(5, value.id)
            stmt.bindLong(6, if (value.isChecked) 1L else 0L)
        }
    }

    private val deleteItemAdapter = object : EntityDeletionOrUpdateAdapter<NotificationItem>(db) {
        override fun createQuery() = "DELETE FROM `$ITEMS` WHERE `id` = ?"

        override fun bind(stmt: SupportSQLiteStatement, value: NotificationItem) = stmt.bindLong(1, value.id)
    }

    private val insertRecordAdapter = object : EntityInsertionAdapter<AppRecord>(db) {
        // package_name is the primary key, so inserting the same package twice replaces the row
        // instead of failing.
        override fun createQuery() = "INSERT OR REPLACE INTO `$RECORDS` (`package_name`) VALUES (?)"

        override fun bind(stmt: SupportSQLiteStatement, value: AppRecord) = stmt.bindString(1, value.packageName)
    }

    override suspend fun insertRecord(record: AppRecord) = insertRecords(listOf(record))

    override suspend fun insertRecords(records: List<AppRecord>) =
        withContext(db.transactionExecutor.asCoroutineDispatcher()) { inTransaction { insertRecordAdapter.insert(records) } }

    override suspend fun getRecords(): List<AppRecord> = withContext(db.queryExecutor.asCoroutineDispatcher()) {
        query("SELECT * FROM `$RECORDS`") { AppRecord(it.getString(CursorUtil.getColumnIndexOrThrow(it, "package_name"))) }
    }

    override fun getItems() = queryItems(null)

    override fun observeAllItems(): Flow<List<NotificationItem>> = callbackFlow {
        val observer = object : InvalidationTracker.Observer(ITEMS) {
            override fun onInvalidated(tables: Set<String>) {
                // A failed trySend loses nothing, because the flow is conflated: several
                // invalidations before the query runs collapse into one re-query.
                trySend(Unit)
            }
        }
        db.invalidationTracker.addObserver(observer)
        // This first signal makes a new collector receive the current items before any change
        // happens.
        trySend(Unit)
        // Removing the observer when the collector cancels stops the tracker from keeping this
        // flow alive.
        awaitClose { db.invalidationTracker.removeObserver(observer) }
    }.conflate().map { queryItems(null) }.flowOn(db.queryExecutor.asCoroutineDispatcher())

    /**
     * The false argument marks the query as non-transactional. While active, the LiveData re-runs
     * queryItems for the package after each invalidation of the item table.
     */
    override fun observeItems(packageName: String): LiveData<List<NotificationItem>> =
        db.invalidationTracker.createLiveData(arrayOf(ITEMS), false) { queryItems(packageName) }

    override fun insertItems(items: List<NotificationItem>) = inTransaction { insertItemAdapter.insert(items) }

    override fun deleteItems(items: List<NotificationItem>) = inTransaction { deleteItemAdapter.handleMultiple(items) }

    private fun inTransaction(write: () -> Unit) {
        // Throws if a suspending transaction is open on this thread.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            write()
            // endTransaction commits only if this line ran, so an exception from write rolls back
            // the whole batch.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** All items, or those of one package, oldest first. */
    private fun queryItems(packageName: String?): List<NotificationItem> {
        // For example, packageName "com.a" gives a WHERE clause with one bound argument, and null
        // gives no WHERE and no arguments.
        val where = if (packageName == null) "" else " WHERE `package_name` = ?"
        return query("SELECT * FROM `$ITEMS`$where ORDER BY `post_time`", packageName) {
            NotificationItem(
                it.getString(CursorUtil.getColumnIndexOrThrow(it, "name")),
                it.getString(CursorUtil.getColumnIndexOrThrow(it, "text")),
                it.getLong(CursorUtil.getColumnIndexOrThrow(it, "post_time")),
                it.getString(CursorUtil.getColumnIndexOrThrow(it, "package_name")),
                it.getLong(CursorUtil.getColumnIndexOrThrow(it, "id")),
                it.getInt(CursorUtil.getColumnIndexOrThrow(it, "is_checked")) != 0
            )
        }
    }

    private fun <T> query(sql: String, arg: String? = null, row: (Cursor) -> T): List<T> {
        // The argument count given to acquire must match the placeholders in sql; the pooled
        // statement goes back to the pool through release.
        val statement = RoomSQLiteQuery.acquire(sql, if (arg == null) 0 else 1)
        if (arg != null) statement.bindString(1, arg)
        db.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(db, statement, false, null)
        try {
            val result = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) result.add(row(cursor))
            return result
        } finally {
            cursor.close()
            statement.release()
        }
    }

    private companion object {
        const val ITEMS = "notification_item_table"
        const val RECORDS = "trusted_app_table"
    }
}
