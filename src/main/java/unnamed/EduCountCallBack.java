package unnamed;

/**
 * Handed by the host app to ParentService.setEduCountCallBack, so the parent module can report
 * its counts (badges) back to the host.
 */
public interface EduCountCallBack {
}
