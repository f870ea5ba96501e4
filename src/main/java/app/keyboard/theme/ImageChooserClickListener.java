/*
 * Handles ThemeFragment's image button. When the first_time_permission flag is set, it opens the
 * system content picker for any image type under request code 1, so the result comes back to the
 * fragment. Otherwise it calls Photo.requestStoragePermission.
 */
package app.keyboard.theme;

import android.content.Intent;
import android.view.View;

import com.brilevel.light.key.board.Photo;

public class ImageChooserClickListener implements View.OnClickListener {
    public final ThemeFragment fragment;

    public ImageChooserClickListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // without the storage permission only ask for it; the next tap opens the picker
        if (fragment.prefs.getBoolean("first_time_permission", false)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            fragment.startActivityForResult(intent, 1);
        } else {
            Photo.requestStoragePermission();
        }
    }
}
