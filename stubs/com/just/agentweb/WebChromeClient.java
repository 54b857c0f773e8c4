// Stand-in for AgentWeb (com.just.agentweb, not served by any registry here):
// the chrome client the app passes in, a plain android.webkit.WebChromeClient.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
