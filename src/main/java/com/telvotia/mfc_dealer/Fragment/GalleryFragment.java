/*
 * Shows one full-screen image of a gallery pager together with a position counter. onCreate reads
 * the position and the total from the arguments and looks up the image URL in GalleryActivity's
 * static list. onCreateView then loads that URL with Glide into a PhotoView and writes a one-based
 * "position/total" counter. onResume reports the screen view through the Application instance.
 */
package com.telvotia.mfc_dealer.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.telvotia.mfc_dealer.Activity.GalleryActivity;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.R;

import uk.co.senab.photoview.PhotoView;

public class GalleryFragment extends Fragment {
    public static final String ARG_ITEM_POSITION = "item_position";
    public static final String ARG_NUMBER_ITEM = "number_item";
    public static final String LOG_TAG = GalleryFragment.class.getSimpleName();
    String TAG = this.getClass().getSimpleName();
    private PhotoView imageView;
    private TextView counterTxt;
    private TextView nameTxt;

    private String mUrlImage;
    private String mNameArea;
    private int mPosition;
    /**
     * Used only for the counter text.
     */
    private int mtotalCount;
    public int mThumbnailWidth;

    public GalleryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Log.d(LOG_TAG, "GalleryFragment savedInstanceState : " + (savedInstanceState == null));
            if (getArguments() != null) {

                // Without this key, mPosition stays 0 and the first image is shown.
                if (getArguments().containsKey(ARG_ITEM_POSITION)) {
                    mPosition = getArguments().getInt(ARG_ITEM_POSITION);
                }
                // getInt returns 0 for a missing key, so the counter would read, for example, 1/0.
                mtotalCount = getArguments().getInt(ARG_NUMBER_ITEM);
                // The static list must be filled before this fragment is created. An out-of-range
                // position throws, the catch below swallows it, and mUrlImage stays null.
                mUrlImage = GalleryActivity.mListImages.get(mPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Log.i(TAG,"onCreateView: ");
        View layout = inflater.inflate(R.layout.gallery_fragment_pager, container, false);
        imageView = layout.findViewById(R.id.fullscreen_picture);
        // Positions are zero-based, so position 2 of 5 images displays as 3/5.
        String count = (mPosition + 1) + "/" + mtotalCount;
        counterTxt = layout.findViewById(R.id.counter_pictures);
        counterTxt.setText(count);

        // Glide first shows the same image at half size as a thumbnail while the full-size load
        // completes.
        Glide.with(getActivity()).load(mUrlImage).thumbnail(0.5f).into(imageView);
        return layout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onResume() {
        super.onResume();
        Application.getInstance().trackScreenView(getActivity(), "Image Editor Screen - Android");
    }
}
