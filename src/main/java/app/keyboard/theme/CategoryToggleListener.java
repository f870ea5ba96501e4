/*
 * Shows or hides a category list panel on each tap, using SimpleIME's static flags
 * categoryPanelOpen, settingsPanelOpen and emojiPanelOpen as state shared with other listeners.
 * Opening refills Navigator's shared categoryIds and categoryNames lists from the category table
 * and binds them to defaultMsgList. Closing hides that list and shows the custom keyboard layout
 * again. Both paths clear the settings and emoji flags first, so afterwards the category panel is
 * the only one that can be marked open.
 */
package app.keyboard.theme;

import android.database.Cursor;
import android.view.View;

import app.keyboard.theme.util.Navigator;
import app.keyboard.theme.adapter.CategoryAdapter;

import com.brilevel.light.key.board.SimpleIME;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class CategoryToggleListener implements View.OnClickListener {
    public final SimpleIME ime;

    public CategoryToggleListener(SimpleIME ime) {
        this.ime = ime;
    }

    public void onClick(View view) {
        ime.keyboardSwitchImage.setImageResource(R.mipmap.iv_km_123);
        SimpleIME.settingsPanelOpen = false;
        SimpleIME.emojiPanelOpen = false;
        // The static flag chooses the branch, so a tap opens the panel if it was closed and closes
        // it if it was open.
        if (!SimpleIME.categoryPanelOpen) {
            SimpleIME.categoryPanelOpen = true;
            ime.defaultMsgLayout.setVisibility(View.VISIBLE);
            ime.moreSettingLayout.setVisibility(View.GONE);
            ime.selectedLanguageLayout.setVisibility(View.GONE);
            ime.customKeyboardLayout.setVisibility(View.GONE);
            ime.keyboardLayout.setVisibility(View.VISIBLE);
            ime.emojiRelative.setVisibility(View.GONE);


            // With select *, column 0 is read as the int id and column 1 as the name, so this code
            // depends on the table's column order. Rows come newest first by descending cat_id.
            Cursor cursor = ime.databaseHelper.getReadableDatabase().rawQuery("select * from category order by cat_id desc", null);
            // Both lists are cleared together so that index i in categoryIds always pairs with
            // index i in categoryNames.
            Navigator.categoryNames.clear();
            Navigator.categoryIds.clear();
            // The adapter is rebuilt on each row. If the query returns no rows, defaultMsgList keeps
            // whatever adapter it had.
            while (cursor.moveToNext()) {
                Navigator.categoryIds.add(cursor.getInt(0));
                Navigator.categoryNames.add(cursor.getString(1));
             Navigator.categoryAdapter = new CategoryAdapter(ime.getApplicationContext(), Navigator.categoryIds, Navigator.categoryNames);
                ime.defaultMsgList.setAdapter(Navigator.categoryAdapter);

            }
            cursor.close();


        } else {
            SimpleIME.categoryPanelOpen = false;
            SimpleIME.settingsPanelOpen = false;
            SimpleIME.emojiPanelOpen = false;
            ime.defaultMsgLayout.setVisibility(View.GONE);
            ime.moreSettingLayout.setVisibility(View.GONE);
            ime.customKeyboardLayout.setVisibility(View.VISIBLE);
            ime.keyboardLayout.setVisibility(View.VISIBLE);
            ime.emojiRelative.setVisibility(View.GONE);

        }
    }
}
