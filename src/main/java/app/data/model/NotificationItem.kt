package app.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A notification the cleaner removed from the status bar and kept. id is 0 until the row is
 * stored.
 */
@Entity(tableName = "notification_item_table")
data class NotificationItem(
    @JvmField @ColumnInfo(name = "name") val title: String,
    @JvmField @ColumnInfo(name = "text") val message: String,
    @JvmField @ColumnInfo(name = "post_time") val timestamp: Long,
    @JvmField @ColumnInfo(name = "package_name") val packageName: String,
    @JvmField @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @JvmField @ColumnInfo(name = "is_checked") val isChecked: Boolean = false
)
