/*
 * Wraps the splash screen's view tree in one object that holds typed references to its root layout
 * and its single text view. Both inflate overloads build the tree from R.layout.act_splash and
 * hand the root to bind. bind looks up the child by id and either returns a complete binding or
 * throws, naming the missing id.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class ActSplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout linerlayout1;

    @NonNull
    public final TextView txt;

    private ActSplashBinding(@NonNull RelativeLayout rootView,
                             @NonNull RelativeLayout linerlayout1, @NonNull TextView txt) {
        this.rootView = rootView;
        this.linerlayout1 = linerlayout1;
        this.txt = txt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActSplashBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActSplashBinding bind(@NonNull View rootView) {


        // The root itself is exposed a second time as linerlayout1, so both fields point to the
        // same RelativeLayout. A root of any other type fails here with ClassCastException before
        // any child lookup.
        RelativeLayout linerlayout1 = (RelativeLayout) rootView;

        int id;
        missingId:
        {
            TextView txt = ViewBindings.findChildViewById(rootView, R.id.txt);
            if (txt == null) {
                id = R.id.txt;
                break missingId;
            }

            return new ActSplashBinding((RelativeLayout) rootView,
                    linerlayout1, txt);
        }
        // Reached only after a break, so id always holds the id that was not found;
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
