/*
 * Fresco controller listener holding a comics adapter reference; its final-image callback is
 * empty, and other events fall through to the base listener.
 */
package com.zentadex.quatetix.ui.adapter;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class ReadComicsImageListener extends BaseControllerListener<ImageInfo> {

	ReadComicsImageListener(ReadComicsAdapter adapter) {
		this.adapter = adapter;
	}
	
	final ReadComicsAdapter adapter;

	@Override
	public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
	}

}
