/*
 * Fragment that only inflates fragment_information and returns it, holding no state and setting no
 * listeners.
 */
package app.onboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.vgs.popitkeyboard.fidgetbutton.calmingapp.R;

public class InformationFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_information, container, false);
    }
}
