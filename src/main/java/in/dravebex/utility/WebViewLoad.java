/*
 * Shows a full story from its Intent: the "Header" extra as title, the "img" URL loaded by Picasso
 * and the "Data" extra rendered as HTML.
 */
package in.dravebex.utility;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.dravebex.R;

/**
 * A whole story: its title, its picture and its HTML content.
 */
public class WebViewLoad extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_load);

        ((TextView) findViewById(R.id.tv_header)).setText(getIntent().getStringExtra("Header"));
        String img = getIntent().getStringExtra("img");
        // No image request is made for a missing or empty URL; the view keeps its layout default.
        if (img != null && !img.equals("")) {
            Picasso.with(this).load(img).placeholder(R.mipmap.logo1).error(R.mipmap.error)
                    .into((ImageView) findViewById(R.id.iv_story));
        }
        WebView webView = (WebView) findViewById(R.id.web_view);
        // With no base URL the HTML is rendered on its own, decoded as UTF-8.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("Data"), "text/html", "UTF-8", null);
    }
}
