/*
 * Runnable that loads a fixed URL into a given WebView, so the load can be scheduled to run later.
 */
package app.foreground;

import android.webkit.WebView;

public final class UrlLoadTask implements Runnable {
  public final WebView webView;

  public final String url;

  public UrlLoadTask(WebView webView, String url) {
    this.webView = webView;
    this.url = url;
  }

  @Override
  public void run() {
    webView.loadUrl(url);
  }
}
