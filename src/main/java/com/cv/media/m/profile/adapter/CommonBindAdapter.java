/*
 * Static data-binding adapters used from layout XML. They load images, format dates, byte sizes
 * and speeds, fill text templates, move focus, close the host activity, and set edit-text errors
 * and spinner selections. Each method handles one binding attribute and writes straight to the
 * view. The only shared state is the weak map of text templates.
 */
package com.cv.media.m.profile.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

public class CommonBindAdapter {

    private static final String TAG = "Profile CommonBindAdapter";

    /**
     * Keys are held weakly, so a cached template goes away once its TextView is collected.
     */
    private static final Map<TextView, String> REPLACE_TEMPLATES = new WeakHashMap<>();

    @BindingAdapter(value = {"imageUrls"}, requireAll = false)
    public static void loadUrl(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    @BindingAdapter("finishActivity")
    public static void finishActivity(View view, boolean finish) {
        if (finish) {
            // The listener is installed only when the flag is true, and a false binding leaves any
            // earlier listener in place. A click does nothing if the view's context is a wrapper
            // rather than an Activity.
            view.setOnClickListener(v -> {
                if (v.getContext() instanceof Activity) {
                    ((Activity) v.getContext()).finish();
                }
            });
        }
    }

    @BindingAdapter("toDataStrTimeTs")
    public static void convertTsToDataStr(TextView textView, long ts) {
        // Formats epoch milliseconds in the default time zone as day/month/year; for example, 0
        // becomes 01/01/1970 in a UTC zone. A new formatter is built on each call.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date(ts);
        textView.setText(dateFormat.format(date));
        Logger.e(TAG, "toDataStrTimeTs");
    }

    @BindingAdapter("replaceString")
    public static void replaceStringChar(TextView textView, String replaceStr) {
        // Empty input leaves the text untouched and caches nothing.
        if (TextUtils.isEmpty(replaceStr)) {
            return;
        }
        // The first binding stores the view's XML text as the template, so later bindings format
        // from it rather than from text that was already substituted. With "Total %s", a value of
        // "5" gives "Total 5", and a later "7" gives "Total 7".
        String originalString = REPLACE_TEMPLATES.get(textView);
        if (originalString == null) {
            originalString = textView.getText().toString().trim();
            // A view with blank text is skipped without caching, so a later binding tries again.
            if (TextUtils.isEmpty(originalString)) {
                return;
            }
            REPLACE_TEMPLATES.put(textView, originalString);
        }
        textView.setText(String.format(originalString, replaceStr));
        Logger.e(TAG, "replaceStringChar : " + replaceStr);
    }

    @BindingAdapter("displayByteSize")
    public static void setDisplayBytesSize(TextView textView, long bytesSize) {
        String display = "";
        // Thresholds are inclusive. GB and MB values keep two decimals in the default locale,
        // while KB uses integer division. So 1536 gives "1KB", 1572864 gives "1.50MB" and 1000
        // gives "1000B".
        if (bytesSize >= SIZE_GB) {
            double gbSize = bytesSize * 1.0 / SIZE_GB;
            String gbValue = String.format("%1$.2f", gbSize);
            display = gbValue + "GB";
        } else if (bytesSize >= SIZE_MB) {
            double mbSize = bytesSize * 1.0 / SIZE_MB;
            String mbValue = String.format("%1$.2f", mbSize);
            display = mbValue + "MB";
        } else if (bytesSize >= SIZE_KB) {
            display = bytesSize / SIZE_KB + "KB";
        } else {
            display = bytesSize + "B";
        }
        textView.setText(display);
    }

    /**
     * 1073741824 still fits in an int, so the int product is exact before it widens to long.
     */
    private static final long SIZE_GB = 1024 * 1024 * 1024;
    private static final long SIZE_MB = 1024 * 1024;
    private static final long SIZE_KB = 1024;

    /**
     * Uses the same scaling as displayByteSize and appends "/S"; for example, 2048 gives "2KB/S".
     */
    @BindingAdapter("displaySpeed")
    public static void setDisplaySpeed(TextView textView, long speedBytes) {
        String display = "";
        if (speedBytes >= SIZE_GB) {
            double gbSize = speedBytes * 1.0 / SIZE_GB;
            String gbValue = String.format("%1$.2f", gbSize);
            display = gbValue + "GB";
        } else if (speedBytes >= SIZE_MB) {
            double mbSize = speedBytes * 1.0 / SIZE_MB;
            String mbValue = String.format("%1$.2f", mbSize);
            display = mbValue + "MB";
        } else if (speedBytes >= SIZE_KB) {
            display = speedBytes / SIZE_KB + "KB";
        } else {
            display = speedBytes + "B";
        }
        textView.setText(display + "/S");
    }

    @BindingAdapter("requestFocus")
    public static void requestFocusView(View view, boolean requestFocus) {
        if (requestFocus) {
            view.requestFocus();
        }
    }

    @BindingAdapter("delayRequestFocus")
    public static void requestFocusViewDelay(View view, boolean requestFocus) {
        if (requestFocus) {
            // The request is posted to the view's queue, so it runs after the current binding
            // pass.
            view.post(view::requestFocus);
        }
    }

    @BindingAdapter("firstFocusId")
    public static void firstRequestFocus(View layout, int firstFocusId) {
        View view = layout.findViewById(firstFocusId);
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // Installed only when the target exists and is visible at binding time. From then on,
            // whenever the layout itself gains focus, it hands focus to that child.
            layout.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    view.requestFocus();
                }
            });
        }
        Logger.e(TAG, "firstRequestFocus");
    }

    @BindingAdapter("editTextError")
    public static void setEditTextError(EditText editText, String error) {
        if (!TextUtils.isEmpty(error)) {
            editText.setError(error);
            editText.requestFocus();
        }
    }

    @BindingAdapter("spinnerSelection")
    public static void setSpinnerSelection(Spinner spinner, int position) {
        // Does nothing when there is no adapter or the position is at or past the adapter's count.
        if (spinner.getAdapter() != null && spinner.getAdapter().getCount() > position) {
            spinner.setSelection(position);
        }
    }

    private static String getString(int id) {
        return ContextProvider.getContext().getString(id);
    }

}
