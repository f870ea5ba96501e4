/*
 * Builds the app's home screen: a navigation drawer with a profile header and five menu entries,
 * plus five buttons that each start their own settings screen. Clicks on the header and on drawer
 * entries go to listener objects that receive this activity. The menu button opens the drawer held
 * in the public field.
 */
package com.brilevel.light.key.board;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.keyboard.theme.CenterCropImageLoader;
import app.keyboard.theme.MainPageCallback2;
import app.keyboard.theme.RateShareMenuListener;
import app.keyboard.theme.ads.adManager;

import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class MainPage extends AppCompatActivity {
    public adManager adHelper;
    public Drawer drawer;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_page);
        adHelper = new adManager(this);
        // all URIs, so the android.resource profile icon also goes through the loader
        DrawerImageLoader.init(new CenterCropImageLoader(this)).withHandleAllUris(true);
        // The header is built after the loader is set, because its icon is a URI and so is loaded
        // through that loader; the URI joins the package name and the drawable id.
        AccountHeader header = new AccountHeaderBuilder().withActivity(this)
                .addProfiles(new ProfileDrawerItem().withName(getString(R.string.app_name))
                        .withIcon(Uri.parse("android.resource://" + getPackageName() + "/" + R.drawable.icon)))
                .withOnAccountHeaderListener(new MainPageCallback2(this)).build();
        // Identifiers 1 to 5 tag the entries, and the click listener also receives the five item
        // objects in the order they are added.
        PrimaryDrawerItem home = new PrimaryDrawerItem().withIdentifier(1).withName("Home");
        PrimaryDrawerItem rate = new PrimaryDrawerItem().withIdentifier(2).withName("Rate us");
        PrimaryDrawerItem share = new PrimaryDrawerItem().withIdentifier(3).withName("Share");
        PrimaryDrawerItem privacy = new PrimaryDrawerItem().withIdentifier(4).withName("Privacy policy");
        PrimaryDrawerItem support = new PrimaryDrawerItem().withIdentifier(5).withName("Support");
        drawer = new DrawerBuilder().withActivity(this).withAccountHeader(header)
                .addDrawerItems(home, rate, share, privacy, support)
                .withOnDrawerItemClickListener(new RateShareMenuListener(this, home, rate, share, privacy, support)).build();
        // The drawer is assigned above, before this listener exists, so the field is set by the
        // time a click arrives.
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer();
            }
        });
        open(R.id.btn_theme, Theme.class);
        open(R.id.btn_photo, Photo.class);
        open(R.id.btn_setting, KeyboardSetting.class);
        open(R.id.btn_languages, Languages.class);
        open(R.id.btn_hot_keys, HotKeys.class);
    }

    /**
     * Wires the view with this id to start the given activity with an explicit intent on every
     * click. The id must exist in the content layout, or findViewById returns null and the call
     * fails. screen is final so the anonymous listener can capture it.
     */
    public void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainPage.this, screen));
            }
        });
    }
}
