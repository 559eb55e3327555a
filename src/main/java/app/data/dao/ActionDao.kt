package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import app.data.model.AppRecord
import app.data.model.NotificationItem
import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes the trusted apps and the kept notification items. getItems, insertItems and
 * deleteItems block, so they must not run on the main thread.
 */
@Dao
interface ActionDao {
    suspend fun insertRecord(record: AppRecord)

    suspend fun insertRecords(records: List<AppRecord>)

    suspend fun getRecords(): List<AppRecord>

    fun getItems(): List<NotificationItem>

    /** Emits every item now and again after each change to the table. */
    fun observeAllItems(): Flow<List<NotificationItem>>

    fun observeItems(packageName: String): LiveData<List<NotificationItem>>

    fun insertItems(items: List<NotificationItem>)

    fun deleteItems(items: List<NotificationItem>)
}
