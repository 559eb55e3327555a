package app.data

import android.content.pm.ApplicationInfo

/**
 * One deletable file or folder; appInfo is the app it belongs to, when known. Every caller
 * passes 0 as the fifth argument, which is not kept.
 */
class CacheItem(
    val name: String,
    val path: String,
    var size: Long,
    appInfo: ApplicationInfo?,
    type: Int,
    var checked: Boolean
) {
    val packageName: String? = appInfo?.packageName
}
