/*
 * Subclasses the SDK's WebChromeClient without overrides, so every callback keeps its inherited
 * behavior.
 */
package com.client.X5client;

import com.tencent.smtt.sdk.WebChromeClient;

public class X5WebChromeClient extends WebChromeClient {
}
