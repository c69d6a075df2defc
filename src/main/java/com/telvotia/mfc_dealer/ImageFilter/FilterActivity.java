/*
 * Shows a photo from the image_path extra with a horizontal strip of five preset filters under the
 * preview. Tapping a filter processes a fresh copy of the decoded original and shows the result.
 * The original is decoded once in onCreate, and filtered holds the latest result. saveButton
 * writes that result as a JPEG into a new file in the photo's folder and returns the file's path
 * as image_path with RESULT_OK. closeButton finishes without setting a result.
 */
package com.telvotia.mfc_dealer.ImageFilter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvotia.mfc_dealer.R;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;

/**
 * A filter for a photo (extra image_path): the filters are a strip of pages under the preview, and
 * the one tapped shows on it. Save writes the filtered photo beside the original and returns its
 * path (image_path); Close keeps the photo as it was.
 */
public class FilterActivity extends AppCompatActivity {

    ImageView imagePreview;
    TextView imgClose, imgSave;
    ViewPager viewPager;
    CoordinatorLayout coordinatorLayout;

    private Bitmap original, filtered;
    /**
     * "Normal" has no sub-filters, so it shows the photo unchanged. The list order is the strip
     * order, and index 0 is applied at start.
     */
    private final List<Filter> filters = Arrays.asList(filter("Normal"), filter("Bright", new BrightnessSubFilter(40)),
            filter("Contrast", new ContrastSubFilter(1.4f)), filter("Vivid", new SaturationSubfilter(1.6f)),
            filter("Mono", new SaturationSubfilter(0f)));

    /**
     * With no sub-filters given, the loop adds nothing and the filter leaves the image as it is.
     */
    private static Filter filter(String name, SubFilter... subFilters) {
        Filter filter = new Filter(name);
        for (SubFilter subFilter : subFilters) filter.addSubFilter(subFilter);
        return filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        original = BitmapFactory.decodeFile(getIntent().getStringExtra("image_path"));
        // decodeFile gives null for a missing or undecodable file, and the screen then closes.
        if (original == null) {
            Toast.makeText(this, "The photo could not be opened", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return filters.size();
            }

            @Override
            public float getPageWidth(int position) {
                // Each page takes a quarter of the pager's width, so four filter labels fit at
                // once and the fifth is reached by swiping.
                return 0.25f;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = (TextView) getLayoutInflater().inflate(R.layout.filter_item, container, false);
                page.setText(filters.get(position).getName());
                // position is captured per page, so each label applies its own filter.
                page.setOnClickListener(v -> apply(filters.get(position)));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object page) {
                container.removeView((View) page);
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                // Pages are the TextViews themselves, so a view matches only the object
                // instantiateItem returned for it.
                return view == page;
            }
        });
        // Applying "Normal" first means filtered is set before Save can be tapped.
        apply(filters.get(0));
    }

    private void apply(Filter filter) {
        // Each filter runs on a new mutable ARGB_8888 copy. The original stays untouched and
        // filters do not stack: picking Bright then Mono gives only Mono.
        filtered = filter.processFilter(original.copy(Bitmap.Config.ARGB_8888, true));
        imagePreview.setImageBitmap(filtered);
    }

    public void closeButton(View view) {
        finish();
    }

    public void saveButton(View view) {
        File photo = new File(getIntent().getStringExtra("image_path"));
        // A time prefix keeps repeated saves from overwriting each other. For example, car.jpg
        // becomes "<millis>_filtered_car.jpg" in the same folder, and the original file is left as
        // it is.
        File saved = new File(photo.getParentFile(), System.currentTimeMillis() + "_filtered_" + photo.getName());
        try (FileOutputStream out = new FileOutputStream(saved)) {
            // Always written as JPEG at quality 90, whatever the original format.
            filtered.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // On a write failure, the screen stays open and no result is set.
            Toast.makeText(this, "The photo could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // The caller receives the new file's path under the same image_path key it passed in.
        setResult(RESULT_OK, new Intent().putExtra("image_path", saved.getPath()));
        finish();
    }
}
