package app.download;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Intents that open a downloaded file in another app. They carry FLAG_ACTIVITY_NEW_TASK, as
 * callers start them from the application context.
 */
public class FileIntentUtil {

	/** Opens the file with the app registered for its type (taken from its extension). */
	public static Intent getFileIntent(String filePath) {
		String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
		String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
		return viewIntent(filePath, type == null ? "*/*" : type);
	}

	public static Intent getOpenFileIntent(String filePath) {
		return getFileIntent(filePath);
	}

	public static Intent getImageFileIntent(String filePath) {
		return viewIntent(filePath, "image/*");
	}

	private static Intent viewIntent(String filePath, String type) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(filePath)), type);
		return intent;
	}
}
