/*
 * Every Fresco path leads to one of three loadImage forms: a plain URI, a URI with a controller
 * listener, or a blur request; the other methods only forward to them. toUri turns a null or empty
 * URL into a null Uri, which each form passes on so the view shows nothing.
 */
package com.zentadex.quatetix.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 图片加载（Fresco）
 * Loads a URL into a SimpleDraweeView. A null or empty URL clears the view. The avatar, head and
 * circle methods also make the view round; the dress methods load avatar frames as they are.
 * load, loadImage and displayImage are the same. A plain ImageView (not a Drawee view) is loaded
 * through Glide.
 */
public class ImageLoader {

    private static Uri toUri(String url) {
        // Returning null lets callers clear the view with the same setImageURI or setUri call they
        // use for a real image.
        return StringUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    public static void loadImage(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }
        view.setImageURI(toUri(url));
    }

    /**
     * Loads the image and reports its progress to the listener (e.g. to size the view once the
     * image size is known).
     */
    public static void loadImage(SimpleDraweeView view, String url, ControllerListener<? super ImageInfo> listener) {
        if (view == null) {
            return;
        }
        // The old controller is passed so Fresco can reuse it rather than build a new one. The
        // listener receives the image info, such as width and height, once loading finishes.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(toUri(url))
                .setOldController(view.getController())
                .setControllerListener(listener)
                .build();
        view.setController(controller);
    }

    /**
     * 高斯模糊加载（背景图）
     *
     * @param iterations blur passes
     * @param blurRadius blur radius in pixels
     */
    public static void loadImage(SimpleDraweeView view, String url, int iterations, int blurRadius) {
        if (view == null) {
            return;
        }
        Uri uri = toUri(url);
        // ImageRequestBuilder needs a source Uri, so a missing URL clears the view and returns
        // before any request is built.
        if (uri == null) {
            view.setImageURI((Uri) null);
            return;
        }
        // The blur grows with both values: each of the iterations passes runs a box blur of
        // blurRadius pixels over the decoded image.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations, blurRadius))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }

    public static void load(SimpleDraweeView view, String url) {
        loadImage(view, url);
    }

    /**
     * For plain ImageViews (not Drawee views): loads through Glide.
     */
    public static void load(ImageView view, String url) {
        if (view == null) {
            return;
        }
        // Glide.with(view) ties the request to the lifecycle of the view's host, and into(view)
        // cancels any earlier Glide request on the same view.
        Glide.with(view).load(url).into(view);
    }

    public static void load(SimpleDraweeView view, String url, ControllerListener<? super ImageInfo> listener) {
        loadImage(view, url, listener);
    }

    public static void load(SimpleDraweeView view, String url, int iterations, int blurRadius) {
        loadImage(view, url, iterations, blurRadius);
    }

    public static void displayImage(SimpleDraweeView view, String url) {
        loadImage(view, url);
    }

    // --- 头像（圆形） ---

    public static void loadAvatar(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }
        // The rounding is set on the view's hierarchy and stays there, so a later plain or dress
        // load into the same view is also drawn round.
        view.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        loadImage(view, url);
    }

    public static void loadHead(SimpleDraweeView view, String url) {
        loadAvatar(view, url);
    }

    public static void loadHeadImage(SimpleDraweeView view, String url) {
        loadAvatar(view, url);
    }

    public static void loadCircleImage(SimpleDraweeView view, String url) {
        loadAvatar(view, url);
    }

    // --- 头像框 ---

    public static void loadDress(SimpleDraweeView view, String url) {
        // No rounding is set or cleared here, so a view that was once loaded as an avatar stays
        // round for its frame.
        loadImage(view, url);
    }

    public static void loadDressImage(SimpleDraweeView view, String url) {
        loadImage(view, url);
    }

    public static void loadAvatarDress(SimpleDraweeView view, String url) {
        loadImage(view, url);
    }
}
