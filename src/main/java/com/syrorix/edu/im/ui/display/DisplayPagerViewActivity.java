/*
 * Shows a list of image URIs in a full-screen pager built in code, without a layout file. start
 * clamps the index and passes the URIs and index as extras, which onCreate reads back. The adapter
 * creates one ImageView per page and loads it with Glide, and a page listener keeps the counter in
 * step with the selected page. Any tap on a picture finishes the activity.
 */
package com.syrorix.edu.im.ui.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.Locale;

import unnamed.ImageLoadOptions;

/**
 * Full-screen viewer of pictures: a pager of the pictures on black, with "n/total" at the bottom.
 * A tap closes it.
 */
public class DisplayPagerViewActivity extends AppCompatActivity {
    /**
     * Extra keys written by start and read by onCreate.
     */
    public static final String EXTRA_URIS = "extra_uris";
    public static final String EXTRA_INDEX = "extra_index";

    /** Shows one picture; from (may be null) is the view it grows out of. */
    public static void start(Context context, Uri uri, @Nullable View from) {
        start(context, new Uri[]{uri}, 0, from);
    }

    /** Shows the pictures, starting at index; from (may be null) is the view they grow out of. */
    public static void start(Context context, Uri[] uris, int index, @Nullable View from) {
        // Nothing opens without a context or with no pictures.
        if (context == null || uris == null || uris.length == 0) {
            return;
        }
        Intent intent = new Intent(context, DisplayPagerViewActivity.class);
        intent.putExtra(EXTRA_URIS, uris);
        // The index is clamped into range: for three pictures, 5 becomes 2 and -1 becomes 0.
        intent.putExtra(EXTRA_INDEX, Math.max(0, Math.min(index, uris.length - 1)));
        // Starting from a non-activity context requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The scale-up animation grows from the from view's bounds and is used only when starting
        // from an activity.
        if (from != null && context instanceof Activity) {
            Bundle options = ActivityOptionsCompat.makeScaleUpAnimation(from, 0, 0, from.getWidth(), from.getHeight()).toBundle();
            context.startActivity(intent, options);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // A Uri array extra comes back as Parcelable[], so each element is cast; a missing extra
        // gives an empty pager.
        Parcelable[] parcels = getIntent().getParcelableArrayExtra(EXTRA_URIS);
        final Uri[] uris = new Uri[parcels != null ? parcels.length : 0];
        for (int i = 0; i < uris.length; i++) {
            uris[i] = (Uri) parcels[i];
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        // The pager gets a generated id, since Android saves and restores view state only for
        // views that have an id.
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        // 16 dp in pixels: at a density of 2.0 that is 32 pixels.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        counter.setPadding(padding, padding, padding, padding);
        root.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's object is its ImageView itself, as instantiateItem returns it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The URI string is passed through ImageLoadOptions.resolveUrl before Glide loads
                // it into the page.
                Glide.with(image).load(ImageLoadOptions.resolveUrl(uris[position].toString())).into(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages the pager drops are removed from the container; instantiateItem makes a
                // new view when they come back.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(counter, position, uris.length);
            }
        });
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // Jumps to the starting page without a scroll animation.
        pager.setCurrentItem(index, false);
        // The counter is set here for the starting page as well as in the page listener.
        showCounter(counter, index, uris.length);
    }

    private static void showCounter(TextView counter, int position, int total) {
        // With one picture the counter is hidden; otherwise position 0 of 3 reads "1/3".
        // Locale.ROOT keeps the digits plain ASCII whatever the device's language.
        counter.setVisibility(total > 1 ? View.VISIBLE : View.GONE);
        counter.setText(String.format(Locale.ROOT, "%d/%d", position + 1, total));
    }
}
