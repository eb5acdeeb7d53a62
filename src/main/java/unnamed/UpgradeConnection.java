/*
 * The binder is cast to UpgradeService's LocalBinder, so this connection works only when the
 * service is bound inside the same process.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.com.syrorix.edu.parent.ui.common.UpgradeDialogFragment;

import com.syrorix.edu.im.UpgradeService;

/**
 * The upgrade dialog's tie to UpgradeService: once bound, the dialog hears the download
 * progress and the download starts.
 */
public class UpgradeConnection implements ServiceConnection {
    private final UpgradeDialogFragment dialog;
    private UpgradeService service;

    public UpgradeConnection(UpgradeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((UpgradeService.LocalBinder) binder).getService();
        service.setOnProgressListener(dialog);
        // The listener is set before the download starts, so no early progress report is missed.
        service.download();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Detaches the dialog so the service stops calling into it after the connection drops.
        if (service != null) {
            service.setOnProgressListener(null);
            service = null;
        }
    }
}
