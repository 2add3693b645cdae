/*
 * Plays a video named by a path in the launch extras, resolving it to an absolute URL and starting
 * playback with media controls.
 */
package net.soldevo.ui.video;

import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;

import com.garsarel.Config;

import net.soldevo.R;
import net.soldevo.databinding.VideoActivityBinding;
import net.soldevo.ui.AppBaseActivity;

public class VideoActivity extends AppBaseActivity{

	public static final String EXTRA_KEY_VIDEO_PATH = "VIDEO_PATH";

	VideoActivityBinding videoActivityBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the value is already set while the base class
		// initialises.
		screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		super.onCreate(savedInstanceState);
		videoActivityBinding= DataBindingUtil.setContentView(this, R.layout.video_activity);
	}

	@Override
	public void initExtra(Bundle extras) {
		super.initExtra(extras);

		String videoPath = extras.getString(EXTRA_KEY_VIDEO_PATH);
		Uri video = Uri.parse(Config.getAbsoluteUrl(videoPath));
		// Uses videoActivityBinding, so this only works after onCreate has set the content view.
		videoActivityBinding.video.setMediaController(new MediaController(this));
		videoActivityBinding.video.setVideoURI(video);
		videoActivityBinding.video.start();
	}


}
