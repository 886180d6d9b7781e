/*
 * Sets up Glide's components when this library module is registered. It assigns a bitmap-pool
 * sizing constant and prepares an HTTP client builder with 30-second timeouts and custom SSL
 * settings. It then places the path-completing String loader ahead of the built-in ones.
 */
package com.cv.media.c.ui.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.SizeConfigStrategy;
import com.bumptech.glide.module.LibraryGlideModule;
import com.cv.media.lib.dex.api.certi.SsX509TrustManager;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@GlideModule
public final class MyGlideModule extends LibraryGlideModule {

	@Override
	public void registerComponents(Context context, Glide glide, Registry registry) {
		// This is a static assignment, so it applies across the whole process to that size
		// strategy, not only to this registry.
		SizeConfigStrategy.MAX_SIZE_MULTIPLE = 4;
		// 配置OkHttpClient的超时和SSL
		OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS);
		// Any exception from the SSL setup is only printed, and the prepend below still runs.
		// Because prepend puts the factory before the built-in String loaders, relative paths
		// reach it first.
		try {
			builder.sslSocketFactory(SsX509TrustManager.getSSlSocketFactory(), new SsX509TrustManager());
			builder.hostnameVerifier(SsX509TrustManager.getHostNameVerifier());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 添加针对图片相对路径的补全加载
		registry.prepend(String.class, InputStream.class, new ImagePathFactory());
	}

}
