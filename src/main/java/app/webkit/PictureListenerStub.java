/*
 * Adapts the platform picture callback for one SDK WebView, which it keeps in a final field that
 * the constructor sets once.
 */
package app.webkit;

import android.graphics.Picture;

import com.tencent.smtt.sdk.WebView;

public final class PictureListenerStub implements android.webkit.WebView.PictureListener {

	public final WebView webView;

	public PictureListenerStub(WebView webView) {
		this.webView = webView;
	}

	@Override
	public void onNewPicture(android.webkit.WebView view, Picture picture) {
		// Always fails with a NullPointerException
		throw null;
	}
}
