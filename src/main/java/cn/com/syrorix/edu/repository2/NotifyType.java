/*
 * Maps push notification code strings to types, and each type records how it is handled. The flags
 * are whether it needs an acknowledgement, whether it notifies offline, which PushMessageSource
 * class handles it and whether it is high priority. fromCode resolves a code string to a type, and
 * the nested converter stores types in ObjectBox as their code strings.
 */
package cn.com.syrorix.edu.repository2;

import io.objectbox.converter.PropertyConverter;

import unnamed.FriendNotifyHandler;
import unnamed.PushMessageSource;

public enum NotifyType {
    TYPE_NONE("none"),
    TYPE_ADD_FRIEND("im:friend:add", false, false, FriendNotifyHandler.class),
    TYPE_RE_ADD_FRIEND("im:friend:readd", false, false, FriendNotifyHandler.class),
    TYPE_APPROVE_FRIEND("im:friend:agree", false, false, FriendNotifyHandler.class),
    TYPE_DEL_FRIEND("im:friend:delete", false, false, FriendNotifyHandler.class),
    TYPE_MULTI_CLIENT_SYNC("multiEndSync"),
    TYPE_NEW_MESSAGE("newMessage"),
    TYPE_APP_UPGRADE("appUpgrade"),
    TYPE_DISCUSS_OUT("deleteMember"),
    /**
     * Shares its code with TYPE_MULTI_CLIENT_SYNC. fromCode returns the first match in declaration
     * order, so multiEndSync resolves to TYPE_MULTI_CLIENT_SYNC.
     */
    TYPE_HANDLE_FRIEND("multiEndSync"),
    TYPE_QUESTIONNAIRES("questionnaires"),
    TYPE_VOTE("voteCount"),
    TYPE_LEAVE_APPROVE("oa:leave:approve", true, true),
    TYPE_LEAVE_REMIND("oa:leave:remind", true, true),
    /**
     * The only type here passed true for highPriority.
     */
    TYPE_CLASS_MOMENTS("moment", false, false, PushMessageSource.class, true),
    TYPE_HOMEWORK("homework"),
    TYPE_SCHOOL_NOTICE("viewNotice", true, true),
    TYPE_CLASS_NOTICE("classNotice"),
    TYPE_TAKER("approveTaker", true, true),
    TYPE_STUDENT_LEAVE_CREATE("submitStudentLeave", true, true),
    TYPE_STUDENT_LEAVE_RECEIPT("approveStudentLeave", true, true),
    TYPE_STUDENT_HOMEWORK_CREATE("submitHomework"),
    TYPE_PATROL("patrol:all"),
    TYPE_PATROL_ORDER("patrol:order", true, true),
    TYPE_PATROL_TASK("patrol:task", true, true),
    TYPE_VISIT_UPDATE("visitUpdate", true, true),
    TYPE_SIGN("oa:sign:in", true, true),
    TYPE_UN_SIGN("unSign", true, true);
    public final String code;
    public final Class<? extends PushMessageSource> handlerClass;
    public final boolean highPriority;

    public static NotifyType fromCode(String code) {
        // Null or unknown codes resolve to TYPE_NONE, and matching is exact and case-sensitive
        // through String.equals.
        NotifyType result = TYPE_NONE;
        if (code == null) {
            return result;
        }
        for (NotifyType item : values()) {
            if (code.equals(item.code)) {
                result = item;
                break;
            }
        }
        return result;
    }

    public final boolean ackRequired;
    public final boolean offlineNotify;

    /**
     * A code alone gives a null handler class and leaves all flags false.
     */
    NotifyType(String code) {
        this(code, false, false, null);
    }

    /**
     * Two flags without a class set the handler to PushMessageSource; highPriority stays false
     * unless the five-argument form passes true.
     */
    NotifyType(String code, boolean ackRequired, boolean offlineNotify) {
        this(code, ackRequired, offlineNotify, PushMessageSource.class);
    }

    NotifyType(String code, boolean ackRequired, boolean offlineNotify,
               Class<? extends PushMessageSource> handlerClass) {
        this(code, ackRequired, offlineNotify, handlerClass, false);
    }

    NotifyType(String code, boolean ackRequired, boolean offlineNotify,
               Class<? extends PushMessageSource> handlerClass, boolean highPriority) {
        this.code = code;
        this.offlineNotify = offlineNotify;
        this.ackRequired = ackRequired;
        this.handlerClass = handlerClass;
        this.highPriority = highPriority;
    }

    public static class NotifyTypeConverter implements PropertyConverter<NotifyType, String> {

        @Override
        public String convertToDatabaseValue(NotifyType entityProperty) {
            // Null is stored as null and reads back as TYPE_NONE; an unknown stored code also
            // reads back as TYPE_NONE.
            return entityProperty != null ? entityProperty.code : null;
        }

        @Override
        public NotifyType convertToEntityProperty(String databaseValue) {
            return fromCode(databaseValue);
        }
    }
}
