package app.data.repository

import androidx.lifecycle.LiveData
import app.data.dao.ActionDao
import app.data.model.AppRecord
import app.data.model.NotificationItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every method forwards to the DAO; only the two launched writes differ.
 */
class DefaultRepository(private val dataDao: ActionDao) : AppDao {


    companion object {
        private val TAG = DefaultRepository::class.java.simpleName
    }

     val scope = CoroutineScope(Dispatchers.IO)

    override fun observeItems(pkgName: String): LiveData<List<NotificationItem>> {
        return dataDao.observeItems(pkgName)
    }

    /**
     * These calls suspend until the DAO returns.
     */
    override suspend fun insertRecords(records: List<AppRecord>) {
        dataDao.insertRecords(records)
    }

    override suspend fun insertRecord(record: AppRecord) {
        dataDao.insertRecord(record)
    }

    override suspend fun getRecords(): List<AppRecord> {
        return dataDao.getRecords()
    }

    override fun getItems(): List<NotificationItem>? {
        return dataDao.getItems()
    }

    // Launched on the repository scope; the caller waits for the DAO call, so a read after it
    // no longer sees the items.
    override suspend fun removeNotificationItemList(items: List<NotificationItem>) {
        scope.launch {
            dataDao.deleteItems(items)
        }.join()
    }

    override suspend fun observeAllItems(): Flow<List<NotificationItem>> {
        return dataDao.observeAllItems()

    }

    // Launched on the repository scope; the caller does not wait for the DAO call
    override suspend fun addNotificationItems(items: List<NotificationItem>) {
        scope.launch {
            dataDao.insertItems(items)

        }
    }
}
