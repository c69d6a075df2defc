/*
 * Draws a centered rectangular frame over a camera preview, scaled from a 640x480 reference, with
 * short red vertical marks on its left and right edges at mid-height. The constructors set up both
 * paints once. onDraw recomputes the geometry from the measured size on every pass, reusing one
 * Path and one Rect.
 */
package com.midavex.mcsidekicksdk.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class CameraMask extends View {


    private static final int WIDTH_PIXEL = 234;  //frame width in pixel, relative to a 640x480 preview
    private static final int HEIGHT_PIXEL = 146; // frame height in pixel
    private static final int HEIGHT_RED_PIXEL = 45; // indicator height in pixel

    private static final int WIDTH_PREVIEW = 640;
    private static final int HEIGHT_PREVIEW = 480;

    private Context mContext;
    private Path path;
    private Paint mPaint;
    private Paint mPaintRed;
    private Rect rectFrame;

    public static final int MASK_PLATES = 4;
    int m_nMaskMode;


    public CameraMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Zero selects the default blue frame color, so views inflated from XML always draw blue.
        init(0);
    }

    /**
     * Any nonzero color is treated as a color resource id and resolved through ContextCompat.
     */
    public CameraMask(Context context, int color) {
        super(context);
        mContext = context;
        init(color);
    }

    private void init( int color) {
        path = new Path();
        mPaint =  new Paint(Paint.ANTI_ALIAS_FLAG);
        if ( 0 == color )
            mPaint.setColor(Color.BLUE);
        else
            mPaint.setColor(ContextCompat.getColor(mContext, color));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaintRed = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintRed.setColor(Color.RED);
        mPaintRed.setAntiAlias(true);
        mPaintRed.setStyle(Paint.Style.STROKE);
        mPaintRed.setStrokeWidth(4);
        rectFrame = new Rect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        /*
         * Only drawn when width is larger than height;
         * the frame is centered and scaled from the 640x480 reference size.
         */
        int nWidth  =  getMeasuredWidth();
        int nHeight =  getMeasuredHeight();

        // Portrait or square views draw nothing at all.
        if ( nWidth <= nHeight )
            return;

        int ptX = nWidth/2;
        int ptY = nHeight/2;
        // frame rect
        int w = nWidth * WIDTH_PIXEL / WIDTH_PREVIEW;
        int h = nHeight * HEIGHT_PIXEL / HEIGHT_PREVIEW;
        int hRed = nHeight * HEIGHT_RED_PIXEL / HEIGHT_PREVIEW;

        // Continuing that example, the center is (640, 360), so the frame spans left 406, top 251,
        // right 874 and bottom 470.
        int left = ptX - w / 2;
        int top = ptY - h / 2;
        int right = left + w;
        int bottom = top + h;
        rectFrame.set(left, top, right, bottom);
        canvas.drawRect(rectFrame, mPaint);

        // The path is reset so that segments from earlier draws do not pile up.
        this.path.reset();
        // Each mark is hRed tall and centered on ptY, running from 327 to 394 in the example.
        path.moveTo(left, ptY-hRed/2 );
        path.lineTo(left, ptY-hRed/2+hRed );
        path.moveTo(right, ptY-hRed/2 );
        path.lineTo(right, ptY-hRed/2+hRed );
        canvas.drawPath(path, mPaintRed);

    }

    public void setMaskMode(int nMaskMode)
    {
        m_nMaskMode = nMaskMode;
    }

}
