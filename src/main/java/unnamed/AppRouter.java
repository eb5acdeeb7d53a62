package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Reaches the screens of the modules that are built apart from the app: navigator opens the
 * parent module (class circle, recipes, takers, votes); user is what the host app tells and does
 * for the module about the signed-in user, and voteService sends a new vote's notice.
 */
public class AppRouter {
    public static final AppRouter instance = new AppRouter();

    public final ParentService navigator = createParentService();

    public final UserProfileService user = createUserProfileService();

    public final UserProfileService voteService = user;

    /** The IM module's router (IMAppRouter): its selector picks classes for a result. */
    public final Object router = new IMAppRouter();

    /**
     * The host app's cn.com.syrorix.edu.repository.UserProfileServiceImpl of the current session:
     * each call goes to the one App keeps for the signed-in user, so a new session gets a new one.
     */
    public static UserProfileService createUserProfileService() {
        return (UserProfileService) Proxy.newProxyInstance(UserProfileService.class.getClassLoader(), new Class<?>[]{UserProfileService.class}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "UserProfileService(session)";
            }
            try {
                Class<?> impl = Class.forName("cn.com.syrorix.edu.repository.UserProfileServiceImpl");
                return method.invoke(App.INSTANCE.getRepository(impl), args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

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
