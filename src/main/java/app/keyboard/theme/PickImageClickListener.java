/*
 * Starts the system content picker for an image; the result comes back to the fragment's
 * onActivityResult with request code 1.
 */
package app.keyboard.theme;

import android.content.Intent;
import android.view.View;

import com.brilevel.light.key.board.Photo;

public class PickImageClickListener implements View.OnClickListener {
    public final KeyboardThemeFragment page;

    public PickImageClickListener(KeyboardThemeFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Intent galleryIntent = null;
        // Below Android 6.0 the picker opens at once. From 6.0 on it opens only when
        // first_time_permission is true in the fragment's preferences; otherwise
        // Photo.requestStoragePermission is called and nothing is launched.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        } else {
            if (page.shared.getBoolean("first_time_permission", false)) {
                galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            } else {
                Photo.requestStoragePermission();
                return;
            }
        }

        galleryIntent.setType("image/*");
        page.startActivityForResult(galleryIntent, 1);
    }
}
