/*
 * One shared MediaPlayer completion listener that takes no action when playback ends.
 */
package app.notification.ui;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

	public static final VideoCompletionListener INSTANCE;

	static {
		INSTANCE = new VideoCompletionListener();
	}

	@Override
	public final void onCompletion(final MediaPlayer mediaPlayer) {
	}
}
