/*
 * Checks the recipe screens opened from the dashboard: the week calendar, today's dishes grouped
 * by meal type, and a dish's detail with its like. The setup seeds meal types, dishes and servings
 * on the stub server for today and for one other day of the current week, and openRecipes signs in
 * and taps the recipe tile. The tests then read RecipeActivity's meals, dishes and calendar
 * painter directly, along with DishDetailActivity's views, waiting on each asynchronous load with
 * idleUntil.
 */
package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static cn.com.syrorix.edu.parent.testing.Screens.click;
import static cn.com.syrorix.edu.parent.testing.Screens.find;
import static cn.com.syrorix.edu.parent.testing.Screens.open;
import static cn.com.syrorix.edu.parent.testing.Screens.tapTile;

import android.view.View;

import com.necer.painter.CalendarPainter;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import cn.com.syrorix.edu.parent.testing.ServerTest;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.account.LoginActivity;
import com.syrorix.parent.view.activity.recipe.DishDetailActivity;
import com.syrorix.parent.view.activity.recipe.RecipeActivity;
import com.syrorix.util.DoubleClickUtils;
import stubserver.RecipeRoutes;
import unnamed.App;
import unnamed.StudentProfileSpec;

/** J45: the week's recipes from the dashboard tile, a dish's detail and its like. */
public class RecipeTest extends ServerTest {
    /**
     * Kept so the like test can read, on the server side, which users liked the dish.
     */
    private RecipeRoutes.Dish porridge;

    @Before
    public void seedRecipes() {
        // The double-tap guard's last tap is per process: a new test is a new process.
        ReflectionHelpers.setStaticField(DoubleClickUtils.class, "lastClickTime", 0L);
        server.bindStudent(guardian, server.addStudent(schoolClass, "李小明", "男", "RC2024"), "父亲");
        // Meal types take a start hour and minute and an order; the third one is served no dish.
        RecipeRoutes.MealType breakfast = RecipeRoutes.addMealType(server, school, "早餐", 7, 30, 1);
        RecipeRoutes.MealType lunch = RecipeRoutes.addMealType(server, school, "午餐", 11, 30, 2);
        RecipeRoutes.addMealType(server, school, "晚点", 16, 0, 3);
        porridge = RecipeRoutes.addDish(server, school, "小米粥", "主食", "", "小米", 50, "g");
        RecipeRoutes.Dish egg = RecipeRoutes.addDish(server, school, "蒸鸡蛋", "荤菜", "嫩滑", "鸡蛋", 1, "个");
        RecipeRoutes.Dish greens = RecipeRoutes.addDish(server, school, "清炒菠菜", "素菜", "", "菠菜", 100, "g");
        Date today = new Date();
        // Today has two breakfast dishes and one lunch dish, giving three dishes under two meals.
        RecipeRoutes.serve(server, today, breakfast, porridge);
        RecipeRoutes.serve(server, today, breakfast, egg);
        RecipeRoutes.serve(server, today, lunch, greens);
        // Serves on another day only to put a calendar mark there; it must stay off today's lists.
        RecipeRoutes.serve(server, otherDayOfThisWeek(), lunch, egg);
    }

    @Test
    public void weekShowsItsDaysAndTheDaysDishesByMealType() {
        RecipeActivity recipes = openRecipes();
        // dishes holds today's three dishes, so waiting on its size marks the load.
        idleUntil(() -> recipes.dishes.size() == 3);

        // The third meal type has no dish today and does not appear.
        assertEquals(2, recipes.meals.size());
        assertEquals("早餐", recipes.meals.get(0).getName());
        assertEquals("午餐", recipes.meals.get(1).getName());
        // Dishes follow meal order, with breakfast's first and lunch's last.
        assertEquals("小米粥", recipes.dishes.get(0).getDish().getName());
        assertEquals("清炒菠菜", recipes.dishes.get(2).getDish().getName());
        View list = recipes.findViewById(com.syrorix.parent.R.id.dishRv);
        // Ingredient amounts show as decimals: the egg's amount 1 appears as 1.0 followed by its
        // unit.
        idleUntil(() -> find(list, "蒸鸡蛋") != null && find(list, "鸡蛋 1.0个") != null);
        CalendarPainter painter = recipes.calendar.getCalendarPainter();
        // The painter marks days that have dishes; today's mark is awaited, and the other days are
        // then checked at once.
        idleUntil(() -> painter.hasPoint(LocalDate.now()));
        assertTrue(painter.hasPoint(LocalDate.fromDateFields(otherDayOfThisWeek())));
        // The third day has no serving, so it gets no mark.
        assertFalse(painter.hasPoint(LocalDate.fromDateFields(thirdDayOfThisWeek())));
    }

    @Test
    public void dishOpensItsDetailWhereLikeRaisesAndUnlikeLowersTheCount() {
        RecipeActivity recipes = openRecipes();
        View list = recipes.findViewById(com.syrorix.parent.R.id.dishRv);
        idleUntil(() -> find(list, "小米粥") != null);

        click(find(list, "小米粥"));
        DishDetailActivity detail = open(recipes, DishDetailActivity.class);
        assertEquals("小米粥", detail.nameText.getText().toString());
        // A new dish starts with no likes.
        assertEquals("0", detail.likeCountText.getText().toString());

        // Liking updates the shown count after the server call and records the guardian in
        // likedBy.
        click(detail.likeView);
        idleUntil(() -> "1".equals(detail.likeCountText.getText().toString()));
        assertEquals(1, porridge.likedBy.size());

        // A second tap on the same view removes the like.
        click(detail.likeView);
        idleUntil(() -> "0".equals(detail.likeCountText.getText().toString()));
        assertTrue(porridge.likedBy.isEmpty());
    }

    // ---------------------------------------------------------------- the way there

    /** Another day of the week (Sunday first, as the calendar shows it) than today. */
    private static Date otherDayOfThisWeek() {
        return dayOfThisWeek(1);
    }

    private static Date thirdDayOfThisWeek() {
        return dayOfThisWeek(2);
    }

    /**
     * today runs from 0 for Sunday to 6 for Saturday, and the shift lands on day (today+offset)%7
     * of the same Sunday-first week. On Saturday with offset 1 this gives (6+1)%7 − 6 = −6, the
     * Sunday before; on Tuesday (2) with offset 2 it gives +2, Thursday. Offsets 1 and 2 never
     * land on today.
     */
    private static Date dayOfThisWeek(int offset) {
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_WEEK) - 1;
        c.add(Calendar.DAY_OF_MONTH, (today + offset) % 7 - today);
        return c.getTime();
    }

    /** Signs in, waits for the dashboard with the pupil, taps the recipe tile and opens the recipes. */
    private RecipeActivity openRecipes() {
        LoginActivity login = signIn(guardian.username, "pass-123");
        idleUntil(() -> MainParentActivity.class.getName().equals(nextActivity(login)));
        MainParentActivity main = open(login, MainParentActivity.class);
        idleUntil(() -> App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue() != null);
        // The tile is found by both its icon and its label.
        tapTile(main, R.drawable.ic_menu_recipe, main.getString(R.string.menu_label_recipe));
        RecipeActivity recipes = open(main, RecipeActivity.class);
        // Advances the main looper by one second so work posted with a delay up to then runs
        // before the tests read the screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return recipes;
    }
}
