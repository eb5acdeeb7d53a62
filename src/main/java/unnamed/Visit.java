/*
 * Holds a visitor log as the server's text fields and derives dates, a State and localized labels
 * from them. getState maps the one-letter status, splitting an approved visit by its gate times.
 * getStateDesc and getTypeDesc turn state and type into strings from the app's resources through
 * App.INSTANCE, so they need the app to be set up. Each date getter parses its text again on every
 * call.
 */
package unnamed;

import android.app.Application;

import com.syrorix.edu.im.R;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One visitor log (edu-server/visitors/logs): who visits whom at the school, when, and how far
 * the request has got. It travels in Bundles as "extra_data", so it is Serializable.
 */
public class Visit implements Serializable {
    /**
     * parse uses this pattern for every time field; text that does not begin in this layout parses
     * to null rather than throwing.
     */
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public String id;
    /**
     * A Type name.
     */
    public String type;
    /**
     * P pending, Y approved, N rejected, C cancelled.
     */
    public String status;
    public String name;
    public String idCard;
    public String phone;
    public String photo;
    public String plateNumber;
    public String remark;
    public String intervieweeName;
    public String teacherPhoneNumber;
    public String organizationName;
    /**
     * Times as TIME_FORMAT text.
     */
    public String startTime;
    public String endTime;
    public String createTime;
    /**
     * When the visitor passed the gate in and out, as TIME_FORMAT text; null until then.
     */
    public String realStartTime;
    public String realEndTime;

    /**
     * How the visit came about: the guardian applied, a teacher invited, or the gate registered
     * a walk-in.
     */
    public enum Type {
        apply, invite, temp
    }

    /**
     * An approved visit is "visiting" once the visitor has come in at the gate and "finish" once
     * they have left.
     */
    public enum State {
        pending, approve, visiting, finish, reject, cancel
    }

    /**
     * Each of these three getters returns null when its text is null or does not parse, so callers
     * must check before using the Date.
     */
    public Date getStartDate() {
        return parse(startTime);
    }

    public Date getEndDate() {
        return parse(endTime);
    }

    public Date getCreateDate() {
        return parse(createTime);
    }

    /**
     * The state from the status and, once approved, from the gate times. Null for an unknown
     * status.
     */
    public State getState() {
        // Comparisons are exact and case-sensitive, so a lower-case letter or a null status falls
        // through to null.
        if ("P".equals(status)) {
            return State.pending;
        } else if ("N".equals(status)) {
            return State.reject;
        } else if ("C".equals(status)) {
            return State.cancel;
        } else if ("Y".equals(status)) {
            // The exit time is checked before the entry time, so a visit with both set reads
            // finish, and so does one with only an exit time.
            if (realEndTime != null) {
                return State.finish;
            }
            if (realStartTime != null) {
                return State.visiting;
            }
            return State.approve;
        }
        return null;
    }

    public String getStateDesc() {
        Application app = App.INSTANCE.getApplication();
        State state = getState();
        // An unknown or null status gets the generic unknown label here instead of reaching the
        // switch, where switching on a null enum would throw.
        if (state == null) {
            return app.getString(R.string.status_unknown);
        }
        switch (state) {
            case pending:
                return app.getString(R.string.visit_state_pending);
            case approve:
                return app.getString(R.string.visit_state_agree);
            case visiting:
                return app.getString(R.string.visit_state_visiting);
            case finish:
                return app.getString(R.string.visit_state_finish);
            case reject:
                return app.getString(R.string.visit_state_reject);
            // The default covers cancel, the only State not named above.
            default:
                return app.getString(R.string.status_canceled);
        }
    }

    public String getTypeDesc() {
        Application app = App.INSTANCE.getApplication();
        // type is matched against the enum constant names exactly, e.g. "apply" but not "Apply";
        // anything else, null included, gets the unknown label.
        if (Type.apply.name().equals(type)) {
            return app.getString(R.string.visit_type_apply);
        } else if (Type.invite.name().equals(type)) {
            return app.getString(R.string.visit_type_invite);
        } else if (Type.temp.name().equals(type)) {
            return app.getString(R.string.visit_type_temp);
        }
        return app.getString(R.string.visit_type_unknown);
    }

    /**
     * Shared by the three date getters; null text gives null without any parsing.
     */
    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        try {
            // A new format is made on every call, so no SimpleDateFormat instance is shared
            // between threads; parsing uses the default locale.
            return new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
