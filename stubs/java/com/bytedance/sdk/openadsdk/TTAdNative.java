package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's ad loader (the SDK is not served): it loads no ad.
 */
public interface TTAdNative {
}
