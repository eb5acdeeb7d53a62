/*
 * Builds each page as a full-screen TouchImageView on black and loads the path from its arguments
 * with Glide. The path travels in the Bundle set by newInstance, so it survives the fragment being
 * recreated, and getPath reads it back.
 */
package com.syrorix.photo.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.syrorix.commontools.ui.TouchImageView;

/** One page of the image viewer: the image at "path" (a file or a URL), which can be zoomed. */
public class ImageFragment extends Fragment {

    public static ImageFragment newInstance(String path) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    public String getPath() {
        // Null when the fragment was made without newInstance and has no arguments.
        return getArguments() == null ? null : getArguments().getString("path");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TouchImageView imageView = new TouchImageView(inflater.getContext());
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide.with(this) ties the load to this fragment's lifecycle, so it stops when the
        // fragment is destroyed.
        Glide.with(this).load(getPath()).into(imageView);
        return imageView;
    }
}
