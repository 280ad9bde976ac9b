/*
 * Lets the user crop an image loaded from a URL extra in a CropView, with a viewport as wide as
 * the screen and 140dp tall. Confirming starts a background task that writes a JPEG crop to the
 * path and name extras and waits for it to finish. It then opens CropResultActivity with request
 * code 16, passing the same path and name keys. A result of 16 deletes the crop folder and closes
 * this screen. onActivityResult routes results to handlers kept in mResultHandlers, keyed by
 * request code.
 */
package com.minovio.health.widget.basetools.scissors;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.ThreadManager;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.FileUtils;
import com.minovio.health.widget.basetools.ActivityResultHandler;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;

import java.io.File;
import java.util.concurrent.Future;

public class ScissorsCropImageActivity extends FinalActivity {

	CropView cropView;

	private String imgUrl;
	private String imgPath;
	private String imgName;
	private File croppedFile;// 剪切后的图片

	/**
	 * The worker polls this flag until the crop future reports completion.
	 */
	private boolean isDone = false;
	private Future future;

	@Override
	public void initWeight() {
		cropView = (CropView) findViewById(R.id.crop_view);
		findViewById(R.id.leftImage).setOnClickListener(this);
		findViewById(R.id.rightBtn).setOnClickListener(this);

		if (getIntent().getExtras() != null) {

			// From API 12 on, the two-argument getString returns "" for a missing key instead of
			// null.
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB_MR1) {
				imgUrl = getIntent().getExtras().getString(getString(R.string.scissorsCropUrl),"");
				imgPath = getIntent().getExtras().getString(getString(R.string.scissorsCropPath),"");
				imgName = getIntent().getExtras().getString(getString(R.string.scissorsCropName),"");
			} else {
				imgUrl = getIntent().getExtras().getString(getString(R.string.scissorsCropUrl));
				imgPath = getIntent().getExtras().getString(getString(R.string.scissorsCropPath));
				imgName = getIntent().getExtras().getString(getString(R.string.scissorsCropName));
			}

			cropView.setViewportHeight(CommonUtil.dp2px(this,140F));
			cropView.setViewportWidth(ViewHelper.getScreenWidth(this));


			cropView.extensions().load(imgUrl);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results whose request code has no registered handler are ignored.
		ActivityResultHandler handler = mResultHandlers.get(requestCode);
		if (handler != null) {
			handler.dispatchResult(resultCode, data);
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.leftImage:
				finish();
				break;
			case R.id.rightBtn:
				ThreadManager.getInstance().executeFixed(new Runnable() {
					@Override
					public void run() {
						// The target file is rebuilt from the extras, and any old file is deleted
						// so the crop writes a fresh output.
						croppedFile = new File(imgPath, imgName);
						FileUtils.deleteFile(croppedFile);
						// The crop is written asynchronously as a JPEG at quality 100, and the
						// returned Future tracks when the write ends.
						future = cropView.extensions()
								.crop()
								.quality(100)
								.format(Bitmap.CompressFormat.JPEG)
								.into(croppedFile);
						isDone = false;
						// The worker spins until the future is done, so the file is complete
						// before the result screen reads it.
						while(!isDone){
							isDone = future.isDone();
						}
						Bundle bundle = new Bundle();
						bundle.putString(getString(R.string.scissorsCropPath), croppedFile.getParent());
						bundle.putString(getString(R.string.scissorsCropName), croppedFile.getName());
						launchActivityCallback(CropResultActivity.class, 16, bundle, new ActivityResultHandler() {

							@Override
							public void onResult(Integer requestCode, Intent data) {
								// Only code 16, which the result screen sends after a successful
								// save, deletes the crop folder and finishes this screen.
								if (requestCode == 16) {
									// croppedFile is rebuilt from the path and name if it was
									// cleared, so the directory to delete can still be found.
									if (croppedFile == null) {
										croppedFile = new File(imgPath, imgName);
									}
									FileUtils.deleteFile(croppedFile.getParentFile());
									finish();
								}
							}
						});
					}
				});
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scissors_crop);
	}
}
