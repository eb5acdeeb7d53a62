/*
 * Static data-binding adapters that map layout attributes onto Android views. They cover circular
 * progress, spinner lists with two-way selection, RecyclerView data, layout, scrolling and paging,
 * refresh indicators, phone-number formatting, compound drawables and layout params. bindList owns
 * a RecyclerView's adapter: the first call creates it, and later calls push the new items and turn
 * the ListChange event into a range notification. setCoverView delegates to
 * bindHideShowByScrollView. That method and setPhoneNumberSplitting both keep per-view state under
 * the same tag key, R.id.tag_obj.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrorix.commontools.ui.CircleProgressView;
import com.syrorix.databindingtools.BaseBindAdapter;
import com.syrorix.databindingtools.CustomDividerItemDecoration;
import com.syrorix.databindingtools.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * {@link BindingAdapter} 的绑定定义
 */
public class BindingAdapters {
    // 列表加载更多listener
    public interface LoadMoreListener {
        /**
         * Read each time scrolling goes idle in setLoadMoreListener; with a threshold of 20 and
         * only 15 items loaded, onLoadMore is not called however far the user scrolls.
         */
        int getThreshold();// 条目总数达到该值后才触发加载更多

        /**
         * May be called again on every idle scroll state while the last item stays visible,
         * because the scroll listener keeps no flag for a load already in progress.
         */
        void onLoadMore();// 加载更多listener
    }

    /**
     * Both attributes must be present for this adapter to apply, since requireAll defaults to
     * true; anim chooses animateProgress over an immediate setProgress.
     */
    @BindingAdapter({"cpvProgress", "cpvProgressAnim"})
    public static void setCircleProgressAnimated(CircleProgressView v, int progress, boolean anim) {
        if (anim) {
            v.animateProgress(progress);
        } else {
            v.setProgress(progress);
        }
    }

    /**
     * <pre>
     * 百分比环形view的进度同步到percentView中
     * 比如: 90%  （取整后的值 + %号，比如(int)90.5% 结果为90%）
     * </pre>
     */
    @BindingAdapter("cpvChangingView")
    public static void setCircleProgressText(CircleProgressView v, TextView percentView) {
        // Replaces percentView's text on every progress change; the cast truncates toward zero, so
        // 99.99 still shows "99%" and the text reads "100%" only once value reaches 100.
        v.setOnChangeListener((value, angle) -> {
            int progress = (int) value;
            percentView.setText(progress + "%");
        });
    }

    /**
     * requireAll = false lets either attribute alone select this adapter, with the missing one
     * passed as null; selectedValueAttrChanged is the event the binding uses to pair this with
     * getSelectedValue for two-way binding.
     */
    @BindingAdapter(value = {"selectedValue", "selectedValueAttrChanged"}, requireAll = false)
    public static void bindSelectedValue(Spinner spinner,
                                         Object p,
                                         final InverseBindingListener inverseBindingListener) {

        // Reinstalled on every binding pass, replacing any earlier listener; each selection change
        // notifies the binding, which then reads the new value back through getSelectedValue.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (inverseBindingListener != null) {
                    inverseBindingListener.onChange();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A null bound value leaves the current selection untouched.
        if (p == null) {
            return;
        }
        // The spinner must already have an adapter, for example from setSpinnerAdapter, because
        // getCount() is called on it directly; items are matched with equals(), and with no match
        // the selection stays as it is.
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object o = adapter.getItem(i);
            if (p.equals(o)) {
                // The selection change reaches the item-selected listener installed above, which
                // writes the value back through the inverse listener.
                spinner.setSelection(i, true);
                return;
            }
        }
    }

    /**
     * Inverse side of selectedValue: returns the selected item object itself, or null when nothing
     * is selected.
     */
    @InverseBindingAdapter(attribute = "selectedValue")
    public static Object getSelectedValue(Spinner view) {
        return view.getSelectedItem();
    }

    // 首次绑定时创建 BaseBindAdapter，之后更新数据并按变更事件刷新
    @BindingAdapter("bindList")
    public static void bindList(RecyclerView recyclerView, ListChange listChange) {
        // With no ListChange there is nothing to bind, and an adapter set earlier keeps its
        // current data.
        if (listChange == null) {
            return;
        }
        List items = listChange.items;
        RecyclerView.Adapter adapter;
        // layoutId, variableId and extras are read only here, so a later ListChange with a
        // different layout does not change an adapter that already exists.
        if (recyclerView.getAdapter() == null) {
            adapter = new BaseBindAdapter(recyclerView.getContext(), listChange.layoutId, listChange.variableId, items, listChange.extras);
            ((BaseBindAdapter) adapter).setItemClickListener(listChange.itemClickListener);
            ((BaseBindAdapter) adapter).setItemHandler(listChange.itemHandler);
            recyclerView.setAdapter(adapter);
        } else {
            adapter = recyclerView.getAdapter();
            // Adapters of any other type are left alone, with no data update and no notification;
            // items are replaced before notifying so the adapter's counts already match the new
            // list when RecyclerView queries them.
            if (adapter instanceof BaseBindAdapter) {
                ((BaseBindAdapter) adapter).setItemClickListener(listChange.itemClickListener);
                ((BaseBindAdapter) adapter).setItemHandler(listChange.itemHandler);
                ((BaseBindAdapter) adapter).setItems(items);
                // The event, when present, describes what changed since the last binding so only
                // that range is redrawn; without one the whole list is refreshed.
                ListChange.ListChangeEvent event = listChange.event;
                if (event != null) {
                    int startPosition = event.startPosition;
                    int toPosition = event.toPosition;
                    int count = event.count;
                    switch (event.type) {
                        case REMOVE:
                            // Example: REMOVE with startPosition 2 and count 3 reports positions
                            // 2, 3 and 4 as removed, while a count of 1 uses the single-item call.
                            if (count == 1) {
                                adapter.notifyItemRemoved(startPosition);
                            } else {
                                adapter.notifyItemRangeRemoved(startPosition, count);
                            }
                            break;
                        case INSERT:
                            if (count == 1) {
                                adapter.notifyItemInserted(startPosition);
                            } else {
                                adapter.notifyItemRangeInserted(startPosition, count);
                            }
                            break;
                        case CHANGE:
                            if (count == 1) {
                                adapter.notifyItemChanged(startPosition);
                            } else {
                                adapter.notifyItemRangeChanged(startPosition, count);
                            }
                            break;
                        // MOVE ignores count and moves exactly one item from startPosition to
                        // toPosition.
                        case MOVE:
                            adapter.notifyItemMoved(startPosition, toPosition);
                            break;

                    }
                } else {
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }

    /**
     * Both attributes are required; each call wraps the list in a new ArrayAdapter using the
     * library's simple text item and dropdown layouts, and that adapter replaces whatever the
     * spinner had.
     */
    @BindingAdapter({"adapter", "selectedValue"})
    public static void setSpinnerAdapter(Spinner spinner, List<?> adapter, Object currentSelected) {
        // A null list leaves the spinner's current adapter and selection as they are.
        if (adapter != null) {
            ArrayAdapter<?> adapter2 = new ArrayAdapter<>(spinner.getContext(), R.layout.list_item_simple_text, adapter);
            adapter2.setDropDownViewResource(R.layout.list_item_simple_text_dropdown);
            spinner.setAdapter(adapter2);
            if (currentSelected == null) {
                return;
            }
            // Matches with equals() as bindSelectedValue does; with no match the spinner keeps
            // whatever selection the new adapter gave it.
            for (int i = 0; i < adapter.size(); i++) {
                Object o = adapter.get(i);
                if (currentSelected.equals(o)) {
                    spinner.setSelection(i);
                    return;
                }
            }
        }
    }

    // 设置加载提示动画颜色
    @BindingAdapter("schemeColors")
    public static void setSchemeColors(SwipeRefreshLayout swipeRefreshLayout, Context context) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorGrayDark);
    }

    // RecyclerView 滚动时隐藏/显示关联的 view
    @BindingAdapter("coverView")
    public static void setCoverView(RecyclerView recyclerView, View v) {
        // A null cover view adds no scroll listener.
        if (v != null) {
            bindHideShowByScrollView(v, recyclerView);
        }
    }

    // 位于可见区内时把该项滚到顶部，否则先跳转过去，在下一次滚动回调中再对齐
    @BindingAdapter("scrollToPosition")
    public static void setScrollToPosition(RecyclerView recyclerView, int position) {
        // Negative positions are ignored, so a bound value of -1 means no scroll request.
        if (position >= 0) {
            // A smooth scroll is requested first; the three cases below then adjust using the
            // visible range as it is laid out now.
            recyclerView.smoothScrollToPosition(position);
            // The cast requires a LinearLayoutManager or a subclass; a null manager skips the
            // adjustment.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (manager != null) {
                int firstVisible = manager.findFirstVisibleItemPosition();
                int lastVisible = manager.findLastVisibleItemPosition();
                // The item is at or above the first visible row, so jump straight to it.
                if (position <= firstVisible) {
                    recyclerView.scrollToPosition(position);
                } else if (position <= lastVisible) {
                    // The item is visible and its child index is position - firstVisible; for
                    // example, position 7 with rows 5 to 10 visible uses child 2 and scrolls by
                    // its top so it lands at the top edge.
                    recyclerView.scrollBy(0, recyclerView.getChildAt(position - firstVisible).getTop());
                } else {
                    // The item is below the visible range: jump so that it gets laid out, then
                    // align it on the first scroll callback, when its child view exists.
                    recyclerView.scrollToPosition(position);
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                            super.onScrolled(rv, dx, dy);
                            // The child index is recomputed from the new first visible position;
                            // the bounds check skips alignment if the item is still not a child.
                            int index = position - manager.findFirstVisibleItemPosition();
                            if (index >= 0 && index < rv.getChildCount()) {
                                rv.scrollBy(0, rv.getChildAt(index).getTop());
                            }
                            // One-shot listener: it removes itself after the first callback
                            // whether or not alignment happened.
                            rv.removeOnScrollListener(this);
                        }
                    });
                }
            }
        }
    }

    /**
     * 设置 RecyclerView 的 LayoutManager 和分割线，未指定时使用纵向 LinearLayoutManager
     */
    @BindingAdapter({"bindLayoutManager", "decoration"})
    public static void setLayoutManagerAndDecoration(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration decoration) {
        Context context = recyclerView.getContext();
        if (layoutManager == null) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            layoutManager = manager;
        }
        // Acts only while the RecyclerView has no manager yet, so later binding passes with new
        // values change nothing.
        if (recyclerView.getLayoutManager() == null) {
            int decorationCount = recyclerView.getItemDecorationCount();
            if (decorationCount > 0) {
                // 从后往前删除，避免下标越界
                for (int i = decorationCount - 1; i >= 0; i--) {
                    recyclerView.removeItemDecorationAt(i);
                }
            }
            if (decoration != null) {
                // A divider's orientation is matched to the linear manager's orientation; with
                // other manager types the decoration keeps its own orientation.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    if (decoration instanceof DividerItemDecoration) {
                        ((DividerItemDecoration) decoration).setOrientation(linearLayoutManager.getOrientation());
                    } else if (decoration instanceof CustomDividerItemDecoration) {
                        ((CustomDividerItemDecoration) decoration).setOrientation(linearLayoutManager.getOrientation());
                    }
                }
                // The decoration is added before the manager is set.
                recyclerView.addItemDecoration(decoration);
            }
            // An exception here, such as one for a manager already attached to another
            // RecyclerView, is only logged, and the view stays without a manager.
            try {
                recyclerView.setLayoutManager(layoutManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置TextView上面的DrawableTop，res 不大于 0 时清除
     */
    @BindingAdapter("android:drawableTop")
    public static void setDrawableTop(TextView view, int res) {
        // A res of 0, the usual unset value, clears the top drawable.
        if (res > 0) {
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), res);
            // Bounds must be set because setCompoundDrawables uses each drawable's bounds as
            // given.
            fitDrawableBounds(drawable);
            // The left, right and bottom slots (indexes 0, 2 and 3) are kept from the current
            // drawables.
            Drawable[] drawables = view.getCompoundDrawables();
            view.setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
        } else {
            Drawable[] drawables = view.getCompoundDrawables();
            view.setCompoundDrawables(drawables[0], null, drawables[2], drawables[3]);
        }
    }

    /**
     * 设置EditText 显示 error 默认使用方法 {@link android.widget.EditText#setError(CharSequence)}
     */
    @BindingAdapter("editError")
    public static void setEditError(EditText editText, String error) {
        // A null error clears the error indicator.
        editText.setError(error);
    }

    // 手机号按 3-4-4 位加空格分隔显示
    @BindingAdapter("splitPhoneNumber")
    public static void setPhoneNumberSplitting(TextView textView, boolean split) {
        if (split) {
            // The watcher is stored under tag_obj, so repeated true bindings install it only once
            // and a false binding can find it to remove it.
            if (textView.getTag(R.id.tag_obj) == null) {
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        // count > 0 limits reformatting to insertions, so deletions leave the text
                        // as edited; for example, typing the 11 digits 12345678901 ends as "123
                        // 4567 8901".
                        if (count > 0 && sequence.length() >= 3) {
                            // Spaces added earlier are stripped, so formatting always starts again
                            // from the bare digits.
                            String digits = PhoneNumberUtils.stripSeparators(sequence.toString());
                            // The watcher detaches itself before setText so its own change does
                            // not re-enter it, and it is reattached at the end.
                            textView.removeTextChangedListener(this);
                            int length = digits.length();
                            // This case is reached when the text had 3 or more characters but
                            // separators made up some of them.
                            if (length < 3) {
                                textView.setText(digits);
                            } else {
                                StringBuilder builder = new StringBuilder(digits.substring(0, 3));
                                builder.append(' ');
                                // Example: 5 digits give "123 45", 7 digits give "123 4567 " with
                                // a trailing space, and 3 digits give "123 ".
                                if (length < 7) {
                                    builder.append(digits.substring(3));
                                } else {
                                    builder.append(digits.substring(3, 7));
                                    builder.append(' ');
                                    if (length > 7) {
                                        builder.append(digits.substring(7));
                                    }
                                }
                                textView.setText(builder.toString());
                            }
                            // The cursor is moved to the end because setText resets it.
                            if (textView instanceof EditText) {
                                ((EditText) textView).setSelection(textView.length());
                            }
                            textView.addTextChangedListener(this);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {}

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
                };
                textView.addTextChangedListener(watcher);
                textView.setTag(R.id.tag_obj, watcher);
                // Setting the existing text again runs the new watcher once, so text that was
                // already filled in gets formatted.
                CharSequence text = textView.getText();
                if (!TextUtils.isEmpty(text)) {
                    textView.setText(text);
                }
            }
        } else {
            // Only a TextWatcher stored by this adapter is removed; other values under the tag are
            // left in place.
            Object tag = textView.getTag(R.id.tag_obj);
            if (tag instanceof TextWatcher) {
                textView.removeTextChangedListener((TextWatcher) tag);
                textView.setTag(R.id.tag_obj, null);
            }
        }
    }

    // 随滚动方向隐藏/显示 target；tag 状态：1 已显示，-2 隐藏中，-1 已隐藏，2 显示中
    @BindingAdapter("hideShowByScrollView")
    public static void bindHideShowByScrollView(final View target, View scrollView) {
        // Other scroll view types get no hide/show behavior.
        if (scrollView instanceof RecyclerView) {
            // Each call resets the state to shown.
            target.setTag(R.id.tag_obj, Integer.valueOf(1));
            ((RecyclerView) scrollView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The unboxing relies on the tag still holding an Integer set by this adapter.
                    int state = (Integer) target.getTag(R.id.tag_obj);
                    // Scrolling down starts a hide only from the fully shown state, so scroll
                    // events during the animation do not restart it.
                    if (dy > 0 && state == 1) {
                        target.setTag(R.id.tag_obj, Integer.valueOf(-2));
                        int height = target.getHeight();
                        // Slides down by height plus bottom margin; for example, 56 px tall with a
                        // 16 px margin moves 72 px, so a bottom-anchored view moves fully out.
                        int distance = target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                                ? height + ((ViewGroup.MarginLayoutParams) target.getLayoutParams()).bottomMargin : height;
                        target.animate().setListener(new SimpleAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                target.setTag(R.id.tag_obj, Integer.valueOf(-1));
                            }
                        }).translationY(distance).start();
                    } else if (dy < 0 && (state == -1 || state == -2)) {
                        // Scrolling up shows the view from the hidden state or interrupts a hide
                        // in progress (-2); the slide back to translation 0 ends in state 1.
                        target.setTag(R.id.tag_obj, Integer.valueOf(2));
                        target.animate().setListener(new SimpleAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                target.setTag(R.id.tag_obj, Integer.valueOf(1));
                            }
                        }).translationY(0.0F).start();
                    }
                }
            });
        }
    }

    /**
     * 按 drawable 的固有尺寸设置 bounds
     */
    public static void fitDrawableBounds(Drawable mDrawable) {
        // A null drawable, such as the result for a missing resource, is ignored.
        if (mDrawable != null) {
            mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        }
    }

    @BindingAdapter("android:layout_marginBottom")
    public static void setLayoutMarginBottom(View v, int marginBottom) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Only RecyclerView and LinearLayout params are handled; under other parent types the
        // bottom margin is not applied.
        if (layoutParams instanceof RecyclerView.LayoutParams) {
            ((RecyclerView.LayoutParams) layoutParams).bottomMargin = marginBottom;
            // setLayoutParams makes the view lay out again with the edited params.
            v.setLayoutParams(layoutParams);
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).bottomMargin = marginBottom;
            v.setLayoutParams(layoutParams);
        }
    }

    @BindingAdapter("android:layout_marginTop")
    public static void setLayoutMarginTop(View v, int marginTop) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Accepts any MarginLayoutParams subclass, unlike the bottom-margin adapter.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = marginTop;
            v.setLayoutParams(layoutParams);
        }
    }

    @BindingAdapter("layout_width")
    public static void setLayoutWidth(View v, int width) {
        // The view must already have layout params; width takes pixels or MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2).
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = width;
        v.setLayoutParams(layoutParams);
    }

    @BindingAdapter("layout_height")
    public static void setLayoutHeight(View v, int height) {
        // Same contract as setLayoutWidth, applied to height.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.height = height;
        v.setLayoutParams(layoutParams);
    }

    @BindingAdapter("loadMore")
    public static void setLoadMoreListener(RecyclerView recyclerView, final LoadMoreListener listener) {
        // Each call adds a new listener alongside any earlier ones.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Checked only when scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // GridLayoutManager extends LinearLayoutManager and qualifies; other managers
                    // end the check.
                    if (layoutManager instanceof LinearLayoutManager) {
                        linearLayoutManager = (LinearLayoutManager) layoutManager;
                    } else return;
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int triggerPosition = listener.getThreshold();
                    // Example: threshold 20, 20 items and last visible position 19 give 20 >= 20
                    // and 20 <= 20, so it loads; a list of 10 items never triggers it.
                    if (totalItemCount >= triggerPosition && totalItemCount <= lastItemPosition + 1) {
                        listener.onLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Uses the same codes as the SwipeRefreshLayout version: 1 starts refreshing, -1 finishes, and
     * any other value does nothing.
     */
    @BindingAdapter("cancelRefresh")
    public static void setSmartRefreshing(SmartRefreshLayout refreshLayout, int refreshing) {
        if (refreshing == 1) {
            refreshLayout.autoRefresh();
        } else if (refreshing == -1) {
            refreshLayout.finishRefresh();
        }
    }

    // 0 保持现状，1 开始加载提示动画，-1 取消加载提示动画
    @BindingAdapter("cancelRefresh")
    public static void setSwipeRefreshing(SwipeRefreshLayout swipeRefreshLayout, int refreshing) {
        if (refreshing == 1) {
            swipeRefreshLayout.setRefreshing(true);
        } else if (refreshing == -1) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    // 点击虚拟键盘完成按钮时触发事件
    @BindingAdapter("onOkInSoftKeyboard")
    public static void setOnOkInSoftKeyboard(final TextView textView, final OnOkInSoftKeyboardListener listener) {
        // A null listener clears any editor action listener on the view.
        TextView.OnEditorActionListener onEditorActionListener = null;
        if (listener != null) {
            onEditorActionListener = (v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    listener.onOk(textView);
                }
                // Returning false leaves the action unconsumed, so the framework's default
                // handling for it still runs.
                return false;
            };
        }
        textView.setOnEditorActionListener(onEditorActionListener);
    }

    @BindingAdapter("onRefreshListener")
    public static void setOnRefreshListener(SwipeRefreshLayout swipe, SwipeRefreshLayout.OnRefreshListener listener) {
        swipe.setOnRefreshListener(listener);
    }

    /**
     * Lets the SwipeRefreshLayout listener type drive a SmartRefreshLayout by adapting its
     * callback; the layout argument of the SmartRefreshLayout callback is dropped.
     */
    @BindingAdapter("onRefreshListener")
    public static void setOnSmartRefreshListener(SmartRefreshLayout smart, SwipeRefreshLayout.OnRefreshListener listener) {
        if (listener == null) {
            // The cast names the listener type for the null argument.
            smart.setOnRefreshListener((OnRefreshListener) null);
        } else {
            smart.setOnRefreshListener(refreshLayout -> listener.onRefresh());
        }
    }

    // 修改 classicsHeader 底色
    @BindingAdapter("srlPrimaryColor")
    public static void setSrlPrimaryColor(ClassicsHeader header, Drawable drawable) {
        // Only a ColorDrawable exposes a single color; any other drawable, including null, falls
        // back to the white color resource.
        if (drawable instanceof ColorDrawable) {
            int color = ((ColorDrawable) drawable).getColor();
            header.setPrimaryColor(color);
        } else {
            header.setPrimaryColorId(R.color.colorWhite);
        }
    }
}
