/*
 * Shows a title-less dialog with a grid of the key backgrounds in the fragment's keysBg, drawn by
 * KeyBackgroundAdapter. Tapping a cell closes the dialog, commits that drawable id under key_bg,
 * shows a toast and refreshes the keyboard and the fragment. The save and cancel buttons are wired
 * to DialogCloseListener and DialogDismissListener for the same dialog.
 */
package app.keyboard.theme;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import app.keyboard.theme.adapter.KeyBackgroundAdapter;

import com.brilevel.light.key.board.SimpleIME;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class KeyIconClickListener implements View.OnClickListener {
    public final ThemeFragment fragment;

    public KeyIconClickListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(fragment.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_for_key_selection);
        GridView grid = dialog.findViewById(R.id.grid_key_bg);
        grid.setAdapter(new KeyBackgroundAdapter(fragment.getActivity(), fragment.keysBg));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // position indexes keysBg directly, because KeyBackgroundAdapter was built from
                // that same list, so the tapped cell and the stored drawable id always match.
                fragment.prefsEditor.putInt("key_bg", fragment.keysBg.get(position));
                fragment.prefsEditor.commit();
                Toast.makeText(fragment.getActivity(), "Key Set Successfully", Toast.LENGTH_SHORT).show();
                SimpleIME.refreshKeyboardView();
                fragment.refreshAppearance();
            }
        });
        dialog.findViewById(R.id.ll_save).setOnClickListener(new DialogCloseListener(fragment, dialog));
        dialog.findViewById(R.id.ll_cancle).setOnClickListener(new DialogDismissListener(fragment, dialog));
        dialog.show();
    }
}
