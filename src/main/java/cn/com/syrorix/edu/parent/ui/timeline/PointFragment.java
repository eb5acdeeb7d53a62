/*
 * Shows a map image from a file with an animated marker at a point given as percentages, and keeps
 * the marker over that point while the user zooms and pans; the user can also rotate the map by 90
 * degrees. onCreateContentView decodes the file and waits for the first layout before calling
 * fitImage, which scales the bitmap size to the view and places the marker. The touch listener
 * recomputes the marker's bias inside the visible part of the image, and applyBias turns that bias
 * into ConstraintLayout bias on the marker container. The rotate menu item swaps in a rotated
 * bitmap and calls flip, which exchanges marker views, view dimensions and axes; every placement
 * step reads the flipped flag.
 */
package cn.com.syrorix.edu.parent.ui.timeline;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.BaseFragment;

import com.syrorix.commontools.ui.TouchImageView;
import unnamed.ToastUtil;

public class PointFragment extends BaseFragment {

    /**
     * Two pairs of marker views, one pair per orientation; activeFrontImage and activeBackImage
     * point at the pair in use, and flip makes only that pair visible.
     */
    public ImageView frontImage;
    public ImageView backImage;
    public ImageView activeFrontImage;
    public ImageView activeBackImage;

    public ImageView flippedFrontImage;
    public ImageView flippedBackImage;

    public Animation normalAnimation;
    public Animation flippedAnimation;

    public Handler handler = new Handler();
    public String mapFilePath;
    /**
     * Bitmap size fitted into the view, in pixels at zoom 1; it starts as the decoded size and is
     * replaced by fitImage and flip.
     */
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Marker point as fractions of the image, x from the left and y from the top, set once from
     * the arguments.
     */
    public float initialX;
    public float initialY;
    /**
     * Marker position as fractions of the currently visible part of the image, recomputed on each
     * zoom or pan.
     */
    public float biasX;
    public float biasY;
    public Bitmap bitmap;
    public boolean flipped;
    public View container;
    public int imageWidth;
    public int imageHeight;
    public TouchImageView imageView;

    /**
     * x and y are percentages passed as strings; y is counted from the bottom, and
     * onCreateContentView converts it to count from the top.
     */
    public static Bundle newArguments(@NonNull String mapFilePath, @NonNull String x, @NonNull String y) {
        Bundle arguments = new Bundle();
        arguments.putString("extra_map_file_path", mapFilePath);
        arguments.putString("extra_point_x", x);
        arguments.putString("extra_point_y", y);
        return arguments;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Returns a new bitmap turned by the matrix with filtering; a 90-degree turn swaps its
        // width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public final void fitImage() {
        imageWidth = imageView.getWidth();
        imageHeight = imageView.getHeight();
        int normalImageWidth = activeFrontImage.getWidth();
        int normalImageHeight = activeFrontImage.getHeight();
        int flippedImageWidth = activeBackImage.getWidth();
        int flippedImageHeight = activeBackImage.getHeight();
        // Fits the bitmap's aspect ratio into the view by comparing cross products: a 2000×1000
        // bitmap in a 1000×1000 view is relatively wider, so its height becomes 1000×1000/2000 =
        // 500 and its width 1000; otherwise the height fills the view and the width scales.
        if (bitmapWidth * imageHeight > imageWidth * bitmapHeight) {
            bitmapHeight = imageWidth * bitmapHeight / bitmapWidth;
            bitmapWidth = imageWidth;
        } else {
            bitmapWidth = imageHeight * bitmapWidth / bitmapHeight;
            bitmapHeight = imageHeight;
        }
        imageView.setOnTouchImageViewListener(zoomListener);
        biasX = initialX;
        biasY = initialY;
        // When flipped, y is measured from the other side, so the starting bias mirrors to 1 − y.
        if (flipped) {
            biasY = 1 - biasY;
        }
        applyBias();
    }

    public final void flip() {
        // Drops the pending first jump animation so it cannot start on a marker that is about to
        // be hidden.
        handler.removeCallbacksAndMessages(null);
        flipped = !flipped;
        activeFrontImage.clearAnimation();
        activeFrontImage.setVisibility(View.GONE);
        activeBackImage.setVisibility(View.GONE);
        if (flipped) {
            activeFrontImage = flippedFrontImage;
            activeBackImage = flippedBackImage;
        } else {
            activeFrontImage = frontImage;
            activeBackImage = backImage;
        }
        activeFrontImage.setVisibility(View.VISIBLE);
        activeBackImage.setVisibility(View.VISIBLE);
        activeFrontImage.startAnimation(flipped ? flippedAnimation : normalAnimation);

        // The rotated image is laid out as if the view's width and height were exchanged, so the
        // stored sizes swap and the bitmap is fitted again against them.
        int tmp = imageWidth;
        imageWidth = imageHeight;
        imageHeight = tmp;
        if (bitmapWidth * imageHeight > imageWidth * bitmapHeight) {
            bitmapHeight = imageWidth * bitmapHeight / bitmapWidth;
            bitmapWidth = imageWidth;
        } else {
            bitmapWidth = imageHeight * bitmapWidth / bitmapHeight;
            bitmapHeight = imageHeight;
        }
        // Recomputes the bias for the new axes through the same path a zoom gesture takes.
        zoomListener.onMove();
    }

    public final void applyBias() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        float zoom = imageView.getCurrentZoom();
        float bitmapWidth = this.bitmapWidth * zoom;
        float bitmapHeight = this.bitmapHeight * zoom;
        // Margin on each side when the zoomed bitmap is smaller than the view along that axis.
        float offsetX = (imageWidth - bitmapWidth) / 2;
        float offsetY = (imageHeight - bitmapHeight) / 2;

        float x = biasX;
        float y = biasY;
        // With a margin, the bias is shifted into view coordinates: view width 1000, bitmap width
        // 500 and biasX 0.4 give offset 250 and x = (250 + 200) / 1000 = 0.45.
        if (offsetX > 0) {
            x = (offsetX + biasX * bitmapWidth) / imageWidth;
        }
        if (offsetY > 0) {
            y = (offsetY + biasY * bitmapHeight) / imageHeight;
        }

        // Clamps to the 0–1 range of ConstraintLayout bias, which pins the marker to an edge when
        // its point is panned out of view.
        if (x < 0) {
            x = 0;
        } else if (x > 1) {
            x = 1;
        }

        if (y < 0) {
            y = 0;
        } else if (y > 1) {
            y = 1;
        }

        // In the rotated layout the axes are exchanged, so x drives the vertical bias and y the
        // horizontal one.
        if (flipped) {
            layoutParams.horizontalBias = y;
            layoutParams.verticalBias = x;
        } else {
            layoutParams.horizontalBias = x;
            layoutParams.verticalBias = y;
        }
        container.setLayoutParams(layoutParams);
        if (zoom > 1) {
        }
    }

    /**
     * Runs on each zoom or pan; the bias is the point's place inside the visible rectangle, (point
     * − start) / span, so left 0.2, right 0.6 and initialX 0.3 give biasX 0.1 / 0.4 = 0.25.
     */
    public TouchImageView.OnTouchImageViewListener zoomListener = () -> {
        RectF rectF = imageView.getZoomedRect();

        if (flipped) {
            // With the image turned 90 degrees, the image's x runs along the view's vertical, and
            // its mirrored y runs along the horizontal.
            biasX = (initialX - rectF.top) / (rectF.bottom - rectF.top);
            biasY = (1 - initialY - rectF.left) / (rectF.right - rectF.left);
        } else {
            biasX = (initialX - rectF.left) / (rectF.right - rectF.left);
            biasY = (initialY - rectF.top) / (rectF.bottom - rectF.top);
        }
        applyBias();
    };

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View root = inflater.inflate(R.layout.fragment_timeline_point, container, false);

        imageView = root.findViewById(R.id.image_view);
        this.container = root.findViewById(R.id.container);
        frontImage = root.findViewById(R.id.image1);
        backImage = root.findViewById(R.id.image2);

        flippedFrontImage = root.findViewById(R.id.image3);
        flippedBackImage = root.findViewById(R.id.image4);

        activeFrontImage = frontImage;
        activeBackImage = backImage;
        flipped = false;

        normalAnimation = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.marker_jump);
        flippedAnimation = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.marker_jump_rotated);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mapFilePath = arguments.getString("extra_map_file_path");
            String pointX = arguments.getString("extra_point_x");
            String pointY = arguments.getString("extra_point_y");
            if (pointX != null) {
                // Converts percent to a fraction, so "25" gives 0.25; a string that is not a
                // number throws NumberFormatException.
                initialX = Float.valueOf(pointX) / 100;
            }
            if (pointY != null) {
                // Converted to a fraction measured from the top: "40" gives 1 − 0.4 = 0.6.
                initialY = 1 - Float.valueOf(pointY) / 100;
            }
        }

        bitmap = BitmapFactory.decodeFile(mapFilePath);
        // A file that is no image shows the map failure and closes the screen.
        if (bitmap == null) {
            ToastUtil.show(getActivity(), getString(R.string.time_line_map_load_fail));
            requireActivity().finish();
            return root;
        }
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        // The view has no size until it is laid out, so fitting waits for the first pre-draw; the
        // listener removes itself so it runs once, and returns false to skip that frame so the
        // next one draws with the marker placed.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                fitImage();
                return false;
            }
        });

        imageView.setImageBitmap(bitmap);

        // The jump animation starts half a second after creation; flip cancels it if it is still
        // pending.
        handler.postDelayed(() -> frontImage.startAnimation(normalAnimation), 500);
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_point, menu);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bitmap != null) {
            // Frees the bitmap's pixel memory when the view is destroyed.
            bitmap.recycle();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.rotate) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            // Picks the bitmap for the state after the toggle in flip: if currently flipped, the
            // upright image returns; otherwise the decoded image is turned 90 degrees.
            if (flipped) {
                bitmap = BitmapFactory.decodeFile(mapFilePath);
            } else {
                bitmap = rotateBitmap(BitmapFactory.decodeFile(mapFilePath), 90);
            }
            imageView.setImageBitmap(bitmap);

            flip();
            applyBias();
        }
        return super.onOptionsItemSelected(item);
    }
}
