package com.raldarel.melsalia.ui.main.activities.others;

import app.util2.AppUtils;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.raldarel.melsalia.R;

import androidx.appcompat.app.AppCompatActivity;

public final class PdfViewerActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public String fileUrl = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_pdf_viewer);

            Bundle bundle = getIntent().getExtras();
            // With no extras, String.valueOf turns the null into the text "null", so fileUrl is
            // never null.
            fileUrl = String.valueOf(bundle != null ? bundle.getString("file_url") : null);

            WebView webView = findViewById(R.id.webView);
            ImageView pdfBack = findViewById(R.id.pdfBack);

            // The PDF is rendered through the Google Docs viewer
            final String pdfFormat = "https://docs.google.com/gview?embedded=true&url=";
            // The address's own query characters are encoded so the viewer reads it as one url value;
            // ":" and "/" may stand in a query and are kept.
            String Url = pdfFormat + Uri.encode(fileUrl, ":/");

            webView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps page loads inside this WebView instead of handing them
            // to a browser.
            webView.setWebViewClient(new WebViewClient());

            webView.loadUrl(Url);
            pdfBack.setOnClickListener(view -> {
                finish();
            });

        } catch (Exception e){
            // Failures during setup are only logged. The activity is not finished.
            AppUtils.logException(e, new StringBuilder("Exception:"), "PDfView_Mvk$123", null);
        }
    }
}
