package com.fenravik.pvbgtrcam92576;

import android.webkit.ValueCallback;

/**
 * When the web view's script evaluation returns, the context and the two stored strings go to f.a.
 * A fixed string is then built from ENCODED and passed to the web view through access$3000. Any
 * exception is logged through i.a, and the web view is switched to its error display.
 */
final class EndcardOpenCallback
  implements ValueCallback
{
  private static final byte[] ENCODED = { 37, 107, -121, 12, -5, 14, 5, 6, -13, 18, 21, -22, -2 };
  private static int counter = 150;
  final VpaidLayout.EndcardWebView webView;

  final String first;
  final String second;

  EndcardOpenCallback(VpaidLayout.EndcardWebView endcardWebView, String first, String second)
  {
    this.webView = endcardWebView;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onReceiveValue(Object value) {
    try
    {
      f.a(this.webView.getContext(), this.first, this.second);
      VpaidLayout.EndcardWebView endcardWebView = this.webView;
      // The string's length, its first character and the table index it starts reading from all
      // come from ENCODED. Editing the table therefore changes how long the result is, as well as
      // what it contains.
      int start = ENCODED[12] + 1;
      int step = start + 1;
      int index = start + 4;
      int length = 10 - step * 4;
      int current = step * 3 + 101;
      byte[] encoded = ENCODED;
      byte[] decoded = new byte[length];
      int last = length - 1;
      int pos;
      if (encoded == null) {
        pos = -1;
        current = -index + last + 4;
      } else {
        pos = -1;
      }
      // decode the obfuscated string byte by byte
      while (true) {
        // The position advances before each write, which is why pos starts at -1. The table index
        // also advances before it is read.
        pos++;
        index++;
        // Each slot gets the running value before the next table entry is applied. The loop
        // returns as soon as the last slot is filled, so no entry past the needed ones is read.
        decoded[pos] = (byte) current;
        if (pos == last) {
          VpaidLayout.EndcardWebView.access$3000(endcardWebView, new String(decoded, 0).intern());
          return;
        }
        current = -encoded[index] + current + 4;
      }
    }
    catch (Exception exception) {
      i.a("Exception", exception);
      this.webView.showError();
    }
  }
}
