/*
 * A RecyclerView adapter that shows a list of FinishAction cards. Each row is inflated from
 * item_finish_block. Binding a row loads its icon through Coil, sets the styled description and
 * the button label, and installs a FinishActionClickListener that hands the bound action to the
 * ActionListener given at construction. The adapter keeps the caller's list without copying it, so
 * changes to that list appear only after the caller notifies the adapter.
 */
package app.ui.finish;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.LoadRequest;
import coil.request.Parameters;
import coil.target.ImageViewTarget;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;

public final class FinishActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The backing list is shared with the caller; getItemCount and onBindViewHolder index into it
	 * directly.
	 */
	public final List<FinishAction> actions;
	public final ActionListener listener;

	@Override public int getItemCount() {
		return this.actions.size();
	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// attachToRoot is false because RecyclerView adds the row to the parent itself.
		View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_finish_block, parent, false);
		Intrinsics.checkNotNullExpressionValue(inflated, "inflated");
		return new ViewHolder(inflated);
	}

	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		ViewHolder viewHolder = (ViewHolder) holder;
		// position must lie within the list; RecyclerView derives it from getItemCount.
		FinishAction action = this.actions.get(position);
		Intrinsics.checkNotNullParameter(action, "action");
		Context context = viewHolder.rootView.getContext();
		ImageView ivIcon = (ImageView) viewHolder.rootView.findViewById(R.id.ivIcon);
		Intrinsics.checkNotNullExpressionValue(ivIcon, "view.ivIcon");
		int iconId = action.iconId;
		Context loaderContext = ivIcon.getContext();
		Intrinsics.checkNotNullExpressionValue(loaderContext, "context");
		ImageLoader imageLoader = Coil.imageLoader(loaderContext);
		// The int resource id is boxed and given to Coil as the request data, so Coil loads a
		// drawable resource rather than a URL.
		Integer data = iconId;
		Context requestContext = ivIcon.getContext();
		Intrinsics.checkNotNullExpressionValue(requestContext, "context");
		Intrinsics.checkNotNullParameter(requestContext, "context");
		List emptyList = CollectionsKt.emptyList();
		// Hardware bitmaps are available from API 26; older devices fall back to ARGB_8888.
		Bitmap.Config config = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
		Intrinsics.checkNotNullParameter(ivIcon, "imageView");
		ImageViewTarget target = new ImageViewTarget(ivIcon);
		Headers headers;
		// With empty headers and parameters, the request carries no extra network or decoder data.
		Intrinsics.checkNotNullExpressionValue(headers = Headers.of(), "headers?.build().orEmpty()");
		Parameters parameters = Parameters.EMPTY;
		// Loads the icon resource into the image view.
		imageLoader.execute(new LoadRequest(requestContext, data, null, emptyList, null, null, emptyList, config, null, null, null, null,
				null, null, null, null, null, null, null, headers, parameters, target, null, null, 0, null, 0, null, 0, null));
		TextView tvDesc = (TextView) viewHolder.rootView.findViewById(R.id.tvDesc);
		Intrinsics.checkNotNullExpressionValue(tvDesc, "view.tvDesc");
		tvDesc.setText(action.desc);
		Button btnAction = (Button) viewHolder.rootView.findViewById(R.id.btnAction);
		Intrinsics.checkNotNullExpressionValue(btnAction, "view.btnAction");
		// buttonTextId is a string resource id, resolved with the row's context.
		btnAction.setText(context.getString(action.buttonTextId));
		((Button) viewHolder.rootView.findViewById(R.id.btnAction)).setOnClickListener(new FinishActionClickListener(viewHolder, action));
	}

	/**
	 * The callback for button taps, which receives the FinishAction bound to the tapped row.
	 */
	public interface ActionListener {

		void onActionClick(FinishAction action);
	}

	public FinishActionAdapter(List<FinishAction> actionsList, ActionListener listener) {
		Intrinsics.checkNotNullParameter(actionsList, "actionsList");
		Intrinsics.checkNotNullParameter(listener, "listener");
		this.actions = actionsList;
		this.listener = listener;
	}

	/**
	 * An inner, non-static class so that it can return the enclosing adapter; its views are looked
	 * up by id on every bind instead of being cached.
	 */
	public final class ViewHolder extends RecyclerView.ViewHolder {

		public final View rootView;

		public ViewHolder(View view) {
			super(view);
			Intrinsics.checkNotNullParameter(view, "view");
			this.rootView = view;
		}

		// Lets the click listener reach the enclosing adapter's listener.
		FinishActionAdapter getAdapter() {
			return FinishActionAdapter.this;
		}
	}
}
