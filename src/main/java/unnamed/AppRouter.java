package unnamed;

import java.lang.reflect.Proxy;

/**
 * Reaches the screens of the modules that are built apart from the app: navigator opens the
 * parent module (class circle, recipes, takers, votes).
 */
public class AppRouter {
    public static final AppRouter instance = new AppRouter();

    public final ParentService navigator = createParentService();

    /**
     * The parent module's own implementation when it is part of the build. Without it every launch
     * is only logged, since its screens do not exist.
     */
    public static ParentService createParentService() {
        try {
            return (ParentService) Class.forName("com.syrorix.parent.core.ParentServiceImpl").getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return (ParentService) Proxy.newProxyInstance(ParentService.class.getClassLoader(), new Class<?>[]{ParentService.class}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return "ParentService(absent)";
                    }
                }
                LogUtil.info("The parent module is not built in: " + method.getName() + " does nothing.");
                return null;
            });
        }
    }
}
