/*
 * An image view that loads a Glide request and picks its work by whether the view is being drawn
 * and is bound. setGlideRequest stores a center-cropped request and turns a placeholder resource
 * id into a half-size thumbnail. It then queues either a LoadDo, which loads into this view, or a
 * PreloadDo, which only warms Glide's cache. LoadWorkHelper runs the queued tasks one at a time:
 * Glide listener callbacks post completion to the UI thread, which removes the finished task and
 * starts the next. draw(), bindResource() and unBindResource() share the flags mResource,
 * isRequesting, isInto and isLoadFailed to decide when to queue a load again.
 */
package com.cv.media.c.ui.column.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cv.media.c.ui.Constants;
import com.cv.media.lib.common_utils.async.ThreadsBox;
import com.cv.media.lib.common_utils.callback.ICallBack;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ColumnSpecificImageView extends AppCompatImageView {
    /**
     * Ten seconds, passed to Glide's timeout() and to the blocking get() in RevertDo.
     */
    private final int TIMEOUT_MS = 10 * 1000;
    /**
     * Shared by every instance and created by the first init() on its own handler thread; RevertDo
     * runs its blocking fetch there so the UI thread never waits on it.
     */
    private static Handler fetchResourceHandler;
    /**
     * Gates invalidate(): draw() sets it false once a resource is held, and setGlideRequest and
     * unBindResource set it back to true.
     */
    private boolean needInvalidate = true;
    /**
     * Volatile because RevertDo writes it on the handler thread while the UI thread reads it.
     */
    private volatile Drawable mResource;
    /**
     * Starts true, so an unBindResource before any load still clears the Glide target.
     */
    private volatile boolean isRequesting = true;

    /**
     * The last request given to setGlideRequest, after centerCrop and placeholder stripping; every
     * task works on a clone of it.
     */
    private RequestBuilder<Drawable> mOriginalRequestBuilder;
    private final boolean isDebug = false;
    private String debugInfo = null;
    private String debugStatusDes = null;
    private String bitmapInfo = null;
    private String frameInfo = null;
    private TextPaint debugPaint;
    /**
     * Set once a LoadDo has attached the request to this view; while it is false, draw() queues
     * the first load.
     */
    private boolean isInto = false;
    /**
     * Set by LoadDo on failure and reset only by a new request, so draw() does not retry a failed
     * load.
     */
    private boolean isLoadFailed = false;
    /**
     * Becomes true on the first draw().
     */
    private boolean isInDisplayingZone = false;
    /**
     * Cleared by unBindResource() and set again by bindResource() or a new request.
     */
    private boolean isDisplayingSecondary = true;
    private final LoadWorkHelper mWorkHelper = new LoadWorkHelper();
    /**
     * Placeholder resource id read from the request; LoadDo shows it as a thumbnail, and 0 means
     * none.
     */
    private int placeHolderId = 0;

    /**
     * Reflective handle on RequestBuilder's "model" field, used to tell whether two requests load
     * the same thing; it stays null if the lookup fails.
     */
    static Field requestModelField;
    static HashMap<String, WeakReference<ColumnSpecificImageView>> columnSpecificImageViewSparseArray;

    /**
     * Returns the instances still reachable that hold a resource; cleared weak references are
     * skipped but left in the map.
     */
    private static final List<ColumnSpecificImageView> getHoldBitmapIV() {
        ArrayList<ColumnSpecificImageView> ivs = new ArrayList<>();
        for (WeakReference<ColumnSpecificImageView> ref : columnSpecificImageViewSparseArray.values()) {
            ColumnSpecificImageView iv = ref.get();
            if (iv != null && iv.mResource != null) {
                ivs.add(iv);
            }
        }
        return ivs;
    }

    static {
        // The map is assigned before the field lookup, so a missing field cannot leave it null;
        // the placeholder fields use a separate try so they are looked up even if "model" is
        // missing.
        try {
            columnSpecificImageViewSparseArray = new HashMap<>();
            requestModelField = RequestBuilder.class.getDeclaredField("model");
            requestModelField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            requestPlaceHolderIdField = BaseRequestOptions.class.getDeclaredField("placeholderId");
            ColumnSpecificImageView.requestPlaceHolderIdField.setAccessible(true);
            requestPlaceHolderDrawableField = BaseRequestOptions.class.getDeclaredField("placeholderDrawable");
            ColumnSpecificImageView.requestPlaceHolderDrawableField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    public ColumnSpecificImageView(@NonNull Context context) {
        this(context, null);
    }

    public ColumnSpecificImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * True only after the view has been drawn and while it is bound.
     */
    private boolean isImageViewDisplay() {
        return isInDisplayingZone && isDisplayingSecondary;
    }

    private void init() {
        if (fetchResourceHandler == null) {
            fetchResourceHandler = new Handler(ThreadsBox.getNewHandlerThread(ColumnSpecificImageView.class.getName()).getLooper());
        }
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Once the view has a real size, any pending one-pass layout request is dropped.
        if (getWidth() > 0 && getHeight() > 0) {
            layoutOnePass = false;
        }
    }

    /**
     * Lets exactly the next requestLayout() through even when the view already has a size.
     */
    public void requestLayoutOnePass() {
        layoutOnePass = true;
    }

    boolean layoutOnePass = false;

    @Override
    public void requestLayout() {
        // Layout requests are ignored once the view is sized unless the one-pass flag is set; for
        // example, at 200x300 with the flag false the call returns, while with the flag true it
        // clears the flag and lays out.
        if (getWidth() > 0 && getHeight() > 0 && !layoutOnePass) {
            return;
        }

        layoutOnePass = false;
        super.requestLayout();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // With no resource held, the first branch queues the initial load; the second re-queues
        // one after a load that ended without failure (for example after unBindResource dropped
        // the resource), but only while bound.
        this.isInDisplayingZone = true;
        if (mResource != null) {
            this.needInvalidate = false;
        } else {
            if (mOriginalRequestBuilder != null && !isInto) {
                mWorkHelper.insert(new LoadDo(mOriginalRequestBuilder, placeHolderId));
            } else if (mOriginalRequestBuilder != null && !isRequesting && !isLoadFailed) {
                this.needInvalidate = true;
                if (isImageViewDisplay()) {
                    mWorkHelper.insert(new LoadDo(mOriginalRequestBuilder, placeHolderId));
                }
            }
        }
    }

    private void setResource(Drawable mResource) {
        this.mResource = mResource;
    }

    /**
     * With the same request and model, the only effect is to rebind an unbound view; otherwise all
     * load state is reset and the queue is emptied before the new request is stored.
     */
    public void setGlideRequest(RequestBuilder<Drawable> requestBuilder) {
        if (requestBuilder == null) {
            throw new RuntimeException("not allow null request");
        }
        // Applied before the equality check, so it is compared against a stored builder that was
        // center-cropped the same way.
        requestBuilder = requestBuilder.centerCrop();
        Object oldModel = null;
        Object model = null;
        try {
            if (mOriginalRequestBuilder != null)
                oldModel = requestModelField.get(mOriginalRequestBuilder);
            model = requestModelField.get(requestBuilder);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // A null old model, on the first request or when reflection failed, always falls through
        // to a full reload.
        if (requestBuilder.equals(mOriginalRequestBuilder) && oldModel != null && oldModel.equals(model)) {
            if (!isDisplayingSecondary) {
                bindResource();
            }
        } else {
            this.needInvalidate = true;
            this.mResource = null;
            this.isDisplayingSecondary = true;
            this.isInto = false;
            this.isLoadFailed = false;
            // Drops pending tasks; when a task that is still running finishes, its callback finds
            // nothing to remove and does not start another.
            mWorkHelper.clear();
            mOriginalRequestBuilder = requestBuilder;
            Drawable placeHolderDrawable = null;

            try {
                placeHolderDrawable = (Drawable) requestPlaceHolderDrawableField.get(mOriginalRequestBuilder);
                if (placeHolderDrawable == null) {
                    // Only a resource-id placeholder is stripped from the request; its id is
                    // handed to LoadDo, which shows it as a half-size thumbnail instead.
                    placeHolderId = (int) requestPlaceHolderIdField.get(mOriginalRequestBuilder);
                    if (placeHolderId > 0) {
                        mOriginalRequestBuilder.placeholder(0);//remove placeHolder
                    }
                }
            } catch (Exception e) {
            }

            // On screen the image loads into the view; off screen the placeholder drawable is
            // shown directly and the image is only preloaded, so a later LoadDo from draw() or
            // bindResource() can be served from Glide's cache.
            if (isImageViewDisplay()) {
                mWorkHelper.insert(new LoadDo(mOriginalRequestBuilder, placeHolderId));
            } else {
                if (placeHolderDrawable != null) {
                    setImageDrawable(placeHolderDrawable);
                }
                mWorkHelper.insert(new PreloadDo(mOriginalRequestBuilder));
            }
        }
    }

    /**
     * With clearRequest the stored request is forgotten, so draw() and bindResource() queue
     * nothing until setGlideRequest is called again, and the view counts as bound again.
     */
    public void unBindResource(boolean clearRequest) {
        unBindResource();
        if (clearRequest) mOriginalRequestBuilder = null;
        if (clearRequest) {
            this.isDisplayingSecondary = true;
        }
    }

    /**
     * Marks the view unbound, drops queued work and clears the Glide target when a resource is
     * held or a request may be running; either way the next invalidate() goes through.
     */
    public void unBindResource() {
        this.isDisplayingSecondary = false;
        mWorkHelper.clear();
        if (mResource != null || isRequesting) {
            try {
                Glide.with(getContext()).clear(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.isRequesting = false;
        }

        if (mResource != null) {
            mResource = null;
            needInvalidate = true;
        } else {
            needInvalidate = true;
        }
    }

    /**
     * Queues a load only when a request is known and nothing is held; unlike draw() it does not
     * check isInDisplayingZone.
     */
    public void bindResource() {
        isDisplayingSecondary = true;
        if (mOriginalRequestBuilder != null && mResource == null ) {
            mWorkHelper.insert(new LoadDo(mOriginalRequestBuilder, placeHolderId));
        }
    }

    private void logs(String content) {
    }

    /**
     * Warms Glide's cache at the view's size: positive layout-param sizes such as 320x180 give
     * preload(320, 180); otherwise it waits for the next layout change and uses the measured size,
     * and skips the load if that size is still zero.
     */
    class PreloadDo extends BaseLoadDO implements View.OnLayoutChangeListener {
        boolean needLoadAfterLayout = false;

        public PreloadDo(RequestBuilder<Drawable> original) {
            super(original, 0);
        }

        @Override
        public void run() {
            if (getLayoutParams() != null && getLayoutParams().width > 0 && getLayoutParams().height > 0) {
                load(getLayoutParams().width, getLayoutParams().height);
            } else {
                ColumnSpecificImageView.this.addOnLayoutChangeListener(this);
                needLoadAfterLayout = true;
            }
        }

        private void load(int width, int height) {
            // If either size is zero, preload() runs without a size.
            if (width == 0 || height == 0) {
                request.timeout(TIMEOUT_MS).preload();
            } else {
                request.timeout(TIMEOUT_MS).preload(width, height);
            }
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removed first so that only one layout change is handled.
            ColumnSpecificImageView.this.removeOnLayoutChangeListener(this);
            if (getWidth() > 0 && getHeight() > 0) {
                load(getWidth(), getHeight());
            }
        }
    }

    /**
     * Fetches the drawable synchronously on the shared handler thread at the view's size with the
     * ten-second limit, stores it and then posts setImageDrawable to the UI thread; when it has
     * nothing to do, it reports done at once on the UI thread.
     */
    class RevertDo extends BaseLoadDO {
        public RevertDo(RequestBuilder<Drawable> request) {
            super(request, 0);
        }

        @Override
        public void run() {
            if (mOriginalRequestBuilder != null && mResource == null && isImageViewDisplay()) {
                fetchResourceHandler.post(() -> {
                    try {
                        isRequesting = true;
                        setResource(request.submit(getWidth(), getHeight()).get(TIMEOUT_MS, TimeUnit.MILLISECONDS));
                        logs("RevertDo mResourceGet needInvalidate:" + needInvalidate + " tag:" + debugInfo);
                        isRequesting = false;
                        post(() -> setImageDrawable(mResource));
                    } catch (Exception e) {
                        logs("RevertDo exception:" + e.getMessage());
                        isRequesting = false;
                        e.printStackTrace();
                    }
                });
            } else {
                this.doneCb.inUIThread().call(null);
            }
        }
    }

    /**
     * A FIFO queue in which only the head runs. insert() starts work only when the queue was
     * empty, and each completion removes its task and starts the next one.
     */
    static class LoadWorkHelper {
        private final LinkedList<BaseLoadDO> dos = new LinkedList<>();

        void insert(BaseLoadDO bdo) {
            boolean isEmpty = dos.isEmpty();
            this.dos.offer(bdo);
            if (isEmpty)
                start();
        }

        void start() {
            // peek() rather than poll(): the running task stays queued, so insert() sees a
            // non-empty queue and does not start a second task.
            BaseLoadDO bdo = this.dos.peek();
            if (bdo != null) {
                bdo.setDoneCb(new ICallBack<Object>() {
                    @Override
                    public void call(Object o) {
                        // remove() returns false if clear() ran in the meantime, which stops the
                        // chain until the next insert().
                        boolean ref = dos.remove(bdo);
                        if (ref) {
                            bdo.setDoneCb(null);
                            start();
                        }
                    }
                });
                bdo.run();
            }
        }

        void clear() {
            dos.clear();
        }
    }

    /**
     * Clones the request so that the listener and thumbnail added here leave the stored builder
     * unchanged; a positive placeholder id becomes a thumbnail at half size (sizeMultiplier 0.5).
     */
    abstract class BaseLoadDO implements Runnable, RequestListener<Drawable> {
        RequestBuilder<Drawable> request;
        boolean isDone = false;
        ICallBack<Object> doneCb;

        public BaseLoadDO(RequestBuilder<Drawable> request, int placeHolderId) {
            this.request = request.clone();
            this.request = this.request.addListener(this);
            if (placeHolderId > 0) {
                this.request = this.request.thumbnail(
                        Glide.with(getContext()).load(placeHolderId).sizeMultiplier(0.5f).listener(
                                new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                                Target<Drawable> target, boolean isFirstResource) {
                                        // Returning false from both callbacks lets Glide handle
                                        // the thumbnail in its usual way.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model,
                                                                   Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                }
                        ));
            }
        }

        public void setDoneCb(ICallBack<Object> doneCb) {
            this.doneCb = doneCb;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // isDone is set inside the posted runnable, so a second callback that arrives before
            // the first runs still posts; the helper's remove() then returns false and nothing
            // restarts.
            if (!isDone) {
                post(() -> {
                    isDone = true;
                    if (doneCb != null) doneCb.call(null);
                });
            }
            // Returning false lets Glide carry on with its own handling of the failure.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (!isDone) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        isDone = true;
                        if (doneCb != null) doneCb.call(null);
                    }
                });
            }
            // Returning false lets Glide still set the resource on the target.
            return false;
        }
    }

    static Field requestPlaceHolderIdField;
    static Field requestPlaceHolderDrawableField;

    /**
     * Attaches the request to this view. Failure sets isLoadFailed so draw() stops retrying;
     * success stores the resource so the next draw() turns off invalidation.
     */
    class LoadDo extends BaseLoadDO {
        public LoadDo(RequestBuilder<Drawable> request, int placeHolderId) {
            super(request, placeHolderId);
        }

        @Override
        public void run() {
            isRequesting = true;
            debugStatusDes = "loading";
            request.timeout(TIMEOUT_MS).into(ColumnSpecificImageView.this);
            // Set after into() so draw() stops queueing the initial load.
            isInto = true;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            debugStatusDes = "fail";
            isLoadFailed = true;
            isRequesting = false;
            return super.onLoadFailed(e, model, target, isFirstResource);
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            String bitmapInfo = "";
            if (resource instanceof BitmapDrawable) {
                bitmapInfo = Integer.toHexString(((BitmapDrawable) resource).getBitmap().hashCode());
            }
            debugStatusDes = "success";
            isRequesting = false;
            setResource(resource);
            return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
        }
    }

    /**
     * Draws nothing and reports a fixed intrinsic size, so the ImageView measures as it did
     * before.
     */
    private static class NullDrawable extends Drawable {
        int width, height;

        public NullDrawable(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {

        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // For example, a previous 400x225 drawable becomes NullDrawable(400, 225); null with
        // nothing shown is passed through unchanged.
        if (drawable == null && getDrawable() != null ) {
            // keep the previous size so the layout does not collapse
            super.setImageDrawable(new NullDrawable(getDrawable().getIntrinsicWidth(),getDrawable().getIntrinsicHeight()));
        } else {
            super.setImageDrawable(drawable);
        }
    }

    @Override
    public void invalidate() {
        // Once a resource has been drawn, invalidate() calls are dropped until setGlideRequest or
        // unBindResource sets needInvalidate again.
        if (needInvalidate) {
            super.invalidate();
        } else if (getDrawable() != Constants.PLACEHOLDER_HORIZONTAL.get()
                && getDrawable() == Constants.PLACEHOLDER_VERTICAL.get()) {
            // invalidation is skipped while the loaded resource is shown
        }
    }
}
