/*
 * Builds URLs for the image server and shows the images in ImageViews through Glide. Each
 * displayImage overload resolves the path with getFullUrl. That method keeps absolute http(s) URLs
 * and turns relative paths into IMAGE_HOST plus the path, an optional resize string from
 * PicOptions and DUMMY_SUFFIX. All overloads except the four-argument one then hand over to
 * loadFullUrlImage, which picks a placeholder and starts the load. The shared static state is
 * IMAGE_HOST, the PIXELS scale read by getDim, and optionsConfig. ImagePathCompletion.HOST_URL
 * must be set before this class is first initialized.
 */
package com.cv.media.c.ui.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cv.media.aar.R;
import com.cv.media.c.ui.Constants;
import com.cv.media.c.ui.glide.ImagePathCompletion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 图像加载辅助，规划图像在本系统的加载逻辑，所以图像服务器必须按照规则和这个类来进行硬编码来进行调试。
 */
@Deprecated
public class ImageLoaderHelper {
	
	/**
	 * 图像请求参数
	 */
	public static final class PicOptions {
		// 视频栏目的推荐电影缩略图和卖点图
		public static final String W2_H3 = new ImageResizeRequest(getDim(300), getDim(200)).toString();
		/**
		 * Arguments are given as (height, width) and both pass through getDim. With PIXELS at 1.5
		 * this gives height 600 and width 450, and the string
		 * "&mode=lfit&width=450&height=600&limit=true".
		 */
		public static final String W3_H4 = new ImageResizeRequest(getDim(400), getDim(300)).toString();
		// 列表小竖版海报
		public static final String W2_H3_96_144 = new ImageResizeRequest(getDim(144), getDim(96)).toString();
		public static final String W16_H9_22 = new ImageResizeRequest(getDim(198), getDim(352)).toString();
		public static final String W16_H9_18 = new ImageResizeRequest(getDim(162), getDim(288)).toString();
		// 频道列表
		public static final String W2_H1 = new ImageResizeRequest(getDim(165), getDim(315)).toString();
		public static final String W2_H1_238_165 = new ImageResizeRequest(getDim(165), getDim(238)).toString();
		// 推荐列表
		public static final String W3_H2 = new ImageResizeRequest(getDim(200), getDim(300)).toString();
		public static final String W3_H2_300_214 = new ImageResizeRequest(getDim(214), getDim(300)).toString();
		public static final String W3_H5 = new ImageResizeRequest(getDim(468), getDim(312)).toString();
		public static final String W3_H5_504_315 = new ImageResizeRequest(getDim(504), getDim(315)).toString();
		// 视频播放页面右侧的推荐列表
		public static final String W5_H3 = new ImageResizeRequest(getDim(356), getDim(633)).toString();
		public static final String W5_H3_256_144 = new ImageResizeRequest(getDim(144), getDim(256)).toString();
		public static final String W3_H2_252_315 = new ImageResizeRequest(getDim(252), getDim(315)).toString();
		// 视频分类栏目及搜索栏目
		public static final String W5_H8 = new ImageResizeRequest(getDim(405), getDim(267)).toString();
		// 广告
		public static final String Screen = new ImageResizeRequest(1080, 1920).toString();
		// 直播
		public static final String live = new ImageResizeRequest(getDim(758), getDim(1899)).toString();

		/**
		 * Unlike Screen, these values go through getDim, which truncates fractions: getDim(213)
		 * gives 319, not 320.
		 */
		public static final String H213_W142 = new ImageResizeRequest(getDim(213), getDim(142)).toString();
		public static final String H213_W352 = new ImageResizeRequest(getDim(213), getDim(352)).toString();
		public static final String H197_W351 = new ImageResizeRequest(getDim(197), getDim(351)).toString();
		public static final String H107_W190 = new ImageResizeRequest(getDim(107), getDim(190)).toString();
		public static final String H127_W111 = new ImageResizeRequest(getDim(127), getDim(111)).toString();
		public static final String H367_W869 = new ImageResizeRequest(getDim(367), getDim(869)).toString();
	}

	/**
	 * Copied once from ImagePathCompletion.HOST_URL when this class is initialized. A later change
	 * to HOST_URL does not reach this field.
	 */
	private static String IMAGE_HOST = ImagePathCompletion.HOST_URL;
	/**
	 * Maps each OPTION_* key to a placeholder drawable id, with -1 for keys that have none. The
	 * map is public and can be changed by any caller.
	 */
	public static final Map<String, Integer> optionsConfig = new HashMap<>();
	/**
	 * Starts at 1.0, but the static block below sets it to 1.5 during class initialization. getDim
	 * itself triggers that initialization, so PicOptions, a separate nested class, always sees
	 * 1.5.
	 */
	private static double PIXELS = 1.0;

	/**
	 * 指定图像请求需要的类型，如果不指定将使用默认值
	 */
	public static final String OPTION_VIDEO = "OPTION_VIDEO";
	public static final String OPTION_VIDEO_SMALL = "OPTION_VIDEO_SMALL";
	public static final String OPTION_PACK = "OPTION_PACK";
	public static final String OPTION_PACK_SMALL = "OPTION_PACK_SMALL";
	public static final String OPTION_NODEF = "OPTION_NODEF";
	public static final String OPTION_LIVE = "OPTION_LIVE";
	public static final String OPTION2 = "2";
	public static final String OPTION3 = "3";
	/**
	 * Its value "4" is the key that the String-default displayImage overload matches to add a
	 * circular crop.
	 */
	public static final String OPTION_ROUND = "4";
	public static final String OPTION_FADE = "5";

	/**
	 * getFullUrl appends this to every completed relative URL but never to absolute http(s) URLs.
	 */
	public static final String DUMMY_SUFFIX = "&type=dummy.png";

	/**
	 * Multiplies by PIXELS and truncates toward zero: at 1.5, 300 becomes 450 and 107 becomes 160.
	 */
	public static int getDim(int dim) {
		return (int) (dim * PIXELS);
	}

	static {

		optionsConfig.put(OPTION_VIDEO, R.drawable.c_ui_ph_vertical);
		optionsConfig.put(OPTION_VIDEO_SMALL, R.drawable.c_ui_ph_vertical);
		optionsConfig.put(OPTION_PACK, R.drawable.c_ui_ph_horizontal);
		optionsConfig.put(OPTION_PACK_SMALL, R.drawable.c_ui_ph_horizontal);
		optionsConfig.put(OPTION_LIVE, R.drawable.c_ui_ph_horizontal);
		optionsConfig.put(OPTION_NODEF, -1);
		optionsConfig.put(OPTION2, -1);
		optionsConfig.put(OPTION3, -1);
		optionsConfig.put(OPTION_ROUND, R.drawable.c_ui_default_list_head);
		optionsConfig.put(OPTION_FADE, R.drawable.c_ui_ph_vertical);

		PIXELS = 1.5;
	}

	/**
	 * 图片显示加载方法
	 *
	 * @param context
	 * @param imagePath
	 * @param imageView
	 * @param optionKey
	 */
	public static void displayImage(Context context, String imagePath, ImageView imageView, String optionKey) {
		// A null context fails the instanceof test, so the destroyed check never sees null.
		// Returning early keeps Glide.with from being called on a destroyed Activity.
		if (context instanceof Activity) {
			if (((Activity) context).isDestroyed()) {
				return;
			}
		}

		if (context == null) {
			return;
		}

		imagePath = getFullUrl(imagePath, optionKey);

		// The placeholder is always the OPTION_VIDEO drawable, whatever optionKey says, since
		// optionKey only shapes the URL. Unboxing is safe here because the static block stores
		// that key.
		Glide.with(context).load(imagePath).placeholder(optionsConfig.get(OPTION_VIDEO)).into(imageView);
	}

	public static void displayImage(Context context, String imagePath, ImageView imageView, @DrawableRes int defaultImage, String optionKey) {
		displayImage(context, imagePath, imageView, defaultImage, optionKey, null);
	}

	public static void displayImage(Context context, String imagePath, ImageView imageView, String defaultImage, String optionKey) {
		// defaultImage must be an optionsConfig key: an unknown key returns null, which throws
		// NullPointerException when unboxed to the int parameter.
		if (OPTION_ROUND.equals(defaultImage)) {
			displayImage(context, imagePath, imageView, optionsConfig.get(defaultImage), optionKey, new CircleCrop());
		} else {
			displayImage(context, imagePath, imageView, optionsConfig.get(defaultImage), optionKey);
		}
	}

	/**
	 * 图片显示加载方法
	 *
	 * @param context
	 * @param imagePath
	 * @param imageView
	 * @param optionKey
	 * @param defaultImage
	 *            图片加载时的默认图片，当通过链接加载不出图片时显示
	 * @param transformation
	 */
	public static void displayImage(Context context, String imagePath, ImageView imageView, @DrawableRes int defaultImage, String optionKey, Transformation transformation) {
		// The path is completed first and then handed over; absolute http(s) paths pass through
		// unchanged.
		String str = getFullUrl(imagePath, optionKey);
		loadFullUrlImage(context, str, imageView, defaultImage, transformation);
	}

	public static void loadFullUrlImage(Context context, String str, ImageView imageView, @DrawableRes int defaultImage, Transformation transformation) {
		if (context instanceof Activity) {
			if (((Activity) context).isDestroyed()) {
				return;
			}
		}

		if (context == null) {
			return;
		}

		RequestBuilder requestBuilder = Glide.with(context).load(str);
		// Both callbacks return false, so Glide keeps its default handling of the target on
		// success and on failure.
		requestBuilder.addListener(new RequestListener<Drawable>() {
			@Override
			public boolean onLoadFailed(@Nullable GlideException e, Object model,
					Target<Drawable> target, boolean isFirstResource) {
				return false;
			}

			@Override
			public boolean onResourceReady(Drawable resource, Object model,
					Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
				return false;
			}
		});
		if (transformation != null) {
			requestBuilder.transform(transformation);
		}
		// The three shared placeholder ids are replaced by the drawables held in Constants. Any
		// other id, including -1 from optionsConfig, goes to Glide unchanged.
		if (defaultImage == R.drawable.c_ui_ph_vertical) {
			requestBuilder.placeholder(Constants.PLACEHOLDER_VERTICAL.get());
		} else if (defaultImage == R.drawable.c_ui_ph_horizontal) {
			requestBuilder.placeholder(Constants.PLACEHOLDER_HORIZONTAL.get());
		} else if (defaultImage == R.drawable.c_ui_ph_fail) {
			requestBuilder.placeholder(Constants.PLACEHOLDER_FAIL.get());
		} else {
			requestBuilder.placeholder(defaultImage);
		}
		requestBuilder.into(imageView);
	}

	/**
	 * 获取完整的访问路径，根据本系统服务器定制
	 *
	 * @param pathUrl
	 * @param optionKey
	 * @return
	 */
	public static String getFullUrl(String pathUrl, String optionKey) {
		// A null or empty path gives an empty string, not a host-only URL.
		if (TextUtils.isEmpty(pathUrl)) {
			return "";
		}

		// An absolute URL is returned without a host prefix, option string or DUMMY_SUFFIX.
		if (StringUtils.startsWithIgnoreCase(pathUrl, "http://") || StringUtils.startsWithIgnoreCase(pathUrl, "https://")) {
			return pathUrl;
		} else {
			if (!StringUtils.startsWithIgnoreCase(pathUrl, "/")) {
				pathUrl = "/" + pathUrl;
			}

			if (!TextUtils.isEmpty(optionKey)) {
				int pointPos = pathUrl.lastIndexOf(".");
				int dit = pathUrl.lastIndexOf("@");
				if (dit < pointPos) {
					pathUrl = IMAGE_HOST + pathUrl + optionKey;
				} else {
					pathUrl = IMAGE_HOST + pathUrl;
				}
			} else {
				pathUrl = IMAGE_HOST + pathUrl;
			}
			// For example, "a/b.jpg" with W3_H4 becomes IMAGE_HOST +
			// "/a/b.jpg&mode=lfit&width=450&height=600&limit=true&type=dummy.png".
			return pathUrl + DUMMY_SUFFIX;
		}
	}

	/**
	 * Maps each path through the single-path form into a new list in the same order. Empty entries
	 * become empty strings, and a null list throws when iterated.
	 */
	public static List<String> getFullUrl(List<String> pathUrl, String optionKey) {
		List<String> pathUrlList = new ArrayList<>();
		for (String path : pathUrl) {
			pathUrlList.add(getFullUrl(path, optionKey));
		}

		return pathUrlList;
	}

	/**
	 * Prefixes IMAGE_HOST directly, with no slash added and no DUMMY_SUFFIX appended.
	 */
	public static String getPreviewTrailerUrl(String trailerUrl, String thumbnailUrl) {
		return IMAGE_HOST + trailerUrl;
	}

	/**
	 * 图片基础处理请求类，具体可以参考阿里云的相关介绍
	 */
	public static class ImageResizeRequest {
		/**
		 * Written unchanged into the query string; only setMode changes it from lfit.
		 */
		private String mode = "lfit";
		private int width = -1;
		private int height = -1;
		/**
		 * Has no setter, so it stays true unless code in this package assigns it.
		 */
		boolean limit = true;

		/**
		 * Takes height before width, the reverse of the order in which toString prints them.
		 */
		public ImageResizeRequest(int height, int width) {
			this.width = width;
			this.height = height;
		}

		public String getMode() {
			return mode;
		}

		public void setMode(String mode) {
			this.mode = mode;
		}

		public int getWidth() {
			return width;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public int getHeight() {
			return height;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		@Override
		public String toString() {
			// For new ImageResizeRequest(450, 300) this gives
			// "&mode=lfit&width=300&height=450&limit=true", which getFullUrl appends directly
			// after the path.
			return "&mode=" + mode + "&width=" + width + "&height=" + height + "&limit=" + limit;
		}
	}

}
