/*
 * Feeds an ExpandableListView with cache groups and their items, each row showing a formatted
 * size, a name and a delete checkbox. Recycled rows are rebound in full: text, icon, check state
 * and listeners. Checked flags live on the shared CacheGroup and CacheItem objects. A child click
 * flips only its item, a group click flips the group and all its children and redraws, and a click
 * on the group row goes to the ExpandListener.
 */
package app.clean

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.animation.AppIconLoader
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import app.data.CacheGroup
import app.data.CacheItem

class ExpandableItemAdapter(
    private val context: Context,
    private val listener: ExpandListener,
    private val groups: List<CacheGroup>
) : BaseExpandableListAdapter() {


    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groups[groupPosition].children[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View? {
        val item = getChild(groupPosition, childPosition) as CacheItem
        // Reuses the recycled row when one is given, otherwise inflates without a parent; if the
        // inflater service can't be cast, the row stays null and null is returned.
        val convertView = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)?.let {
            it.inflate(R.layout.item_child, null)
        }

        convertView?.apply {
            findViewById<TextView>(R.id.tvSize).setText(AppIconLoader.formatSize(item.size, true))
            findViewById<TextView>(R.id.tvName).setText(item.name)


            findViewById<ImageView>(R.id.ivIcon).apply {
                val packageName = item.packageName
                // Items without a package get the gray placeholder, which also clears an icon left
                // on a recycled row.
                if (packageName != null) {
                    AppIconLoader.loadIcon(this, this@ExpandableItemAdapter.context, packageName)
                } else {
                    setImageResource(R.drawable.bg_gray)
                }
            }

            findViewById<CheckBox>(R.id.cbDel).apply {
                isChecked = item.checked
                // The listener is replaced on each bind so a recycled row toggles its current
                // item, not the one it showed before.
                setOnClickListener(ItemCheckListener(item))
            }
        }

        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groups[groupPosition].children.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View? {
        val group = groups[groupPosition]
        val convertView = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)?.let {
            it.inflate(R.layout.item_group, null)
        }
        convertView?.apply {
            findViewById<TextView>(R.id.tvSize).setText(AppIconLoader.formatSize(group.size, true))
            findViewById<TextView>(R.id.tvName).setText(group.name)
            findViewById<CheckBox>(R.id.cbDel).apply {
                isChecked = group.checked
                setOnClickListener {
                    // Toggling a group applies the new state to all of its children
                    val checked = !group.checked
                    group.checked = checked
                    for (child in groups[groupPosition].children) {
                        child.checked = checked
                    }
                    // Redraws all rows so the child checkboxes pick up the changed flags.
                    notifyDataSetChanged()
                }
            }
            setOnClickListener {
                // Passes the expanded state as it was when this row was last bound.
                listener.onGroupClicked(groupPosition, isExpanded)
            }
        }

        return convertView
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    interface ExpandListener {
        fun onGroupClicked(groupPosition: Int, expand: Boolean)
    }
}
