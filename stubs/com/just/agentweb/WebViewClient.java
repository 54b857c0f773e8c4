// Stand-in for AgentWeb (com.just.agentweb, not served by any registry here):
// the view client the app extends, a plain android.webkit.WebViewClient.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
