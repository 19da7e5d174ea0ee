/*
 * Fresco controller listener that, when the final image of a comic page arrives, marks the page
 * bean as loaded and resizes the drawee to the image's own proportions.
 */
package com.zentadex.quatetix.ui.adapter;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import com.zentadex.quatetix.model.bean.ReadComicBean;
import com.zentadex.quatetix.widget.RetryDraweeView;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 图片加载完成后按图片尺寸设置宽高比
 */
class ComicImageSizeListener extends BaseControllerListener<ImageInfo> {

	ComicImageSizeListener(ReadComicsAdapter adapter, ReadComicBean bean,
						   RetryDraweeView view) {
		this.adapter = adapter;
		this.bean = bean;
		this.view = view;
	}

	final ReadComicsAdapter adapter;
	final ReadComicBean bean;
	final RetryDraweeView view;

	@Override
	public void onFailure(String id, Throwable throwable) {
		super.onFailure(id, throwable);
	}

	@Override
	public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
		// Fresco can deliver null image info; in that case the bean keeps its earlier success flag
		// and the view keeps its current size.
		if (imageInfo != null) {
			bean.setSuccess(true);
			// Height is set to wrap content so that the aspect ratio, not a fixed height, decides
			// how tall the page is.
			view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			float imageWidth = imageInfo.getWidth();
			float imageHeight = imageInfo.getHeight();
			// Width is divided by height as floats so no integer division happens. For example, an
			// 800 by 1200 image gives about 0.667, so a view 400 px wide becomes 600 px tall.
			view.setAspectRatio(imageWidth / imageHeight);
		}
	}
}
