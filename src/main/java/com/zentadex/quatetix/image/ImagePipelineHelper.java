/*
 * Builds a fresh Fresco pipeline factory on every call from okhttp headers, a disk-cache folder
 * under the app cache directory and a downsampling switch. Two calls with the same pages flag
 * produce two factories over the same cache folder name.
 */
package com.zentadex.quatetix.image;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

/**
 * 漫画阅读用的 Fresco 图片管线
 * Each call builds a separate pipeline whose network requests carry the given headers. The page
 * pipeline (pages = true) decodes with downsampling and uses its own disk cache, so the two
 * pipelines of the comic reader never share or evict each other's files.
 */
public class ImagePipelineHelper {

    /**
     * Network timeout given to the fetcher, in milliseconds: 30000 is 30 seconds.
     */
    private static final int TIMEOUT_MS = 30000;

    public static ImagePipelineFactory createImagePipelineFactory(Context context, Headers headers, boolean pages) {
        // The fetcher takes a plain map, so the headers are copied over; a name repeated in
        // headers keeps only its last value here.
        Map<String, String> requestHeaders = new HashMap<>();
        for (int i = 0; i < headers.size(); i++) {
            requestHeaders.put(headers.name(i), headers.value(i));
        }
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getCacheDir())
                .setBaseDirectoryName(pages ? "comic_page_images" : "comic_images")
                .build();
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setNetworkFetcher(new HttpUrlConnectionNetworkFetcher(null, requestHeaders, TIMEOUT_MS))
                .setMainDiskCacheConfig(diskCacheConfig)
                .setDownsampleEnabled(pages)
                .build();
        return new ImagePipelineFactory(config);
    }
}
