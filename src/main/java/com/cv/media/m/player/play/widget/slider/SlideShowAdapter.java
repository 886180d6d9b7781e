/*
 * Builds pager pages from an array of image URLs. Each page is a fragment that gets its URL and
 * the shared prompt flag through its arguments bundle. When the fragment's view is created, it
 * loads that image and shows or hides the prompt.
 */
package com.cv.media.m.player.play.widget.slider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cv.media.m.player.databinding.MPlayerLayoutViewWidgetSliderBinding;

/** The pages of a {@link ViewPagerSlideShow}: one picture per URL, with the prompt when asked. */
public class SlideShowAdapter extends FragmentStatePagerAdapter {
    private final String[] imgUrls;
    private final boolean showPrompt;

    public SlideShowAdapter(FragmentManager fm, String[] imgUrls, boolean showPrompt) {
        super(fm);
        this.imgUrls = imgUrls;
        this.showPrompt = showPrompt;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The values travel in arguments rather than fields, so a fragment that the state pager
        // re-creates from saved state still finds them.
        args.putString("url", imgUrls[position]);
        args.putBoolean("prompt", showPrompt);
        SlideFragment fragment = new SlideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count is the URL array length, so getItem's position must stay within 0 to
        // length-1.
        return imgUrls.length;
    }

    public static class SlideFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            MPlayerLayoutViewWidgetSliderBinding binding = MPlayerLayoutViewWidgetSliderBinding.inflate(inflater, container, false);
            // Reads back the same "url" and "prompt" keys that getItem wrote.
            binding.img.setImageUrl(getArguments().getString("url"));
            binding.rlPrompt.setVisibility(getArguments().getBoolean("prompt") ? View.VISIBLE : View.GONE);
            return binding.getRoot();
        }
    }
}
