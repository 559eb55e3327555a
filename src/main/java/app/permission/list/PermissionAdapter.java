/*
 * Lists permissions in a RecyclerView, each row showing a tinted group icon, a label and a
 * description. onCreateViewHolder inflates item_permission and reads the accent colour into
 * tintColor, which onBindViewHolder then applies to the icon. Binding resolves the permission's
 * group to its icon in the android package's resources and loads the tinted drawable into ivIcon
 * through Coil, clearing the image when there is none. Labels and descriptions are loaded through
 * the PackageManager on every bind.
 */
package app.permission.list;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.LoadRequest;
import coil.request.Parameters;
import coil.target.ImageViewTarget;
import coil.util.CoilUtils;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;

import timber.log.Timber;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public final class PermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Holds the caller's list itself rather than a copy; getItemCount reads its current size.
	 */
	public final List<PermissionInfo> permissions;

	/**
	 * Accent colour applied to every icon; it stays 0 until the first onCreateViewHolder.
	 */
	public int tintColor;

	public PermissionAdapter(List<? extends PermissionInfo> list) {
		Intrinsics.checkParameterIsNotNull(list, "list");
		// The unchecked cast only changes the element type; the adapter only reads items and never
		// adds any.
		permissions = (List<PermissionInfo>) list;
	}

	@Override
	public int getItemCount() {
		return this.permissions.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
		Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
		final Context context = viewGroup.getContext();
		// tintColor is refreshed whenever a holder is created. onBindViewHolder reads it, so it
		// depends on onCreateViewHolder having run at least once before the first bind.
		this.tintColor = ContextCompat.getColor(context, R.color.defaultAccent);
		final View view = LayoutInflater.from(context).inflate(R.layout.item_permission, viewGroup, false);
		Intrinsics.checkExpressionValueIsNotNull(view, "inflated");
		return new PermissionViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
		Intrinsics.checkParameterIsNotNull(holder, "holder");
		final PermissionViewHolder viewHolder = (PermissionViewHolder) holder;
		final PermissionInfo permission = this.permissions.get(n);
		Intrinsics.checkParameterIsNotNull(permission, "permission");
		// The row's context supplies the PackageManager used for the icon, label and description.
		final Context context = viewHolder.view.getContext();
		Intrinsics.checkExpressionValueIsNotNull(context, "ctx");
		final PackageManager packageManager = context.getPackageManager();
		Intrinsics.checkExpressionValueIsNotNull(packageManager, "pm");
		// icon stays null when the permission has no group or when a lookup fails. The row then
		// gets text only, and ivIcon is cleared of a recycled row's icon or pending load.
		Drawable icon = null;
		try {
			String group = permission.group;
			if (group != null) {
				// An unknown group name throws NameNotFoundException, which is caught below.
				final PermissionGroupInfo groupInfo = packageManager.getPermissionGroupInfo(group, 0);
				Intrinsics.checkExpressionValueIsNotNull(groupInfo, "pm.getPermissionGroupInfo(group, 0)");
				// The icon id is resolved in the android package's resources; an id absent there,
				// or 0, throws Resources.NotFoundException and leaves the row without an icon.
				final Resources resources = packageManager.getResourcesForApplication("android");
				icon = ResourcesCompat.getDrawable(resources, groupInfo.icon, null);
			}
		} catch (final PackageManager.NameNotFoundException e) {
			// Failures are only logged, and binding carries on with icon still null.
			Timber.e(e.getLocalizedMessage());
		} catch (final Resources.NotFoundException e) {
			Timber.e(e.getLocalizedMessage());
		}
		if (icon != null) {
			// wrap followed by mutate gives a private copy, so tinting it leaves the shared
			// drawable used by other rows untouched.
			final Drawable mutate = DrawableCompat.wrap(icon).mutate();
			DrawableCompat.setTint(mutate, this.tintColor);
			final ImageView iconView = (ImageView) viewHolder.view.findViewById(R.id.ivIcon);
			Intrinsics.checkExpressionValueIsNotNull(iconView, "view.ivIcon");
			final Context context2 = iconView.getContext();
			Intrinsics.checkExpressionValueIsNotNull(context2, "context");
			final ImageLoader imageLoader = Coil.imageLoader(context2);
			final Context context3 = iconView.getContext();
			Intrinsics.checkExpressionValueIsNotNull(context3, "context");
			Intrinsics.checkParameterIsNotNull(context3, "context");
			final List empty = CollectionsKt.emptyList();
			Bitmap.Config config;
			// Hardware bitmaps exist from API 26; older versions use ARGB_8888.
			if (Build.VERSION.SDK_INT >= 26) {
				config = Bitmap.Config.HARDWARE;
			}
			else {
				config = Bitmap.Config.ARGB_8888;
			}
			Intrinsics.checkParameterIsNotNull(iconView, "imageView");
			final ImageViewTarget imageViewTarget = new ImageViewTarget(iconView);
			final Headers headers = Headers.of();
			Intrinsics.checkExpressionValueIsNotNull(headers, "headers?.build().orEmpty()");
			final Parameters options = Parameters.EMPTY;
			// Coil loads the tinted drawable into ivIcon through an ImageViewTarget, with empty
			// lists, empty headers and empty parameters.
			imageLoader.execute(new LoadRequest(context3, mutate, null, empty, null, null, empty, config, null, null, null, null, null, null,
					null, null, null, null, null, headers, options, imageViewTarget, null, null, 0, null, 0, null, 0, null));
		} else {
			final ImageView iconView = (ImageView) viewHolder.view.findViewById(R.id.ivIcon);
			// Cancelling before setting null means a late load cannot overwrite the emptied icon.
			CoilUtils.clear(iconView);
			iconView.setImageDrawable(null);
		}
		final TextView view = (TextView) viewHolder.view.findViewById(R.id.tvTitle);
		Intrinsics.checkExpressionValueIsNotNull(view, "view.tvTitle");
		// loadLabel and loadDescription query the PackageManager on every bind; a null description
		// leaves tvDesc empty.
		view.setText(permission.loadLabel(packageManager));
		final TextView view2 = (TextView) viewHolder.view.findViewById(R.id.tvDesc);
		Intrinsics.checkExpressionValueIsNotNull(view2, "view.tvDesc");
		view2.setText(permission.loadDescription(packageManager));
	}

	/**
	 * Inner holder that keeps the row's root view, from which every bind looks up ivIcon, tvTitle
	 * and tvDesc.
	 */
	public final class PermissionViewHolder extends RecyclerView.ViewHolder {

		public final View view;

		public PermissionViewHolder(View view) {
			super(view);
			Intrinsics.checkParameterIsNotNull(view, "view");
			this.view = view;
		}
	}
}
