/*
 * Pages through the image URLs in the static mListImages, building one GalleryFragment per
 * position only when the pager asks for it. The list must be filled before this activity starts,
 * because the adapter reads it each time it builds a page or needs the count. Each page receives
 * only its position and the total count as arguments.
 */
package com.telvotia.mfc_dealer.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvotia.mfc_dealer.Fragment.GalleryFragment;
import com.telvotia.mfc_dealer.R;

import java.util.ArrayList;
import java.util.List;

/** The photos (URLs) in mListImages full screen, a page (GalleryFragment) each, paged by swiping. */
public class GalleryActivity extends AppCompatActivity {

    /**
     * Static and shared: the screen that opens the gallery fills it first. An empty list gives a
     * pager with no pages.
     */
    public static List<String> mListImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ((ViewPager) findViewById(R.id.gallery_pager)).setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                Bundle arguments = new Bundle();
                arguments.putInt(GalleryFragment.ARG_ITEM_POSITION, position);
                arguments.putInt(GalleryFragment.ARG_NUMBER_ITEM, mListImages.size());
                Fragment page = new GalleryFragment();
                page.setArguments(arguments);
                return page;
            }

            @Override
            public int getCount() {
                // Read live on every call, so the page count always follows the list's current
                // size.
                return mListImages.size();
            }
        });
    }
}
