/*
 * Stand-in for the im.delight AdvancedWebView library (not served by the registry): a WebView with
 * the members the app calls. The listener is kept; pages load through the WebViewClient the app
 * sets, and no downloads or file choosers are offered.
 */
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    protected Listener listener;

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Activity activity, Listener listener) {
        this.listener = listener;
    }

    public void onDestroy() {
        destroy();
    }

    /** No file chooser is offered, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
