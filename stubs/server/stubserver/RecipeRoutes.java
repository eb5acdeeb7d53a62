package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the server stand-in (see StubServer).
 * A school's recipes (oa-server/recipes): its meal types (breakfast, lunch ...), its dishes with
 * their ingredients and likes, and which dish is served at which meal of which day.
 */
public final class RecipeRoutes {
    private RecipeRoutes() {
    }

    public static class MealType {
        public String id;
        public String schoolId;
        public String name;
        /** The time of day the meal is served (only the time counts). */
        public Date mealTime;
        public String xh;
    }

    public static class Ingredient {
        public String ingredientName;
        public double amount;
        public String unit;
    }

    public static class Dish {
        public String id;
        public String schoolId;
        public String name;
        public String dishType;
        public String remark;
        public List<String> photos = new ArrayList<>();
        public List<Ingredient> ingredients = new ArrayList<>();
        /** Who likes the dish (user ids). */
        public transient Set<String> likedBy = new LinkedHashSet<>();
    }

    /** A dish served at a meal of a day. */
    public static class Recipe {
        public String id;
        public Date day;
        public String mealTypeId;
        public String dishId;
    }

    static void register(StubServer server) {
        server.route("GET", "oa-server/recipes/meal-types", RecipeRoutes::mealTypes);
        server.route("GET", "oa-server/recipes/days", RecipeRoutes::days);
        server.route("GET", "oa-server/recipes", RecipeRoutes::recipes);
        server.route("POST", "oa-server/recipes/likes/{dishId}", ex -> like(ex, true));
        server.route("DELETE", "oa-server/recipes/likes/{dishId}", ex -> like(ex, false));
    }

    // ---------------------------------------------------------------- seeding

    /** A meal type of the school, served at hour:minute, in order xh. */
    public static MealType addMealType(StubServer server, Data.School school, String name, int hour, int minute, int xh) {
        MealType type = new MealType();
        type.id = Data.newId();
        type.schoolId = school.id;
        type.name = name;
        Calendar time = Calendar.getInstance();
        time.set(1970, Calendar.JANUARY, 1, hour, minute, 0);
        time.set(Calendar.MILLISECOND, 0);
        type.mealTime = time.getTime();
        type.xh = String.valueOf(xh);
        synchronized (server.data) {
            server.data.mealTypes.add(type);
        }
        return type;
    }

    /** A dish of the school; ingredients are name, amount, unit triples. */
    public static Dish addDish(StubServer server, Data.School school, String name, String dishType, String remark, Object... ingredients) {
        Dish dish = new Dish();
        dish.id = Data.newId();
        dish.schoolId = school.id;
        dish.name = name;
        dish.dishType = dishType;
        dish.remark = remark;
        for (int i = 0; i + 2 < ingredients.length; i += 3) {
            Ingredient ingredient = new Ingredient();
            ingredient.ingredientName = (String) ingredients[i];
            ingredient.amount = ((Number) ingredients[i + 1]).doubleValue();
            ingredient.unit = (String) ingredients[i + 2];
            dish.ingredients.add(ingredient);
        }
        synchronized (server.data) {
            server.data.dishes.add(dish);
        }
        return dish;
    }

    /** Serves the dish at the meal of the day (any time of the day names the day). */
    public static Recipe serve(StubServer server, Date day, MealType mealType, Dish dish) {
        Recipe recipe = new Recipe();
        recipe.id = Data.newId();
        recipe.day = startOfDay(day);
        recipe.mealTypeId = mealType.id;
        recipe.dishId = dish.id;
        synchronized (server.data) {
            server.data.recipes.add(recipe);
        }
        return recipe;
    }

    // ---------------------------------------------------------------- routes

    /** The school's meal types, in their order. */
    static Exchange.Reply mealTypes(Exchange ex) {
        ex.user();
        String schoolId = Exchange.required(ex.query("organizationId"), "organizationId");
        Data data = ex.server.data;
        synchronized (data) {
            List<MealType> list = new ArrayList<>();
            for (MealType t : data.mealTypes) {
                if (t.schoolId.equals(schoolId)) {
                    list.add(t);
                }
            }
            list.sort((a, b) -> Integer.compare(Integer.parseInt(a.xh), Integer.parseInt(b.xh)));
            return ex.page(list, list.size());
        }
    }

    /** The days from startTime to endTime (both days included) that have recipes, as dates at 00:00. */
    static Exchange.Reply days(Exchange ex) {
        ex.user();
        String schoolId = Exchange.required(ex.query("organizationId"), "organizationId");
        Date[] range = range(ex);
        Data data = ex.server.data;
        synchronized (data) {
            Set<Date> days = new java.util.TreeSet<>();
            for (Recipe r : data.recipes) {
                Dish dish = dish(data, r.dishId);
                if (dish != null && dish.schoolId.equals(schoolId) && !r.day.before(range[0]) && !r.day.after(range[1])) {
                    days.add(r.day);
                }
            }
            return ex.page(new ArrayList<>(days), days.size());
        }
    }

    /** The recipes from startTime to endTime, each with its dish as I see it (liked, like count). */
    static Exchange.Reply recipes(Exchange ex) {
        Data.User me = ex.user();
        String schoolId = Exchange.required(ex.query("organizationId"), "organizationId");
        Date[] range = range(ex);
        Data data = ex.server.data;
        synchronized (data) {
            List<Object> list = new ArrayList<>();
            for (Recipe r : data.recipes) {
                Dish dish = dish(data, r.dishId);
                if (dish == null || !dish.schoolId.equals(schoolId) || r.day.before(range[0]) || r.day.after(range[1])) {
                    continue;
                }
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", r.id);
                v.put("day", r.day);
                v.put("mealTypeId", r.mealTypeId);
                MealType type = null;
                for (MealType t : data.mealTypes) {
                    if (t.id.equals(r.mealTypeId)) {
                        type = t;
                    }
                }
                v.put("mealTypeName", type == null ? null : type.name);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", dish.id);
                d.put("schoolId", dish.schoolId);
                d.put("name", dish.name);
                d.put("dishType", dish.dishType);
                d.put("remark", dish.remark);
                d.put("photos", dish.photos);
                d.put("ingredients", dish.ingredients);
                d.put("likeCount", dish.likedBy.size());
                d.put("liked", dish.likedBy.contains(me.id));
                v.put("dish", d);
                list.add(v);
            }
            return ex.page(list, list.size());
        }
    }

    /** Likes (or no longer likes) the dish for me. */
    static Exchange.Reply like(Exchange ex, boolean like) {
        Data.User me = ex.user();
        Data data = ex.server.data;
        synchronized (data) {
            Dish dish = dish(data, ex.pathParam("dishId"));
            if (dish == null) {
                return ex.fail(404, "菜品不存在");
            }
            if (like) {
                dish.likedBy.add(me.id);
            } else {
                dish.likedBy.remove(me.id);
            }
            return ex.ok(null);
        }
    }

    // ---------------------------------------------------------------- helpers

    static Dish dish(Data data, String id) {
        for (Dish d : data.dishes) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    /** startTime and endTime as the days they fall on. */
    static Date[] range(Exchange ex) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date start = format.parse(Exchange.required(ex.query("startTime"), "startTime"));
            Date end = format.parse(Exchange.required(ex.query("endTime"), "endTime"));
            return new Date[]{startOfDay(start), startOfDay(end)};
        } catch (ParseException e) {
            throw new Exchange.HttpError(400, Exchange.error("startTime/endTime 格式不正确"));
        }
    }

    static Date startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
