/*
 * An immutable value for one card on the finish screen: an icon resource id, a styled description
 * and a button label resource id. equals, hashCode and toString all use these three fields, so two
 * actions with the same ids and equal text compare equal.
 */
package app.ui.finish;

import android.text.SpannableString;

import kotlin.jvm.internal.Intrinsics;

public final class FinishAction {

	public final int iconId;
	public final SpannableString desc;
	public final int buttonTextId;

	public FinishAction(int iconId, SpannableString desc, int buttonTextId) {
		Intrinsics.checkNotNullParameter(desc, "desc");
		this.iconId = iconId;
		this.desc = desc;
		this.buttonTextId = buttonTextId;
	}

	@Override public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof FinishAction) {
				FinishAction other = (FinishAction) obj;
				if ((this.iconId == other.iconId) && Intrinsics.areEqual(this.desc, other.desc)
						&& (this.buttonTextId == other.buttonTextId)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override public int hashCode() {
		int result = this.iconId * 31;
		SpannableString desc = this.desc;
		// Example: iconId 2, a desc hash of 5 and buttonTextId 3 give (2*31 + 5)*31 + 3 = 2080.
		return (((result + (desc != null ? desc.hashCode() : 0)) * 31) + this.buttonTextId);
	}

	@Override public String toString() {
		StringBuilder builder = new StringBuilder("FinishAction(iconId=");
		builder.append(this.iconId);
		builder.append(", desc=");
		builder.append((Object) this.desc);
		builder.append(", buttonTextId=");
		return builder.append(this.buttonTextId).append(")").toString();
	}
}
