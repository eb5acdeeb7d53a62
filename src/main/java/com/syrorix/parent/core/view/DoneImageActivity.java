/*
 * Full-screen image viewer that pages through an array of image paths passed in the intent and can
 * save the image on screen. newInstance packs the paths and the start index into extras. onCreate
 * builds one ImageFragment per path, shows an "n/total" counter when there is more than one image,
 * and wires the save button. Saving downloads the current page's image through Glide on an io
 * thread, copies it into the app's external "photo" directory, inserts it into the media store and
 * reports the outcome in a snackbar.
 */
package com.syrorix.parent.core.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.syrorix.parent.R;
import com.syrorix.parent.core.util.AppUtil;
import com.syrorix.photo.adapter.ViewPagerAdapter;
import com.syrorix.photo.fragment.ImageFragment;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.Glide;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * 图片浏览界面
 */
public class DoneImageActivity extends AppCompatActivity {

    public ImageView saveImage = null;
    public ViewPager viewPager = null;
    public String[] paths = null;
    public int position = 0;
    /**
     * App-specific external directory for saved copies; onCreate sets and creates it before any
     * save can run.
     */
    public File IMAGE_SAVE_DIR = null;

    /**
     * Starts nothing when context is null or no path is given; position is the page shown first.
     */
    public static void newInstance(Context context, int position, String... path) {
        if (context != null && path != null && path.length != 0) {
            Intent i = new Intent(context, DoneImageActivity.class);
            i.putExtra("paths", path);
            i.putExtra("position", position);
            context.startActivity(i);
        }
    }

    /**
     * Glide's get() blocks, which is why the chain subscribes on the io scheduler; results are
     * delivered on the main thread for the snackbar.
     */
    private void download(String imagePath) {
        // Integer.MIN_VALUE for both sizes is Glide's original-size value, so the file is fetched
        // without resizing.
        Observable.fromCallable(() -> Glide.with(DoneImageActivity.this)
                .download(imagePath)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .get())
                .map(s -> {
                    // The copy gets a random UUID name plus the extension from the last dot of the
                    // path, e.g. ".../a.jpg" becomes "<uuid>.jpg". A path with no dot makes
                    // substring throw, which ends in the failure message.
                    File save = new File(IMAGE_SAVE_DIR, UUID.randomUUID() + imagePath.substring(imagePath.lastIndexOf(".")));
                    AppUtil.saveToFile(new FileInputStream(s), save, false);
                    // Inserts the file Glide downloaded, not the copy, into the media store under
                    // that file's own name.
                    MediaStore.Images.Media.insertImage(getContentResolver(), s.getAbsolutePath(), s.getName(), null);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }

                    // Any exception from the download, the copy or the insert arrives here.
                    @Override
                    public void onError(Throwable e) {
                        SnackBarUtils.successShort(saveImage, "图片保存失败");
                    }

                    // Success is reported on completion, after the single true value, which onNext
                    // ignores.
                    @Override
                    public void onComplete() {
                        SnackBarUtils.successShort(saveImage, "图片已保存");
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_activity_show_image);
        IMAGE_SAVE_DIR = getExternalFilesDir("photo");
        if (!IMAGE_SAVE_DIR.exists()) {
            IMAGE_SAVE_DIR.mkdirs();
        }
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Hides the status and navigation bars; sticky immersive mode lets a swipe show them
        // briefly before they hide again.
        int option = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(option);

        Intent intent = getIntent();
        if (null != intent) {
            paths = intent.getStringArrayExtra("paths");
            position = intent.getIntExtra("position", 0);
        }
        TextView tvIndex = findViewById(R.id.index);
        viewPager = findViewById(R.id.viewpager);
        saveImage = findViewById(R.id.saveImage);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (String path : paths) {
            adapter.addFragment(ImageFragment.newInstance(path));
        }
        // Keeps two pages on each side alive, so nearby images do not reload while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        int imageSize = paths.length;
        // A single image gets no counter. Otherwise the label shows the 1-based page, e.g.
        // position 0 of 3 gives "1/3", and onPageSelected updates it.
        if (imageSize == 1) {
            tvIndex.setVisibility(View.GONE);
        } else {
            tvIndex.setText(String.format(Locale.CHINA, "%d/%d", new Object[]{position + 1, imageSize}));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    tvIndex.setText(String.format(Locale.CHINA, "%d/%d", new Object[]{position + 1, imageSize}));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        saveImage.setOnClickListener(v -> {
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Saves the page currently displayed, not the start position.
            download(paths[viewPager.getCurrentItem()]);
        });
    }
}
