/*
 * Keeps the list photos as the one source for a three-column RecyclerView, whose inner
 * PhotoAdapter shows one cell per photo plus an add cell while fewer than MAX_COUNT are held.
 * Adding runs pickPhotos, PhotoPickerActivity, the host forwarding its result to onActivityResult,
 * listener.addPhoto, then the callback addPhoto; deleting runs a tap, confirmDelete,
 * listener.deletePhoto, then the callback deletePhoto. Each callback edits photos and refreshes
 * the whole adapter. The view's context must be an Activity, because pickPhotos casts it to start
 * the picker.
 */
package com.syrorix.photo.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syrorix.photo.activity.NetPhotoInfo;
import com.syrorix.photo.activity.PhotoPickerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of photos that are kept on the server: the last cell adds photos through the photo
 * picker, a tap on a photo offers to remove it. The listener does the uploading and removing and
 * answers through the callbacks; only then does the grid change. The host activity hands its
 * results to onActivityResult.
 */
public class NetPhotoView extends FrameLayout {
    /**
     * The host must pass results with this code through unchanged for onActivityResult to act on
     * them.
     */
    public static final int REQUEST_CODE = 10088;
    public static final int MAX_COUNT = 9;

    /**
     * getPhotos returns this list itself, so a caller's edits reach the grid only when the adapter
     * is next refreshed.
     */
    private final List<NetPhotoInfo> photos = new ArrayList<>();
    private final RecyclerView recyclerView;
    private NetPhotoChangedListener listener;

    public NetPhotoView(Context context) {
        this(context, null);
    }

    public NetPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Nested scrolling is off so the grid moves with an enclosing scroll view instead of
        // scrolling by itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new PhotoAdapter());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPhotoChangedListener(NetPhotoChangedListener listener) {
        this.listener = listener;
    }

    public List<NetPhotoInfo> getPhotos() {
        return photos;
    }

    /** Opens the photo picker for as many photos as there is room for. */
    public void pickPhotos() {
        Intent intent = new Intent(getContext(), PhotoPickerActivity.class);
        // The picker gets the room left, e.g. 4 photos held allows 5 more.
        intent.putExtra(PhotoPickerActivity.EXTRA_MAX_IMAGE_COUNT, MAX_COUNT - photos.size());
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_CODE);
    }

    /** Each picked photo goes to the listener, which adds it through its callback once uploaded. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, cancels and results with no listener are ignored, so the host can
        // forward every result here.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || listener == null) {
            return;
        }
        String[] paths = data.getStringArrayExtra(PhotoPickerActivity.EXTRA_CHECKED_PHOTOS);
        if (paths == null) {
            return;
        }
        // One listener call per path; each upload reports back on its own, so photos join the grid
        // in the order the callbacks arrive.
        for (String path : paths) {
            listener.addPhoto(new NetPhotoInfo().setFilePath(path), this::addPhoto);
        }
    }

    private void addPhoto(NetPhotoInfo info) {
        // The cap is checked again on arrival, since an upload answered after the grid filled
        // would exceed MAX_COUNT; such photos are dropped.
        if (photos.size() < MAX_COUNT) {
            photos.add(info);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void deletePhoto(NetPhotoInfo info) {
        // NetPhotoInfo doesn't override equals, so only the very instance given to the listener is
        // removed; the callback must hand back that object.
        photos.remove(info);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void confirmDelete(NetPhotoInfo info) {
        new AlertDialog.Builder(getContext())
                .setMessage("删除这张图片吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> {
                    if (listener != null) {
                        listener.deletePhoto(info, this::deletePhoto);
                    }
                })
                .show();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Cells are as tall as a third of the grid's width, e.g. 900 px gives 300 px, or 100
            // dp when the grid has no width yet, e.g. 200 px at density 2.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : (int) (100 * getResources().getDisplayMetrics().density);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
            // 4 dp on every side, so neighbouring cells sit 8 dp apart.
            int margin = (int) (4 * getResources().getDisplayMetrics().density);
            params.setMargins(margin, margin, margin, margin);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            // The position just past the last photo is the add cell, which getItemCount provides
            // only below MAX_COUNT.
            if (position == photos.size()) {
                // Clearing Glide first keeps a late load started for a recycled photo cell from
                // drawing over the add cell.
                Glide.with(imageView).clear(imageView);
                imageView.setImageDrawable(null);
                imageView.setBackgroundColor(Color.parseColor("#dddddd"));
                imageView.setContentDescription("添加图片");
                imageView.setOnClickListener(v -> pickPhotos());
            } else {
                NetPhotoInfo info = photos.get(position);
                // Resets the grey background and description that this holder may still carry from
                // showing the add cell.
                imageView.setBackgroundColor(0);
                imageView.setContentDescription(null);
                // The server URL wins once it is set; until then the local file is shown.
                Glide.with(imageView).load(info.getPhotoUrl() != null ? info.getPhotoUrl() : info.getFilePath()).into(imageView);
                imageView.setOnClickListener(v -> confirmDelete(info));
            }
        }

        @Override
        public int getItemCount() {
            // For example, 4 photos give 5 cells and 9 photos give 9 cells with no add cell.
            return photos.size() < MAX_COUNT ? photos.size() + 1 : photos.size();
        }
    }

    /**
     * Implementations call the given callback only on success and on the main thread, since the
     * callbacks refresh the RecyclerView.
     */
    public interface NetPhotoChangedListener {
        /** Uploads the picked photo and, on success, hands it back through callBack. */
        void addPhoto(NetPhotoInfo info, NetPhotoAddCallBack callBack);

        /**
         * Removes the photo on the server, then calls back with the same instance, which
         * deletePhoto removes by identity.
         */
        void deletePhoto(NetPhotoInfo info, NetPhotoDeleteCallBack callBack);
    }

    public interface NetPhotoAddCallBack {
        void addPhoto(NetPhotoInfo info);
    }

    public interface NetPhotoDeleteCallBack {
        void deletePhoto(NetPhotoInfo info);
    }
}
