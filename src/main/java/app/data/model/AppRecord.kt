package app.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A package the user trusts: scans and the new-app check skip it. Equal records have equal
 * package names.
 */
@Entity(tableName = "trusted_app_table")
data class AppRecord(
    @PrimaryKey @ColumnInfo(name = "package_name") val packageName: String
)
