/*
 * Wraps a caller-supplied Fresco pipeline factory in a Drawee controller builder supplier with a
 * default Drawee config. A new supplier is made on every call, so a caller that wants one supplier
 * per pipeline keeps the returned object.
 */
package com.zentadex.quatetix.image;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

/**
 * 为指定的图片管线创建 Drawee controller builder
 * The comic adapter builds its SimpleDraweeView controllers from the returned supplier, so those
 * images load through the given pipeline instead of Fresco's global one.
 */
public class ImageLoaderHelper {

    public static PipelineDraweeControllerBuilderSupplier createImageLoader(Context context, ImagePipelineFactory factory) {
        return new PipelineDraweeControllerBuilderSupplier(context, factory, DraweeConfig.newBuilder().build());
    }
}
