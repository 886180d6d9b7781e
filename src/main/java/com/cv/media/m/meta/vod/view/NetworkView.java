/*
 * Shows an icon for the current network state and updates it as the state changes. It registers
 * with the NetworkManager singleton when constructed, reads the initial state, applies the
 * matching drawable when attached, and swaps the drawable on each onNetworkChanged callback. It
 * unregisters when detached.
 */
package com.cv.media.m.meta.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.cv.media.aar.R;
import com.cv.media.lib.hardware.network.ENetworkState;
import com.cv.media.lib.hardware.network.NetworkManager;

public class NetworkView extends AppCompatImageView implements NetworkManager.NetWorkListener {

    /**
     * Declared volatile, so a state written by onNetworkChanged on one thread is seen by a thread
     * that later reads it. It stays null if init returned early in edit mode or threw before the
     * read.
     */
    private volatile ENetworkState mNetworkState;

    public NetworkView(Context context) {
        super(context);
        init(context);
    }

    public NetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NetworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {

        try {
            // In the layout editor preview the NetworkManager is not touched, so the state stays
            // null.
            if (isInEditMode()) {
                return;
            }
            // Registered here and removed in onDetachedFromWindow.
            NetworkManager.getInstance().addNetworkListener(this);
            mNetworkState = NetworkManager.getInstance().getNetworkState();
        } catch (Exception e) {
        }
    }

    private int getImageResource() {
        int resId;
        // Switching on a null enum throws NullPointerException. WIFI_CONNECTED gives the wifi icon
        // and ETHERNET_CONNECTED gives the net icon. Every other state gives the no-internet icon.
        switch (mNetworkState) {
            case WIFI_CONNECTED:
                resId = R.drawable.mfc_wifi_icon;
                break;
            case WIFI_DISCONNECTED:
                resId = R.drawable.mfc_nointernet_icon;
                break;
            case ETHERNET_CONNECTED:
                resId = R.drawable.mfc_net_icon;
                break;
            case ETHERNET_DISCONNECTED:
                resId = R.drawable.mfc_nointernet_icon;
                break;
            default:
                resId = R.drawable.mfc_nointernet_icon;
                break;
        }
        return resId;
    }


    private int getDefaultNetworkImageResource() {
        // Stays -1 when the lookup throws, for example when the state is still null.
        int netImageId = -1;
        try {
            netImageId = getImageResource();
        } catch (Exception e) {
            Log.e(NetworkView.class.getSimpleName(), "getNetworkImageResource error:" + e.getMessage());
        }
        return netImageId;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applied on attach, so the icon reflects the state read at construction, or any later
        // callback value.
        super.setImageResource(getDefaultNetworkImageResource());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //移除listener
        NetworkManager.getInstance().removeNetworkListener(this);
    }

    @Override
    public void onNetworkChanged(ENetworkState networkState) {
        mNetworkState = networkState;
        setImageResource(getImageResource());
    }
}
