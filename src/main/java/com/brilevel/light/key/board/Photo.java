/*
 * Hosts a photo-keyboard screen whose ViewPager and two header layouts are wired up 200 ms after
 * creation, while a progress bar shows. The running activity is kept in a static field, so static
 * helpers can create the app's storage folder and ask for write permission without a context
 * argument. A permission request made with code 1 returns through onRequestPermissionsResult. On a
 * grant, that method creates the folder and shows a hint that appears only once.
 */
package com.brilevel.light.key.board;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.keyboard.theme.PhotoPageChangeListener;
import app.keyboard.theme.SelectFirstTabListener;
import app.keyboard.theme.SelectSecondTabListener;
import app.keyboard.theme.MainPagerAdapter;
import app.keyboard.theme.data.AppData;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import java.io.File;

public class Photo extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy. createAppFolder and requestStoragePermission
     * dereference it, so they may only run while a Photo exists.
     */
    public static Photo instance;
    public static Uri croppedUri;
    public static Uri pickedUri;
    public RelativeLayout rootLayout;
    public RelativeLayout portraitLayout;
    public RelativeLayout landscapeLayout;
    public ImageView imageViewOne;
    public ImageView imageViewTwo;
    public TextView labelOne, labelTwo;
    public SharedPreferences.Editor prefsEditor;
    public ProgressBar progressBar;
    public SharedPreferences prefs;
    public ViewPager viewPager;

    @Override
    public void onBackPressed() {
        NavigationHelper.onLeave();
        finish();
    }

    public static void createAppFolder() {
        AppData.appFolderName = instance.getResources().getString(R.string.app_name);
        // The folder sits at the root of external storage and is named after the app_name string.
        // mkdirs also creates missing parents, and its result is not checked.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + AppData.appFolderName);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static void requestStoragePermission() {
        // From API 23 on, write access is asked for at runtime and the folder is made only once
        // the grant arrives. Older versions grant it at install, so the folder is created at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(instance, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            createAppFolder();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photo);
        rootLayout = findViewById(R.id.loutall);
        progressBar = findViewById(R.id.progressnar);
        prefs = getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        instance = this;
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The lookups run 200 ms later on the main thread. Until then viewPager and the header
        // views are null, and the root layout is made visible only inside this runnable.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                portraitLayout = findViewById(R.id.rel_port);
                landscapeLayout = findViewById(R.id.rel_land);
                labelOne = findViewById(R.id.t1);
                labelTwo = findViewById(R.id.tv2);
                imageViewOne = findViewById(R.id.iv1);
                imageViewTwo = findViewById(R.id.iv2);
                viewPager = findViewById(R.id.pager);
                // The adapter gets the support fragment manager and the number 2. The pager then
                // starts on page 0 and is hooked to page and header-click listeners that receive
                // this activity.
                viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), 2));
                progressBar.setVisibility(View.GONE);
                rootLayout.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(0);
                viewPager.setOnPageChangeListener(new PhotoPageChangeListener(Photo.this));
                portraitLayout.setOnClickListener(new SelectFirstTabListener(Photo.this));
                landscapeLayout.setOnClickListener(new SelectSecondTabListener(Photo.this));
            }
        }, 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static reference must not keep a finished screen alive.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result array, as when the request is cancelled, counts as a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Please Allow Permission to Set Photo on Keyboard", Toast.LENGTH_SHORT).show();
                return;
            }
            createAppFolder();
            // The hint shows only on the first grant. commit writes the flag synchronously before
            // the toast.
            if (!prefs.getBoolean("first_time_permission", false)) {
                prefsEditor.putBoolean("first_time_permission", true);
                prefsEditor.commit();
                Toast.makeText(getApplicationContext(), "Now Choose Image From Gallery", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
