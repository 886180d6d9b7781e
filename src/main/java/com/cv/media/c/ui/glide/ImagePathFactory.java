/*
 * Gives Glide an ImagePathCompletion for String models, wrapped around the registry's
 * GlideUrl-to-InputStream loader, so each completed URL is fetched by that loader.
 */
package com.cv.media.c.ui.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * 用于图片路径的加载工厂
 */
public class ImagePathFactory implements ModelLoaderFactory<String, InputStream> {

	@NonNull
	@Override
	public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
		return new ImagePathCompletion(multiFactory.build(GlideUrl.class, InputStream.class));
	}

	@Override
	public void teardown() {

	}
}
