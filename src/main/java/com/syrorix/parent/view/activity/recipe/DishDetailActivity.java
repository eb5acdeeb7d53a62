/*
 * Shows one dish passed in as a serializable "data" extra: its name, type badge, description,
 * ingredient list, a horizontally paged photo gallery with a row of index dots, and a like toggle
 * with its count. initView builds the views and both adapters, and initData then fills them, so
 * the two calls must stay in that order. The photo adapter and the dot list indexStates stay in
 * step: each photo added gets one dot, and scrolling the gallery rewrites the dots so only the
 * fully visible photo is marked. Toggling the like calls the add or delete like endpoint, then
 * updates the stored dish and broadcasts a refresh over RxBus.
 */
package com.syrorix.parent.view.activity.recipe;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.parent.R;
import com.syrorix.parent.core.activity.AppBaseActivity;
import com.syrorix.parent.core.api.ParentApiService;
import com.syrorix.parent.core.model.RxBusPostInfo;
import com.syrorix.parent.core.model.recipe.DishInfo;
import com.syrorix.parent.core.util.GlideRoundTransform;
import com.syrorix.parent.core.view.LikeView;
import com.syrorix.parent.core.view.DoneImageActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import java.util.stream.Collectors;
import java.util.stream.IntStream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class DishDetailActivity extends AppBaseActivity<String> {
    /**
     * Dish being shown; initData finishes the screen when no dish was passed in.
     */
    public DishInfo dish;
    public TextView nameText;
    public TextView typeText;
    public TextView remarkText;
    public TextView ingredientText;
    public LikeView likeView;
    public TextView likeCountText;
    public CommonRVAdapter<Boolean> indexAdapter;
    /**
     * Holds one flag per photo, true only for the dot of the photo currently on screen; it backs
     * indexAdapter.
     */
    public List<Boolean> indexStates = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_recipe_activity_dish_detail);
        getSwipeBackLayout().setEdgeSize(100);
        // initView must run first because initData writes into the text views and adapters that it
        // creates.
        initView();
        initData();
    }

    @Override
    public void initData() {
        super.initData();

        dish = (DishInfo) getIntent().getSerializableExtra("data");
        if (dish == null) {
            finish();
            return;
        }
        setTitle("食物信息");

        nameText.setText(dish.getName());
        remarkText.setText(TextUtils.isEmpty(dish.getRemark()) ? "暂无描述" : dish.getRemark());
        typeText.setText(dish.getDishType());
        // Staple and meat share one badge, vegetable and fruit share another, and soup, snack and
        // any other type use the third.
        switch (dish.getDishType()) {
            case "主食":
                typeText.setBackgroundResource(R.drawable.recipe_ic_icon_huncai_zhushi);
                break;
            case "荤菜":
                typeText.setBackgroundResource(R.drawable.recipe_ic_icon_huncai_zhushi);
                break;
            case "素菜":
                typeText.setBackgroundResource(R.drawable.recipe_ic_icon_sucai_shuiguo);
                break;
            case "汤":
                typeText.setBackgroundResource(R.drawable.recipe_ic_icon_tang_dianxin);
                break;
            case "点心":
                typeText.setBackgroundResource(R.drawable.recipe_ic_icon_tang_dianxin);
                break;
            case "水果":
                typeText.setBackgroundResource(R.drawable.recipe_ic_icon_sucai_shuiguo);
                break;
            default:
                typeText.setBackgroundResource(R.drawable.recipe_ic_icon_tang_dianxin);
                break;
        }
        // Each ingredient becomes its name, its amount to one decimal place and its unit, so a 150
        // g rice entry gives "rice 150.0g"; the entries are joined with a full-width comma. An
        // empty list joins to an empty string, which shows the placeholder text instead.
        String ingredient = dish.getIngredients().stream()
                .map(it -> String.format(Locale.CHINA, "%s %.1f%s", it.getIngredientName(), it.getAmount(), it.getUnit()))
                .collect(Collectors.joining("，"));
        ingredientText.setText(TextUtils.isEmpty(ingredient) ? "暂无用料信息" : ingredient);
        // A dish without photos still gets one gallery item and one dot, so the pager is never
        // empty.
        if (dish.getPhotos().isEmpty()) {
            dish.getPhotos().add("");
        }
        IntStream.range(0, dish.getPhotos().size())
                .forEach(index -> addPhotoItem(index, dish.getPhotos().get(index)));
        likeCountText.setText(String.valueOf(dish.getLikeCount()));
        likeView.setChecked(dish.isLiked());
    }

    @Override
    public void initView() {
        WindowManager wm = this.getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        RecyclerView recyclerView1 = findViewById(R.id.recyclerView1);
        nameText = findViewById(R.id.name);
        remarkText = findViewById(R.id.remark);
        typeText = findViewById(R.id.type);
        ingredientText = findViewById(R.id.ingredient);
        likeCountText = findViewById(R.id.likeCount);
        likeView = findViewById(R.id.likeView);
        // Every toggle goes through updateLike, which ignores any change that matches the stored
        // state.
        likeView.setOnCheckedChangeListener((z) -> updateLike(z));
        mAdapter = new CommonRVAdapter<String>(this, data
                , R.layout.parent_recipe_activity_dish_detail_photo_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, String item) {
                ImageView imageView = (ImageView) holder.getView(R.id.imageView);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
                // Each photo is as wide as the screen less 32dp, so with 16dp outer margins on the
                // first and last items and 8dp between neighbours one photo fills the screen. On a
                // 1080px screen at 3x density that is 1080 - 96 = 984px.
                layoutParams.width = size.x - DensityUtils.dp2px(DishDetailActivity.this, 32);
                if (position == 0) {
                    layoutParams.leftMargin = DensityUtils.dp2px(DishDetailActivity.this, 16);
                } else {
                    layoutParams.leftMargin = DensityUtils.dp2px(DishDetailActivity.this, 8);
                }

                if (position == data.size() - 1) {
                    layoutParams.rightMargin = DensityUtils.dp2px(DishDetailActivity.this, 16);
                } else {
                    layoutParams.rightMargin = DensityUtils.dp2px(DishDetailActivity.this, 8);
                }

                imageView.setLayoutParams(layoutParams);
                Glide.with(DishDetailActivity.this)
                        .load(item)
                        .apply(new RequestOptions().optionalCenterCrop()
                                .transform(new GlideRoundTransform(DensityUtils.dp2px(DishDetailActivity.this, 6))))
                        .error(R.drawable.parent_dish_def_img)
                        .into(imageView);
                // Tapping a photo opens the full-screen viewer at that position over all gallery
                // URLs, unless it is a repeat tap.
                holder.setOnClickListener(v -> openPhoto(position, v));
            }

            private void openPhoto(int position, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                DoneImageActivity.newInstance(DishDetailActivity.this, position, data.toArray(new String[0]));
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // Snapping makes each swipe settle on a single photo.
        pagerSnapHelper.attachToRecyclerView(recyclerView);

        indexAdapter = new CommonRVAdapter<Boolean>(this, indexStates
                , R.layout.parent_recipe_activity_dish_detail_index_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, Boolean item) {
                ImageView imageView = (ImageView) holder.getView(R.id.imageView);
                if (item) {
                    imageView.setImageResource(R.drawable.parent_ic_icon_index_selected);
                } else {
                    imageView.setImageResource(R.drawable.parent_ic_icon_index_none_selected);
                }
            }

        };
        recyclerView1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView1.setAdapter(indexAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // While no photo is fully on screen during a swipe, the position is NO_POSITION
                // and the dots keep their last state.
                int currentVisibleItemPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findFirstCompletelyVisibleItemPosition(); // 这个是当前正在展示的条目索引
                if (currentVisibleItemPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The dots are rebuilt from the gallery size with exactly one marked; with three
                // photos at position 1 the list becomes false, true, false.
                indexStates.clear();
                IntStream.range(0, data.size())
                        .forEach(v -> {
                            indexStates.add(v == currentVisibleItemPosition);
                        });
                indexAdapter.notifyDataSetChanged();

            }
        });

        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Gallery height is 80 percent of the screen width, for example 864px on a screen 1080px
        // wide.
        layoutParams.height = (int) (size.x * 0.8f);
        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Adds a photo and its dot together so both lists keep the same length; only the first photo's
     * dot starts selected.
     */
    private void addPhotoItem(int index, String value) {
        mAdapter.add(value);
        if (index == 0) {
            indexAdapter.add(true);
        } else {
            indexAdapter.add(false);
        }
    }

    private void updateLike(boolean liked) {
        // Skipping a toggle that matches the stored state avoids a request when the view is set
        // back to that state, as happens after a failed call.
        if (liked == dish.isLiked()) {
            return;
        }
        if (liked) {
            // Both outcomes go to applyLikeState with the intended state and the callback's
            // boolean flag.
            subSubscribe(RetrofitClient.getInstance().create(ParentApiService.class).addDishLike(dish.getId())
                    , false
                    , false
                    , (v, e) -> onLikeAdded(v, e));
        } else {
            subSubscribe(RetrofitClient.getInstance().create(ParentApiService.class).deleteDishLike(dish.getId())
                    , false
                    , false
                    , (v, e) -> onLikeRemoved(v, e));
        }
    }

    private void onLikeAdded(String v, boolean e) {
        applyLikeState(true, e);
    }

    private void onLikeRemoved(String v, boolean e) {
        applyLikeState(false, e);
    }

    /**
     * When the flag is true, the stored like state is set and the count moves by one, so 5 becomes
     * 6 on a like and 4 on an unlike. When the flag is false, the toggle is put back to the stored
     * state. In both cases the count text is redrawn and an ACTION_REFRESH event tagged with this
     * screen's tag is posted.
     */
    public final void applyLikeState(boolean liked, boolean e) {
        if (e) {
            dish.setLiked(liked);
            if (dish.isLiked()) {
                dish.setLikeCount(dish.getLikeCount() + 1);
            } else {
                dish.setLikeCount(dish.getLikeCount() - 1);
            }
        } else {
            likeView.setChecked(dish.isLiked());
        }
        likeCountText.setText(String.valueOf(dish.getLikeCount()));
        RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_REFRESH"));
    }
}
