/*
 * Static data-binding adapters that layouts reach through XML attributes. Every URL-based image
 * adapter funnels into the private load, which resolves the path through
 * ImageLoadOptions.resolveUrl and hands a Glide request to the ImageView, so the overloads differ
 * only in the RequestOptions they build (circle crop, rounded corners, placeholder). The avatar
 * adapters reuse that path with a default placeholder, while the BitmapTarget overload loads
 * outside any view and falls back to drawing the placeholder itself. The page-selection adapter
 * keeps its listener in a view tag, so rebinding replaces it instead of stacking another.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.commontools.ui.CirclePageIndicator;
import com.syrorix.databindingtools.R;
import com.syrorix.edu.im.ui.view.UnderlinePageIndicator;

import java.util.List;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

/**
 * Binding adapters of the chat and feature layouts: images loaded with Glide (server paths
 * resolved by {@link ImageLoadOptions#resolveUrl}), avatars, chips, pagers and small view
 * properties.
 */
public class ChatBindingAdapters {

    // ---- images ----

    @BindingAdapter({"imageUrl", "circle"})
    public static void loadImage(ImageView view, @Nullable String url, boolean circle) {
        // Delegates with placeholder 0, so neither a placeholder nor an error drawable is set.
        loadImage(view, url, circle, 0);
    }

    /** Loads url, circle-cropped when circle is set; placeholderRes (0 for none) shows meanwhile and on failure. */
    @BindingAdapter({"imageUrl", "circle", "placeholder"})
    public static void loadImage(ImageView view, @Nullable String url, boolean circle, int placeholderRes) {
        // Built fresh on every call, so options chosen for one binding never carry over to another
        // view's request.
        RequestOptions options = new RequestOptions();
        if (circle) {
            options.circleCrop();
        }
        if (placeholderRes != 0) {
            // The same resource serves as the error drawable, so a failing URL still ends on the
            // placeholder image.
            options.placeholder(placeholderRes).error(placeholderRes);
        }
        load(view, url, options);
    }

    @BindingAdapter({"imageUrl", "placeholder"})
    public static void loadImage(ImageView view, @Nullable String url, int placeholderRes) {
        // Passing cornerRadius 0 means no transform at all, so the image keeps the view's own
        // scale type.
        loadImage(view, url, placeholderRes, 0);
    }

    /** Loads url center-cropped, with corners rounded by cornerRadius pixels (0 for square). */
    @BindingAdapter({"imageUrl", "placeholder", "cornerRadius"})
    public static void loadImage(ImageView view, @Nullable String url, int placeholderRes, int cornerRadius) {
        RequestOptions options = new RequestOptions();
        if (cornerRadius > 0) {
            // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped
            // image; a 16-pixel radius lands on the visible edges rather than on parts later
            // cropped away.
            options.transform(new CenterCrop(), new RoundedCorners(cornerRadius));
        }
        if (placeholderRes != 0) {
            options.placeholder(placeholderRes).error(placeholderRes);
        }
        load(view, url, options);
    }

    /**
     * Not a binding adapter but a helper for code callers; null options become default options.
     */
    public static void loadImage(ImageView view, @Nullable String url, @Nullable RequestOptions options) {
        load(view, url, options != null ? options : new RequestOptions());
    }

    /** Loads url with corners rounded by cornerRadius pixels. */
    @BindingAdapter({"imageUrl", "cornerRadius"})
    public static void setImage(ImageView view, @Nullable String url, int cornerRadius) {
        loadImage(view, url, 0, cornerRadius);
    }

    /**
     * Glide.with(view) ties the request to the view's lifecycle, and into(view) cancels any
     * earlier request on the same view, so a rebound or recycled view does not end up showing a
     * stale image.
     */
    private static void load(ImageView view, @Nullable String url, RequestOptions options) {
        String address = ImageLoadOptions.resolveUrl(url);
        RequestBuilder<Drawable> request = Glide.with(view).load(address).apply(options);
        request.into(view);
    }

    // ---- avatars ----

    /** A user's avatar from url, with the default avatar meanwhile and when there is none. */
    @BindingAdapter({"avatarUrl", "circle"})
    public static void loadAvatar(ImageView view, @Nullable String url, boolean circle) {
        // Uses avatar_default as both placeholder and error image.
        loadImage(view, url, circle, R.drawable.avatar_default);
    }

    @BindingAdapter({"userProfile", "circle"})
    public static void loadAvatar(ImageView view, @Nullable UserProfile profile, boolean circle) {
        // A null profile loads a null URL, so whatever drawable AvatarPlaceholders.ofUser returns
        // for that profile is what shows.
        loadImage(view, profile != null ? profile.getPhotoUrl() : null, circle, AvatarPlaceholders.ofUser(profile));
    }

    /** A round avatar size pixels wide and high. */
    @BindingAdapter({"avatarUrl", "avatarSize", "placeholder"})
    public static void loadAvatar(ImageView view, @Nullable String url, int size, int placeholderRes) {
        // A size of 0 or less leaves the layout alone; the params are reset only when they differ,
        // so a rebind with the same size causes no new layout pass.
        if (size > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // A view without layout params yet only gets its image loaded, not resized.
            if (params != null && (params.width != size || params.height != size)) {
                params.width = size;
                params.height = size;
                view.setLayoutParams(params);
            }
        }
        // Always circle-cropped; a placeholderRes of 0 falls back to avatar_default.
        loadImage(view, url, true, placeholderRes != 0 ? placeholderRes : R.drawable.avatar_default);
    }

    /**
     * Loads url as a round bitmap for target (e.g. a notification's icon); when url is null or
     * fails, the target gets the placeholder drawn as a bitmap.
     */
    public static void loadAvatar(int placeholderRes, @Nullable String url, BitmapTarget target) {
        // The application context decouples the load from any activity's lifecycle, so it may
        // finish after the screen that asked for it has closed.
        Context context = App.INSTANCE.getApplication();
        String address = ImageLoadOptions.resolveUrl(url);
        // When resolveUrl yields null, no request is made and the placeholder is delivered at
        // once.
        if (address == null) {
            deliverPlaceholder(context, placeholderRes, target);
            return;
        }
        // The bitmap is handed straight to target and not held here, which is why onLoadCleared
        // has nothing to release.
        Glide.with(context).asBitmap().load(address).apply(RequestOptions.circleCropTransform())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        target.onBitmapLoaded(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure target gets the placeholder instead, so it receives either
                        // the loaded bitmap or the placeholder, never both.
                        deliverPlaceholder(context, placeholderRes, target);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private static void deliverPlaceholder(Context context, int placeholderRes, BitmapTarget target) {
        // A placeholderRes of 0 gives no drawable, and then target is never called.
        Drawable drawable = placeholderRes != 0 ? ContextCompat.getDrawable(context, placeholderRes) : null;
        if (drawable == null) {
            return;
        }
        // Drawables without an intrinsic size, such as colour drawables, report -1, so 96 pixels
        // is used; a 48 dp vector at density 2 reports 96 and renders to a 96x96 bitmap.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 96;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 96;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into an empty rectangle.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        target.onBitmapLoaded(bitmap);
    }

    /** Gets a loaded bitmap. */
    public abstract static class BitmapTarget {
        /**
         * Called on the main thread when Glide delivers, or on the caller's thread when
         * deliverPlaceholder runs directly.
         */
        public abstract void onBitmapLoaded(@NonNull Bitmap bitmap);
    }

    // ---- image view properties ----

    @BindingAdapter("imageRes")
    public static void setImageResource(ImageView view, int drawableRes) {
        // Resource id 0 clears the image instead of setting one.
        if (drawableRes != 0) {
            view.setImageResource(drawableRes);
        } else {
            view.setImageDrawable(null);
        }
    }

    @BindingAdapter("imageBitmap")
    public static void setImageBitmap(ImageView view, @Nullable Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    /** size is {width, height} in pixels. */
    @BindingAdapter("imageSize")
    public static void setImageSize(ImageView view, @Nullable int[] size) {
        // A null or short array leaves the size unchanged; the values go straight into the layout
        // params, so MATCH_PARENT (-1) or WRAP_CONTENT (-2) work as well as pixel counts.
        if (size == null || size.length < 2) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && (params.width != size[0] || params.height != size[1])) {
            params.width = size[0];
            params.height = size[1];
            view.setLayoutParams(params);
        }
    }

    /** Shows drawableRes in the grey of unselected items. */
    @BindingAdapter("iconTint")
    public static void setIconTint(ImageView view, int drawableRes) {
        setImageResource(view, drawableRes);
        // The grey tint overrides the drawable's own colours; with drawableRes 0 the view is
        // simply empty but still tinted.
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), R.color.colorGrayDark)));
    }

    /** While loading, the view shows and spins; afterwards it stops and hides. */
    @BindingAdapter("loading")
    public static void setLoading(ImageView view, boolean loading) {
        if (loading) {
            view.setVisibility(View.VISIBLE);
            // An animation already attached keeps running, so repeated true bindings don't restart
            // the spin from zero.
            if (view.getAnimation() == null) {
                // Pivots at half the view's width and height, so the icon turns about its centre;
                // one full turn per 1000 ms, linear and endless.
                RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(1000);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());
                view.startAnimation(rotate);
            }
        } else {
            // Clearing the animation before hiding matters: otherwise it would stay attached, and
            // the next true binding would find it and skip starting a fresh one.
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }
    }

    // ---- plain view and text properties ----

    @BindingAdapter("visible")
    public static void setVisibility(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("backgroundColor")
    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    /** The bubble's fill and border colours (0 leaves either as it is). */
    @BindingAdapter({"bubbleFillColor", "bubbleBorderColor"})
    public static void setBubbleColors(BubbleStyle bubble, int fillColor, int borderColor) {
        // Colour 0 is fully transparent, so it cannot be set through this adapter; it means keep
        // the current colour.
        if (fillColor != 0) {
            bubble.setFillColor(fillColor);
        }
        if (borderColor != 0) {
            bubble.setBorderColor(borderColor);
        }
    }

    @BindingAdapter("movementMethod")
    public static void setMovementMethod(TextView view, @Nullable MovementMethod method) {
        view.setMovementMethod(method);
    }

    @BindingAdapter("linksClickable")
    public static void setLinkClickable(TextView view, boolean clickable) {
        view.setLinksClickable(clickable);
    }

    /** Places the cursor at position, e.g. after the text just set. */
    @BindingAdapter("selection")
    public static void setSelection(EditText view, int position) {
        // position must lie within the current text length, since EditText.setSelection throws
        // IndexOutOfBoundsException otherwise; bind it after the text.
        view.setSelection(position);
    }

    // ---- chips ----

    /**
     * Fills the group with one chip per item, labelled item.toString(). checkedIndex (null for
     * none) is checked; chipLayoutId (0 for a plain Chip) is the chip layout; readOnly chips
     * cannot be checked; maxCount (0 for all) limits the chips; onChipClick gets chip clicks.
     */
    @BindingAdapter(value = {"chipItems", "checkedIndex", "chipLayout", "readOnly", "maxCount", "onChipClick"}, requireAll = false)
    public static void setChips(ChipGroup group, @Nullable List<?> items, @Nullable Integer checkedIndex, int chipLayoutId,
                                boolean readOnly, int maxCount, @Nullable View.OnClickListener onChipClick) {
        // All chips are rebuilt on every binding, dropping old listeners and checked state; a null
        // items list leaves the group empty.
        group.removeAllViews();
        if (items == null) {
            return;
        }
        // Five items with maxCount 3 give chips 0 to 2; a maxCount of 0 or less shows all five.
        int count = maxCount > 0 ? Math.min(maxCount, items.size()) : items.size();
        LayoutInflater inflater = LayoutInflater.from(group.getContext());
        for (int i = 0; i < count; i++) {
            // A chipLayout must have a Chip as its root view, or the cast fails.
            Chip chip = chipLayoutId != 0 ? (Chip) inflater.inflate(chipLayoutId, group, false) : new Chip(group.getContext());
            // A generated id is needed because ChipGroup.check works by view id.
            chip.setId(View.generateViewId());
            // The tag holds the item index, so onChipClick can read which item was clicked from
            // the view's tag.
            chip.setTag(i);
            // String.valueOf turns a null item into the text "null" instead of throwing.
            chip.setText(String.valueOf(items.get(i)));
            chip.setCheckable(!readOnly);
            // A read-only chip stays clickable only when there is a click listener to receive the
            // click.
            chip.setClickable(!readOnly || onChipClick != null);
            if (onChipClick != null) {
                chip.setOnClickListener(onChipClick);
            }
            group.addView(chip);
            // The chip is checked only once it is in the group and only when it is checkable, so a
            // read-only group never shows a checked chip.
            if (checkedIndex != null && checkedIndex == i && !readOnly) {
                group.check(chip.getId());
            }
        }
    }

    @BindingAdapter("onCheckedChanged")
    public static void setOnCheckedChangeListener(ChipGroup group, @Nullable ChipGroup.OnCheckedChangeListener listener) {
        group.setOnCheckedChangeListener(listener);
    }

    // ---- lists and pagers ----

    /**
     * Shows adapter (when given) in the grid, with mode columns when the grid has no layout
     * manager yet; the title shows only while the grid has items.
     */
    @BindingAdapter(value = {"titleView", "mode", "itemAdapter"}, requireAll = false)
    public static void bindGridItems(RecyclerView recyclerView, @Nullable TextView titleView, int mode, @Nullable ListAdapter adapter) {
        // The identity check keeps rebinding with the same adapter from making RecyclerView
        // rebuild its views.
        if (adapter != null && recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        // With mode 0 the layout manager is left as it is, and an existing manager is never
        // replaced, so a later mode change has no effect.
        if (mode > 0 && recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), mode));
        }
        if (titleView != null) {
            // Visibility is read once at bind time; later changes to the adapter's items do not
            // update the title until the next binding.
            RecyclerView.Adapter<?> shown = recyclerView.getAdapter();
            titleView.setVisibility(shown != null && shown.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Keeps selected and the pager's current page the same, both ways. */
    @BindingAdapter("selectedPage")
    public static void bindNewsData(ViewPager pager, @Nullable MutableLiveData<Integer> selected) {
        if (selected == null) {
            return;
        }
        // The previous listener is kept under tag_obj so each rebinding removes it first; without
        // this every binding would add one more listener.
        Object old = pager.getTag(R.id.tag_obj);
        if (old instanceof ViewPager.OnPageChangeListener) {
            pager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) old);
        }
        ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Integer current = selected.getValue();
                // LiveData notifies observers even when the same value is set again, so writing
                // only on a real change keeps a page swipe from echoing back through the binding.
                if (current == null || current != position) {
                    selected.setValue(position);
                }
            }
        };
        pager.addOnPageChangeListener(listener);
        pager.setTag(R.id.tag_obj, listener);
        Integer index = selected.getValue();
        // The stored page is applied only when the adapter has it: with three pages, index 3 is
        // ignored and index 2 is shown.
        if (index != null && pager.getAdapter() != null && index < pager.getAdapter().getCount() && index != pager.getCurrentItem()) {
            pager.setCurrentItem(index);
        }
    }

    /** Shows the views as the pager's pages, with the indicator following them. */
    @BindingAdapter({"pageViews", "indicator"})
    public static void bindNewsImages(ViewPager pager, @Nullable View[] views, @Nullable CirclePageIndicator indicator) {
        // Null views give an empty pager instead of failing.
        View[] pages = views != null ? views : new View[0];
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is its own key, because instantiateItem returns the view itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A page still attached elsewhere is detached first, since a view can have only
                // one parent and addView would throw.
                View page = pages[position];
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only removes the view from the container; pages still holds it, so it can be
                // added again when it comes back into range.
                container.removeView((View) object);
            }
        });
        if (indicator != null) {
            // The indicator is attached after the new adapter is in place, so it follows the new
            // pages.
            indicator.setViewPager(pager);
        }
    }

    @BindingAdapter("indicatorVisibility")
    public static void setIndicatorVisibility(CirclePageIndicator indicator, int visibility) {
        indicator.setVisibility(visibility);
    }

    /** Sets the pager's adapter (once) and ties the underline indicator to the pager. */
    @BindingAdapter({"pagerAdapter", "indicator"})
    public static void setPagerAdapter(ViewPager pager, @Nullable FragmentPagerAdapter adapter, @Nullable UnderlinePageIndicator indicator) {
        // The adapter is set only when it differs, so rebinding the same adapter leaves the pager
        // as it is.
        if (adapter != null && pager.getAdapter() != adapter) {
            pager.setAdapter(adapter);
        }
        if (indicator != null) {
            indicator.setViewPager(pager);
        }
    }
}
