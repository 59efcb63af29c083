// Stand-in for DSBridge's DWebView (com.github.wendux:DSBridge-Android, not on Maven Central): the app
// only loads pages in it, so it is a WebView with JavaScript and DOM storage on.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class DWebView extends WebView {
    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike DSBridge's DWebView, this stub registers no JavaScript bridge interface.
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
