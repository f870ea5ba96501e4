/*
 * Media scanner completion callback created from a Crop screen; its completion handler performs no
 * action at all.
 */
package app.keyboard.theme;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.brilevel.light.key.board.Crop;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
	public ScanCompletedListener(Crop crop) {
	}

	@Override
	public void onScanCompleted(String s, Uri uri) {
	}
}
