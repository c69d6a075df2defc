/*
 * Inflates the asm_landing_page layout as this fragment's view, with no further setup or logic.
 */
package com.telvotia.mfc_dealer.Activity.RDM;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telvotia.mfc_dealer.R;

public class ASMLandingPage extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot lets the fragment manager add the returned view to the
        // container itself.
        return inflater.inflate(R.layout.asm_landing_page, container, false);
    }
}
