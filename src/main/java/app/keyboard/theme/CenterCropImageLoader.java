package app.keyboard.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import c.h.c.o.a_2;

import com.brilevel.light.key.board.MainPage;
import com.squareup.picasso.PicassoProvider;
import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

/**
 * Loads a fixed icon into the given view and makes a tap on that view call mainPage.adHelper.a().
 */
public class CenterCropImageLoader extends a_2 {
    public final MainPage mainPage;

    public CenterCropImageLoader(MainPage mainPage) {
        this.mainPage = mainPage;
    }

    /**
     * Every call replaces the view's click listener and issues a new request for the same icon.
     */
    @Override public void b(final ImageView imageView, Uri uri, Drawable placeholder, String name) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainPage.adHelper.a();
            }
        });

        // lazily create the shared image loader instance
        if (c.m.a.t.p == null) {
            // The field is checked again under the class lock, so concurrent first calls build
            // only one shared instance.
            synchronized (c.m.a.t.class) {
                if (c.m.a.t.p == null) {
                    Context context = PicassoProvider.k;
                    // Fails fast when PicassoProvider.k has not been set yet.
                    if (context == null) {
                        throw new IllegalStateException("context == null");
                    }
                    // The application context is used so the long-lived shared instance does not
                    // hold on to a shorter-lived context.
                    Context appContext = context.getApplicationContext();
                    c.m.a.s downloader = new c.m.a.s(appContext);
                    c.m.a.n cache = new c.m.a.n(appContext);
                    c.m.a.v executor = new c.m.a.v();
                    c.m.a.t.f_2 transformer = c.m.a.t.f_2.a;
                    c.m.a.a0 stats = new c.m.a.a0(cache);
                    c.m.a.i dispatcher = new c.m.a.i(appContext, executor, c.m.a.t.o, downloader, cache, stats);
                    c.m.a.t.p = new c.m.a.t(appContext, dispatcher, cache, null, transformer, null, stats, null, false, false);
                }
            }
        }

        // always shows the app icon, also as placeholder and error image
        c.m.a.x request = new c.m.a.x(c.m.a.t.p, null, R.drawable.icon);
        request.c_4 = R.drawable.icon;
        request.d = R.drawable.icon;
        request.d = R.drawable.icon;
        request.b(imageView, null);
    }

    /**
     * Does nothing with the view.
     */
    @Override
    public void a(ImageView imageView) { }

}
