/*
 * Stand-in for the Appnext SDK's native ad request (com.appnext): the stand-in serves the same
 * ads whatever the request's settings are.
 */
package com.appnext.nativeads;

public class NativeAdRequest {

    /**
     * Each enum has one constant here, unlike the real SDK's, which offer more choices.
     */
    public enum CachingPolicy { STATIC_ONLY }

    public enum CreativeType { ALL }

    public enum VideoLength { SHORT }

    public enum VideoQuality { LOW }

    public NativeAdRequest setCategories(String categories) {
        return this;
    }

    public NativeAdRequest setCachingPolicy(CachingPolicy cachingPolicy) {
        return this;
    }

    public NativeAdRequest setCreativeType(CreativeType creativeType) {
        return this;
    }

    public NativeAdRequest setVideoLength(VideoLength videoLength) {
        return this;
    }

    public NativeAdRequest setVideoQuality(VideoQuality videoQuality) {
        return this;
    }
}
