package com.telvotia.mfc_dealer.LazyLoader;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** Loads a picture from its address into a view, through Picasso. */
public class ImageLoader {

    public ImageLoader(Context context) {
    }

    public void DisplayImage(String url, ImageView imageView) {
        Picasso.get().load(url).into(imageView);
    }
}
