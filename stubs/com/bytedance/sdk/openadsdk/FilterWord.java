// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: no ad is
// ever available, so every load reports "no ad" (20001) on the main thread.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
}
