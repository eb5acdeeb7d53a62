/*
 * Holds single shared entry points into separately built modules: a fixed parent-module navigator,
 * an IM router, and two user services that stay null until the host app assigns them.
 */
package unnamed;

import com.syrorix.parent.core.ParentServiceImpl;

/**
 * Reaches the screens of the modules that are built apart from the app: navigator opens the
 * parent module (class circle, recipes, takers, votes); user is what the host app tells and does
 * for the module about the signed-in user (the app sets it at each sign-in), and voteService sends
 * a new vote's notice.
 */
public class AppRouter {
    public static final AppRouter instance = new AppRouter();

    public final ParentService navigator = new ParentServiceImpl();

    /**
     * This is null until the app assigns it at sign-in, so callers must allow for null before the
     * first sign-in.
     */
    public UserProfileService user;

    public UserProfileService voteService;

    /** The IM module's router (IMAppRouter): its selector picks classes for a result. */
    public final Object router = new IMAppRouter();
}
