/*
 * Handles a tap in the key background grid. It stores the resource id at the tapped position under
 * key_bg2, confirms with a toast, and redraws the keyboard and the preview.
 */
package app.keyboard.theme;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brilevel.light.key.board.SimpleIME;

public class KeyBackgroundItemClickListener implements AdapterView.OnItemClickListener {
    public final KeyboardThemeFragment settings;
    public final Dialog dialog;

    public KeyBackgroundItemClickListener(KeyboardThemeFragment settings, Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes the picker first, then saves the id at the tapped position of keyImages,
        // the list the grid shows.
        dialog.dismiss();
        settings.edit.putInt("key_bg2", settings.keyImages.get(position));
        // commit writes synchronously, so key_bg2 is stored before the toast and the two refresh
        // calls run.
        settings.edit.commit();
        Toast.makeText(settings.getActivity(), "Key Set Successfully", Toast.LENGTH_SHORT).show();
        SimpleIME.refreshKeyboardView();
        settings.refreshPreview();
    }
}
