/*
 * Stand-in for the old PhotoView (uk.co.senab, not served; README "Stand-ins"): the full-screen
 * picture of the gallery, a plain ImageView here (no pinch zoom).
 */
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
