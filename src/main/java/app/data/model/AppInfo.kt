package app.data.model

import android.content.pm.ApplicationInfo
import android.content.pm.PermissionInfo
import android.os.Parcel
import android.os.Parcelable

/**
 * An installed app as the lists show it. checked is the row's flag: selected, locked or ignored,
 * depending on the screen. permissions holds the dangerous ones a threat scan found.
 */
class AppInfo(
    @JvmField val name: String,
    @JvmField val applicationInfo: ApplicationInfo,
    @JvmField var checked: Boolean,
    @JvmField val permissions: List<PermissionInfo>? = null
) : Parcelable {
    @JvmField val packageName: String = applicationInfo.packageName

    /** The lock screen's name for checked. */
    var isLocked: Boolean
        get() = checked
        set(value) {
            checked = value
        }

    val packageInfo: ApplicationInfo
        get() = applicationInfo

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeParcelable(applicationInfo, flags)
        dest.writeInt(if (checked) 1 else 0)
        dest.writeTypedList(permissions)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppInfo> {
            override fun createFromParcel(source: Parcel) = AppInfo(
                source.readString()!!,
                source.readParcelable(ApplicationInfo::class.java.classLoader)!!,
                source.readInt() != 0,
                source.createTypedArrayList(PermissionInfo.CREATOR)
            )

            override fun newArray(size: Int) = arrayOfNulls<AppInfo>(size)
        }
    }
}
