// Stand-in for AgentWeb (com.just.agentweb, not served by any registry here):
// access to the web view's settings.
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings {
    WebSettings getWebSettings();
}
