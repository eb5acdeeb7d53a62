/*
 * Shows a school's recipes for the logged-in student's chosen day, using a calendar, a list of
 * meal types and a list of dishes grouped by meal type. A calendar date change stores the date in
 * selectedDate, reloads the calendar's marked days through markDates and calls loadMeals.
 * loadMeals fetches meal types and recipes together and fills both lists. The two lists are linked
 * through the shared fields selectedMealTypeId and autoSelect: tapping a meal scrolls the dish
 * list to that meal's dishes, and scrolling the dish list by hand moves the meal highlight. A bus
 * event with this activity's TAG and the action "ACTION_REFRESH" also triggers loadMeals.
 */
package com.syrorix.parent.view.activity.recipe;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.parent.R;
import com.syrorix.parent.core.activity.AppBaseActivity;
import com.syrorix.parent.core.api.ParentApiService;
import com.syrorix.parent.core.model.RxBusPostInfo;
import com.syrorix.parent.core.model.recipe.MealTypeInfo;
import com.syrorix.parent.core.model.recipe.RecipeInfo;
import com.syrorix.parent.core.util.AppUtil;
import com.syrorix.parent.core.view.PmsCalendar;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.LocalDate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import com.bumptech.glide.Glide;
import io.reactivex.disposables.Disposable;
import unnamed.Param;
import unnamed.AppRouter;
import io.reactivex.Observable;
import com.necer.painter.InnerPainter;
import io.reactivex.Observer;
import com.bumptech.glide.request.RequestOptions;

public class RecipeActivity extends AppBaseActivity {

    /**
     * Shows the year and month of the selected date in the "%d年%d月" pattern, set from initData and
     * from the calendar change listener.
     */
    public TextView monthText;
    public PmsCalendar calendar;
    public RecyclerView mealRecycler;
    public RecyclerView dishRecycler;


    /**
     * Sticky header above the dish list holding the meal type name of the first visible dish,
     * updated on every scroll.
     */
    public TextView mealNameText;

    /**
     * Both adapters are built over the meals and dishes lists, and the click and scroll handlers
     * read those lists by index, so an index in them is treated as an adapter position.
     */
    public CommonRVAdapter<MealTypeInfo> mealAdapter;
    public CommonRVAdapter<RecipeInfo> dishAdapter;

    public ArrayList<MealTypeInfo> meals = new ArrayList<>();
    public ArrayList<RecipeInfo> dishes = new ArrayList<>();

    /**
     * Id of the highlighted meal type. The empty string means none, and each load or failed load
     * resets it to empty before choosing again.
     */
    public String selectedMealTypeId = "";
    /**
     * Starts at today and is replaced by the calendar change listener; loadMeals derives the
     * requested day range from it.
     */
    public LocalDate selectedDate = LocalDate.now();
    /**
     * When true, scrolling the dish list copies the first visible dish's meal type into
     * selectedMealTypeId. A meal tap sets it false so its own scroll cannot overwrite the tapped
     * meal, and any touch on the dish list sets it back to true.
     */
    public boolean autoSelect = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.parent_recipe_activity_recipe);

        toolbar.setTranslationZ(0);


        setTitle("食谱");

        initView();
        initData();

        // The disposable is passed to markDisposable. Any event is ignored unless its tag is this
        // activity's TAG and its action is "ACTION_REFRESH".
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo value) {
                        if (TAG.equals(value.getTag()) && "ACTION_REFRESH".equals(value.getAction())) {
                            loadMeals();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void initData() {
        super.initData();
        showContent();
        monthText.setText(String.format(Locale.CHINA, "%d年%d月", selectedDate.getYear(), selectedDate.getMonthOfYear()));
    }

    @Override
    public void initView() {
        monthText = findViewById(R.id.show_month_view);
        calendar = findViewById(R.id.ncalendar);
        mealRecycler = findViewById(R.id.mealRv);
        dishRecycler = findViewById(R.id.dishRv);
        mealNameText = findViewById(R.id.mealName);

        // A change of calendar state changes which dates are on the visible page, so the recipe
        // marks are requested again for that page.
        calendar.setOnCalendarStateChangedListener(calendarState -> {
            markDates(calendar.getCurrPagerDateList());
        });
        // Order matters here: selectedDate must be stored before loadMeals, which reads it to
        // build the day range.
        calendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate, pointSelectCalendar) -> {
            markDates(calendar.getCurrPagerDateList());
            this.selectedDate = localDate;
            loadMeals();
            monthText.setText(String.format(Locale.CHINA, "%d年%d月", localDate.getYear(), localDate.getMonthOfYear()));
        });


        // Each row shows the name with the optional meal time, and is highlighted only when its id
        // equals selectedMealTypeId.
        mealAdapter = new CommonRVAdapter<MealTypeInfo>(this, meals, R.layout.parent_recipe_fragment_recipe_meal_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, MealTypeInfo item) {
                holder.setText(R.id.name, buildLabel(item.getName(), item.getMealTime()));
                if (selectedMealTypeId.equals(item.getId())) {
                    holder.setBackgroundRes(R.id.root, R.drawable.pms_item_detail_child_selector);
                } else {
                    holder.setBackgroundRes(R.id.root, R.drawable.pms_item_detail_child_selector_gray1);
                }
                holder.setOnClickListener(v -> {
                    // Highlights the tapped row at once, remembers the previous id, then rebinds
                    // the previous row so convert repaints it gray under the new id.
                    holder.setBackgroundRes(R.id.root, R.drawable.pms_item_detail_child_selector);
                    final String curId = selectedMealTypeId;
                    selectedMealTypeId = item.getId();
                    meals.stream().filter(i -> curId.equals(i.getId())).forEach(this::refreshMeal);
                    // Finds the first dish of the tapped meal and snaps it to the top of the dish
                    // list. If no dish matches, nothing scrolls and autoSelect keeps its value.
                    for (int i = 0; i < dishes.size(); i++) {
                        if (selectedMealTypeId.equals(dishes.get(i).getMealTypeId())) {
                            autoSelect = false;
                            dishRecycler.smoothScrollToPosition(i);
                            break;
                        }
                    }
                });
            }

            // Rebinds one row; its position is found by indexOf on the shared meals list.
            private void refreshMeal(MealTypeInfo mealTypeInfo) {
                mealAdapter.notifyItemChanged(meals.indexOf(mealTypeInfo));
            }
        };
        mealRecycler.setAdapter(mealAdapter);
        mealRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Draws a one-pixel #dddddd divider after every row, including the last.
        mealRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .showLastDivider()
                .size(1)
                .color(Color.parseColor("#dddddd"))
                .build());
        mealRecycler.setNestedScrollingEnabled(false);


        dishAdapter = new CommonRVAdapter<RecipeInfo>(this, dishes, R.layout.parent_recipe_fragment_recipe_dish_list_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holder, RecipeInfo item) {
                // 分段显示逻辑
                if (holder.getAdapterPosition() != 0) {
                    // A section header is shown only when the meal type name differs from the
                    // previous dish's. For example, dishes of 早餐, 早餐, 午餐 get headers on the first
                    // and third. The text is cleared when hidden because the view holder may be
                    // reused.
                    if (dishes.get(holder.getAdapterPosition() - 1).getMealTypeName().equals(item.getMealTypeName())) {
                        holder.setVisibility(R.id.mealName, View.GONE);
                        holder.setText(R.id.mealName, "");
                    } else {
                        holder.setVisibility(R.id.mealName, View.VISIBLE);
                        holder.setText(R.id.mealName, item.getMealTypeName());
                    }
                } else {
                    holder.setVisibility(R.id.mealName, View.VISIBLE);
                    holder.setText(R.id.mealName, item.getMealTypeName());
                }

                // Loads the first photo if there is one. With no photos the model is null, and
                // Glide shows the default dish image.
                Glide.with(RecipeActivity.this).load(item.getDish().getPhotos().stream().findFirst().orElse(null)).apply(new RequestOptions()
                        .optionalCenterCrop())
                        .placeholder(R.drawable.parent_dish_def_img)
                        .error(R.drawable.parent_dish_def_img)
                        .into((ImageView) holder.getView(R.id.imageView));
                holder.setText(R.id.name, item.getDish().getName());
                // A remark that is null or empty shows "暂无描述"; any other remark passes through
                // AppUtil.getCharSequenceStr with filter.
                holder.setText(R.id.remark, TextUtils.isEmpty(item.getDish().getRemark()) ? "暂无描述" : AppUtil.getCharSequenceStr(RecipeActivity.this, item.getDish().getRemark(), filter));
                holder.setText(R.id.type, item.getDish().getDishType());
                // Picks the badge background from the dish type text. 主食 and 荤菜 share one image,
                // 素菜 and 水果 share another, and 汤, 点心 and any other value use the third.
                switch (item.getDish().getDishType()) {
                    case "主食":
                        holder.setBackgroundRes(R.id.type, R.drawable.recipe_ic_icon_huncai_zhushi);
                        break;
                    case "荤菜":
                        holder.setBackgroundRes(R.id.type, R.drawable.recipe_ic_icon_huncai_zhushi);
                        break;
                    case "素菜":
                        holder.setBackgroundRes(R.id.type, R.drawable.recipe_ic_icon_sucai_shuiguo);
                        break;
                    case "汤":
                        holder.setBackgroundRes(R.id.type, R.drawable.recipe_ic_icon_tang_dianxin);
                        break;
                    case "点心":
                        holder.setBackgroundRes(R.id.type, R.drawable.recipe_ic_icon_tang_dianxin);
                        break;
                    case "水果":
                        holder.setBackgroundRes(R.id.type, R.drawable.recipe_ic_icon_sucai_shuiguo);
                        break;
                    default:
                        holder.setBackgroundRes(R.id.type, R.drawable.recipe_ic_icon_tang_dianxin);
                        break;
                }

                // Formats each ingredient as name, space, amount with one decimal, then unit,
                // joined by ", ". For example, name 米 with amount 50 and unit g becomes "米 50.0g".
                // An empty list yields an empty string, which shows "暂无用料信息".
                String ingredients = item.getDish().getIngredients().stream()
                        .map(i -> String.format(Locale.CHINA, "%s %.1f%s", i.getIngredientName(), i.getAmount(), i.getUnit()))
                        .collect(Collectors.joining(", "));
                CharSequence ingredientText = TextUtils.isEmpty(ingredients) ? "暂无用料信息" : AppUtil.getCharSequenceStr(RecipeActivity.this, ingredients, filter);
                holder.setText(R.id.ingredient, ingredientText);

                TextView likeCountTv = (TextView) holder.getView(R.id.likeCount);
                // Shows the like count, with a red heart drawn before it when the dish is liked
                // and a plain heart otherwise.
                likeCountTv.setText(String.valueOf(item.getDish().getLikeCount()));
                if (item.getDish().isLiked()) {
                    likeCountTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.recipe_ic_like_red, 0, 0, 0);
                } else {
                    likeCountTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.recipe_ic_like, 0, 0, 0);
                }

                // A double tap is ignored through DoubleClickUtils. A single tap opens
                // DishDetailActivity with the dish under the key "data".
                holder.setOnClickListener(v -> {
                    if (DoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    startActivity(DishDetailActivity.class,
                            new Param<>("data", item.getDish()));
                });
            }
        };
        dishRecycler.setAdapter(dishAdapter);
        // Smooth scrolls snap the target item to the top of the list. The meal tap relies on this:
        // the tapped meal's first dish becomes the first visible item, which onScrolled then reads
        // for the header.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public int getVerticalSnapPreference() {
                        return SNAP_TO_START;
                    }
                };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
        dishRecycler.setLayoutManager(manager);
        // Any touch marks the scroll as user-driven again. Returning false leaves the event to
        // RecyclerView, so normal scrolling still works.
        dishRecycler.setOnTouchListener((v, event) -> {
            autoSelect = true;
            return false;
        });
        dishRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_DRAGGING);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dishes.size() == 0 || meals.size() == 0) {
                    return;
                }
                int first = ((LinearLayoutManager) Objects.requireNonNull(dishRecycler.getLayoutManager()))
                        .findFirstVisibleItemPosition();
                if (first < 0) {
                    return;
                }
                if (autoSelect && !selectedMealTypeId.equals(dishes.get(first).getMealTypeId())) {
                    selectedMealTypeId = dishes.get(first).getMealTypeId();
                    mealAdapter.notifyDataSetChanged();
                }
                mealNameText.setText(dishes.get(first).getMealTypeName());
            }
        });

    }

    /**
     * Requests the whole selected day, from 00:00:00 to 23:59:59, formatted as "yyyy-MM-dd
     * HH:mm:ss" strings.
     */
    public final void loadMeals() {

        final String start = DateFormat.format("yyyy-MM-dd 00:00:00", selectedDate.toDate()).toString();
        final String end = DateFormat.format("yyyy-MM-dd 23:59:59", selectedDate.toDate()).toString();

        // zip waits for both the meal type and recipe responses. It then appends to each meal type
        // every recipe whose mealTypeId matches its id and whose dish is not null. The appending
        // happens inside peek, and collect forces it to run. If either request fails, the combined
        // stream goes to onError.
        Observable.zip(RetrofitClient.getInstance().create(ParentApiService.class)
                        .mealTypes(AppRouter.instance.user.getStudentInfo().schoolId),
                RetrofitClient.getInstance().create(ParentApiService.class)
                        .recipes(AppRouter.instance.user.getStudentInfo().schoolId,
                                start, end),
                (mealTypeInfoResult, recipeInfoResult) -> mealTypeInfoResult.getData().stream()
                        .peek(mt -> recipeInfoResult.getData().stream()
                                .filter(dis -> mt.getId().equals(dis.getMealTypeId()) && dis.getDish() != null)
                                .forEach(mt.getDishes()::add)).collect(Collectors.toList()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MealTypeInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        // The loading indicator shown here is dismissed in onComplete on success
                        // or in onError on failure.
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(List<MealTypeInfo> value) {
                        // Starts from empty lists and no selection, so the previous day's data
                        // never mixes with this one.
                        mealAdapter.clear();
                        dishAdapter.clear();
                        selectedMealTypeId = "";
                        mealNameText.setText("");
                        // Meal types with no dishes are dropped from both lists.
                        List<MealTypeInfo> withDishes = value.stream()
                                .filter(mt -> mt.getDishes().size() > 0)
                                .collect(Collectors.toList());
                        // Dishes are added meal type by meal type, so the dish list stays grouped
                        // in meal type order. The section header check in the dish adapter and the
                        // meal tap scroll both depend on this grouping.
                        IntStream.range(0, withDishes.size()).forEach(i -> {
                                    MealTypeInfo mt = withDishes.get(i);
                                    // selectedMealTypeId was just cleared, so only the first kept
                                    // meal type becomes selected and fills the header.
                                    if (TextUtils.isEmpty(selectedMealTypeId) && i == 0) {
                                        selectedMealTypeId = mt.getId();
                                        mealNameText.setText(mt.getName());
                                    }
                                    mt.getDishes().stream().forEach(dishAdapter::add);
                                    mealAdapter.add(mt);
                                });
                        // Returns the dish list to its top for the new day; the scroll is skipped
                        // when there are no dishes.
                        if (dishAdapter.getItemCount() > 0) {
                            dishRecycler.smoothScrollToPosition(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        mealAdapter.clear();
                        dishAdapter.clear();
                        selectedMealTypeId = "";
                        mealNameText.setText("");
                        showError(ExceptionHandler.handle(e));
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }
                });


    }

    /**
     * Builds the meal label as the name, plus a new line and the time as HH:mm when time is not
     * null. Everything after the name is shrunk to 0.8 size and grayed. For example, "Lunch" at
     * 11:30 gives "Lunch\n11:30", with spans covering indexes 5 to 11. With no time the span range
     * is empty.
     */
    public final CharSequence buildLabel(String mealName, Date time) {
        SpannableStringBuilder spannableStringBuilder = null;
        if (time == null) {
            spannableStringBuilder = new SpannableStringBuilder(String.format(Locale.CHINA, "%s", mealName));
        } else {
            spannableStringBuilder = new SpannableStringBuilder(String.format(Locale.CHINA, "%s\n%s", mealName, DateFormat.format("HH:mm", time)));
        }
        spannableStringBuilder.setSpan(new RelativeSizeSpan(0.8f), mealName.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), mealName.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Formats each visible calendar date and sends the first and last as the range for
     * recipePoints. The list must not be empty, because get(0) would throw.
     */
    public final void markDates(List<LocalDate> dates) {
        // 获取显示日期对应的时间字符串
        final List<String> stringStream = dates.stream()
                .map(date -> DateFormat.format("yyyy-MM-dd HH:mm:ss", date.toDate()).toString())
                .collect(Collectors.toList());

        RetrofitClient.getInstance().create(ParentApiService.class)
                .recipePoints(
                        AppRouter.instance.user.getStudentInfo().schoolId,
                        stringStream.get(0),
                        stringStream.get(stringStream.size() - 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<Date>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    // Converts each returned date to a "yyyy-MM-dd" string and hands the list to
                    // the calendar painter, which must be an InnerPainter, as the days to mark.
                    @Override
                    public void onNext(Result<ArrayList<Date>> value) {
                        ((InnerPainter) calendar.getCalendarPainter()).setPointList(value.getData().stream()
                                .map(date -> DateFormat.format("yyyy-MM-dd", date).toString())
                                .collect(Collectors.toList()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
