/*
 * Opens a title-less dialog with a grid of key background images taken from page.keyImages. A tap
 * on a grid cell goes to KeyBackgroundItemClickListener, which closes the dialog and stores the
 * choice. The save and cancel views get DismissDialogListener and CancelDialogListener, each with
 * the same dialog.
 */
package app.keyboard.theme;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import app.keyboard.theme.adapter.KeyBackgroundAdapter;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class PickBackgroundClickListener implements View.OnClickListener {
    public final KeyboardThemeFragment page;

    public PickBackgroundClickListener(KeyboardThemeFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // custom dialog
        final Dialog dialog = new Dialog(page.getActivity());
        // requestWindowFeature must be called before setContentView; calling it after the content
        // is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_for_key_selection);
        // With FEATURE_NO_TITLE requested above, this title is not shown.
        dialog.setTitle("Pick Background Image");

        GridView gridKeySelection = (GridView) dialog.findViewById(R.id.grid_key_bg);
        // Grid positions index page.keyImages, the same list KeyBackgroundItemClickListener
        // reads, so both must see it unchanged.
        gridKeySelection.setAdapter(new KeyBackgroundAdapter(page.getActivity(), page.keyImages));
        // The dialog is passed in so the item listener can close it after a pick.
        gridKeySelection.setOnItemClickListener(new KeyBackgroundItemClickListener(page, dialog));
        dialog.findViewById(R.id.ll_save).setOnClickListener(new DismissDialogListener(page, dialog));
        dialog.findViewById(R.id.ll_cancle).setOnClickListener(new CancelDialogListener(page, dialog));
        dialog.show();
    }
}
