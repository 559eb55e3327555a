/*
 * Flips one cache item's checked flag on each click.
 */
package app.clean

import android.view.View
import app.data.CacheItem

class ItemCheckListener(val item: CacheItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.checked = !item.checked
    }
}
