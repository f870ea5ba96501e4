// Stand-in for a rate-dialog library helper (not served here): star taps set the rating.
package d.a;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;

import java.util.Arrays;

public class a_2 implements View.OnClickListener {
    private final ImageButton[] stars;
    private final int fullStar, emptyStar;
    private final AppCompatButton okButton;
    private final String okText;

    public a_2(ImageButton[] stars, int fullStar, int emptyStar, AppCompatButton okButton, String okText) {
        this.stars = stars;
        this.fullStar = fullStar;
        this.emptyStar = emptyStar;
        this.okButton = okButton;
        this.okText = okText;
    }

    // The rating is kept as the ok button's tag, where b_2 reads it.
    @Override
    public void onClick(View view) {
        int rating = Arrays.asList(stars).indexOf(view) + 1;
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < rating ? fullStar : emptyStar);
        }
        okButton.setText(rating + "/5\n" + okText);
        okButton.setEnabled(true);
        okButton.setTag(rating);
    }
}
