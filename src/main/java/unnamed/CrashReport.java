/*
 * Holds the values of one crash report as private fields filled through setters; only the package
 * name and the platform can be read back through getters. It is Serializable, so a whole report
 * can be written to a stream and read back.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One crash as CrashReporter keeps it in a *.cr file and uploads it (POST common-server/crashes):
 * the app, the device, the user and the stack trace.
 */
public class CrashReport implements Serializable {
    /**
     * A fixed id lets reports written earlier still be read back while the fields stay compatible;
     * changing a field's type breaks that.
     */
    private static final long serialVersionUID = 1L;

    private String pkgName;
    private String versionName;
    private String versionCode;
    private String platform;
    private String deviceModel;
    private String romVersion;
    private String imei;
    /**
     * The SDK level is kept as a BigDecimal rather than an int, so callers must wrap it before
     * passing it to setSdkInt.
     */
    private BigDecimal sdkInt;
    private String userId;
    private String stackTrace;
    private Date crashTime;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setSdkInt(BigDecimal sdkInt) {
        this.sdkInt = sdkInt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public void setCrashTime(Date crashTime) {
        this.crashTime = crashTime;
    }
}
