package app.notification.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.notifications.ignore.ClearNotificationIgnoreActivity;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The notification tab's buttons. id 0 (btnClear) removes the checked apps' notifications and
 * refreshes the list, 1 (btnEnable) asks the host to enable the cleaner, 2 (ivSettings) opens the
 * ignore list.
 */
public final class ClearNotificationClickListener implements View.OnClickListener {

	public final int id;
	public final ClearNotificationFragment fragment;

	public ClearNotificationClickListener(int id, ClearNotificationFragment fragment) {
		this.id = id;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View view) {
		switch (this.id) {
			case 0: {
				final ClearNotificationViewModel viewModel = this.fragment.getViewModel();
				final List<NotificationApp> apps = ClearNotificationFragment.getAdapter(this.fragment).getCheckedApps();
				// removeNotificationAppList moves to Dispatchers.IO itself and publishes the new list.
				BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
						(scope, continuation) -> RemoveNotificationAppsCoroutineKt.removeNotificationAppList(viewModel, apps, continuation));
				return;
			}
			case 1: {
				final ClearNotificationFragment.OnClearListener listener = this.fragment.listener;
				if (listener != null) {
					listener.onClearRequested();
				}
				return;
			}
			case 2: {
				final Context context = this.fragment.getContext();
				if (context != null) {
					context.startActivity(new Intent(context, ClearNotificationIgnoreActivity.class));
				}
				return;
			}
			default:
				throw new IllegalArgumentException("id " + this.id);
		}
	}
}
