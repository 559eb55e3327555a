package app.data.repository

import androidx.lifecycle.LiveData

import app.data.model.AppRecord
import app.data.model.NotificationItem

import kotlinx.coroutines.flow.Flow

/**
 * Most methods suspend; getItems and observeItems
 * return their results directly instead.
 */
interface AppDao {
    suspend fun insertRecord(appRecord: AppRecord)

    suspend fun insertRecords(appRecords: List<AppRecord>)

    suspend fun getRecords(): List<AppRecord>

    fun getItems(): List<NotificationItem>?

    /**
     * Gives back a stream of every item, while observeItems only watches
     * one package name.
     */
    suspend fun observeAllItems(): Flow<List<NotificationItem>>

    fun observeItems(packageName: String): LiveData<List<NotificationItem>>

    suspend fun removeNotificationItemList(items: List<NotificationItem>)

    suspend fun addNotificationItems(items: List<NotificationItem>)
}
