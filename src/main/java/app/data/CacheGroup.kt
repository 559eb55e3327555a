package app.data

/**
 * One junk category (app caches, APK files, logs) with its running size in bytes.
 */
class CacheGroup(
    val name: String,
    var size: Long,
    val items: MutableList<CacheItem>,
    var checked: Boolean
) {
    /** The list adapter's name for items. */
    val children: List<CacheItem>
        get() = items
}
