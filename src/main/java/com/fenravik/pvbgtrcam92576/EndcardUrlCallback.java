package com.fenravik.pvbgtrcam92576;

import android.webkit.ValueCallback;

/**
 * When the web view's script evaluation returns, the context and the stored url go to f.b. A fixed
 * string is then built from ENCODED and handed to the web view through access$3000. Failures are
 * logged and the web view shows its error display.
 */
final class EndcardUrlCallback
  implements ValueCallback
{
  private static final byte[] ENCODED = { 49, 55, -16, 101, 10, -9, 0, -1, 18, -13, -32, 31, 12, 1 };
  private static int counter = 27;
  final VpaidLayout.EndcardWebView webView;

  final String url;

  EndcardUrlCallback(VpaidLayout.EndcardWebView endcardWebView, String url)
  {
    this.webView = endcardWebView;
    this.url = url;
  }

  @Override
  public final void onReceiveValue(Object value) {
    try
    {
      int pos = 0;
      f.b(this.webView.getContext(), this.url);
      VpaidLayout.EndcardWebView endcardWebView = this.webView;
      // This one table entry sets the starting index, the string length and the first character
      // together, so changing it shifts all three at once.
      byte seed = ENCODED[6];
      int index = seed * 3 + 4;
      byte[] encoded = ENCODED;
      int length = seed * 2 + 11;
      int current = 101 - seed * 3;
      byte[] decoded = new byte[length];
      int last = length - 1;
      if (encoded == null) {
        current = index + current - 1;
        index++;
      }
      // decode the obfuscated string byte by byte
      while (true) {
        // The slot is written before the end check, so the last character is stored before
        // returning. Each later character is the previous value plus the next table entry, minus
        // one.
        decoded[pos] = (byte) current;
        if (pos == last) {
          VpaidLayout.EndcardWebView.access$3000(endcardWebView, new String(decoded, 0).intern());
          return;
        }
        pos++;
        current = encoded[index] + current - 1;
        index++;
      }
    }
    catch (Exception exception) {
      i.a("Exception", exception);
      this.webView.showError();
    }
  }
}
