/*
 * Account header listener that ignores its MainPage argument and returns false for every profile
 * change, so it never marks the event as consumed.
 */
package app.keyboard.theme;

import android.view.View;

import com.brilevel.light.key.board.MainPage;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

public class MainPageCallback2 implements AccountHeader.OnAccountHeaderListener {
    public MainPageCallback2(MainPage mainPage) {
    }

    @Override
    public boolean onProfileChanged(View view, IProfile profile, boolean current) {
        return false;
    }
}
