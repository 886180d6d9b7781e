package com.cv.media.c.ui.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

import org.apache.commons.lang3.StringUtils;

/**
 * 图片路径规则: 加载相对路径的补全 添加拉伸裁剪类型
 */
public class ImagePathCompletion extends BaseGlideUrlLoader<String> {
	// 缩放重新计算尺寸。指定目标缩略图的宽度和高度。默认情况(缺省mode) 下会按照固定宽高的缩略模式，即lfit。
	private final String MODE_FIT = "mfit";
	// 填充，即为缩略图的宽和高。此模式下会裁剪超过缩略图宽高的部分。
	private final String MODE_Fill = "fill";
	// 填充，即为缩略图的宽和高。此模式下会填充白色背景，而非裁剪。
	private final String MODE_Pad = "pad";
	// 基于原图坐标体系，先缩放再裁剪。此模式下的参数 w，h，x，y 的取值范围都是 0~1。
	private final String MODE_Fixed = "fixed";

	// 图片基本路径，本系统的图片服务器地址
	public static String HOST_URL;

	protected ImagePathCompletion(ModelLoader<GlideUrl, InputStream> concreteLoader) {
		super(concreteLoader);
	}

	/**
	 * Passes the optional cache to the base loader, which can reuse a GlideUrl it already built
	 * for the same model and size.
	 */
	protected ImagePathCompletion(ModelLoader<GlideUrl, InputStream> concreteLoader,
			@Nullable ModelCache<String, GlideUrl> modelCache) {
		super(concreteLoader, modelCache);
	}

	/**
	 * 将本地的图片路径根据自身规则进行补全策略
	 * 
	 * @param url
	 *            相对图片地址 /customers/1/1.jpg
	 * @return 绝对路径
	 */
	@Override
	protected String getUrl(String url, int width, int height, Options options) {

		// A missing leading slash is added, so both "customers/1/1.jpg" and "/customers/1/1.jpg"
		// become HOST_URL + "/customers/1/1.jpg".
		if (!StringUtils.startsWithIgnoreCase(url, "/")) {

			url = "/" + url;
		}

		url = HOST_URL + url;

		// 如果指定了宽度，就增加参数
		if (width != Integer.MIN_VALUE) {
			// Integer.MIN_VALUE is Glide's original-size marker, so sizing parameters are added
			// only for a concrete target size; height is not checked on its own. For a 300x200
			// target this appends "&mode=mfit&width=300&height=200&limit=true&type=dummy.png".
			url = url + "&mode=" + MODE_FIT + "&width=" + width + "&height=" + height + "&limit=true&type=dummy.png";
		}

		return url;
	}

	/**
	 * Returning false for absolute URLs leaves them to Glide's other String loaders. An empty
	 * string is refused as well.
	 */
	@Override
	public boolean handles(@NonNull String s) {
		// 如果不是http或https路径，则做为本地路径，做路径的补全
		return !s.isEmpty() && !StringUtils.startsWithIgnoreCase(s, "http://") && !StringUtils.startsWithIgnoreCase(s, "https://");
	}

}
