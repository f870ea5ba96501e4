package app.keyboard.theme;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.brilevel.light.key.board.MainPage;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.squareup.picasso.Picasso;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

/**
 * Loads a fixed icon into the given view and makes a tap on that view call mainPage.adHelper.showInterstitial().
 */
public class CenterCropImageLoader extends AbstractDrawerImageLoader {
    public final MainPage mainPage;

    public CenterCropImageLoader(MainPage mainPage) {
        this.mainPage = mainPage;
    }

    /**
     * Every call replaces the view's click listener and issues a new request for the same icon.
     */
    @Override public void set(final ImageView imageView, Uri uri, Drawable placeholder, String name) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainPage.adHelper.showInterstitial();
            }
        });

        // always shows the app icon, also as placeholder and error image
        Picasso.get().load(R.drawable.icon).placeholder(R.drawable.icon).error(R.drawable.icon).into(imageView);
    }

    /**
     * Does nothing with the view.
     */
    @Override
    public void cancel(ImageView imageView) { }

}
