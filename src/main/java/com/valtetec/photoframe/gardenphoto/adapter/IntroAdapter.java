/*
 * Supplies IntroScreenActivity's pager with one fragment per layout in PAGES, so the array sets
 * the page count and order. Fragments are built through newInstance, and onCreateView inflates
 * whatever layout id it finds in the arguments.
 */
package com.valtetec.photoframe.gardenphoto.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valtetec.photoframe.gardenphoto.R;

/**
 * The three onboarding pages of IntroScreenActivity.
 */
public class IntroAdapter extends FragmentPagerAdapter {
    /**
     * getItem indexes this array directly, so positions run from 0 to length - 1; adding a layout
     * adds a page.
     */
    private static final int[] PAGES = {R.layout.fragment_intro1, R.layout.fragment_intro2, R.layout.fragment_intro3};

    public IntroAdapter(FragmentManager fm) {
        // Only the visible page is moved to RESUMED; neighbouring pages the pager keeps alive stay
        // at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager calls this only for a position with no existing fragment; a restored fragment
        // is reused without coming through here.
        return IntroPage.newInstance(PAGES[position]);
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    /** One page showing one layout; the layout goes in the arguments so a restored page keeps it. */
    public static class IntroPage extends Fragment {
        private static final String ARG_LAYOUT = "layout";

        static IntroPage newInstance(int layout) {
            IntroPage page = new IntroPage();
            Bundle args = new Bundle();
            args.putInt(ARG_LAYOUT, layout);
            page.setArguments(args);
            return page;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            // requireArguments throws if a page was created without newInstance, since such a page
            // has no arguments.
            return inflater.inflate(requireArguments().getInt(ARG_LAYOUT), container, false);
        }
    }
}
