/*
 * Shows the image at Photo.pickedUri and, when done is tapped, saves a centred 2:1 crop of it as a
 * JPEG in a folder named after the app on external storage. The saved file goes to the media
 * scanner through ScanCompletedListener. Its file URI is published in Photo.croppedUri before the
 * activity finishes with RESULT_OK. Back finishes with RESULT_CANCELED.
 */
package com.brilevel.light.key.board;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.keyboard.theme.ScanCompletedListener;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

import java.io.File;
import java.io.FileOutputStream;

public class Crop extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop);
        ((ImageView) findViewById(R.id.iv_crop)).setImageURI(Photo.pickedUri);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCrop();
            }
        });
    }

    public void saveCrop() {
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Photo.pickedUri));
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            // largest centred 2:1 (width:height) area
            int cw = Math.min(w, h * 2), ch = cw / 2;
            Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
            File dir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
            dir.mkdirs();
            // The millisecond timestamp gives each saved crop its own file name.
            File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, new ScanCompletedListener(this));
            Photo.croppedUri = Uri.fromFile(file);
            setResult(RESULT_OK);
        } catch (Exception e) {
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
        }
        // finish runs on both paths, so the screen closes after done whether or not the save
        // worked.
        finish();
    }
}
