package yt.DeepHost.PDF_Viewer;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows a web PDF through the online document viewer: WebView can't render PDFs. */
public class PDFViewer extends WebView {
	
	public PDFViewer(Context context) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient());
	}
	
	public void showPdfFile(String url) {
		loadUrl("https://docs.google.com/viewer?embedded=true&url=" + Uri.encode(url));
	}
}
