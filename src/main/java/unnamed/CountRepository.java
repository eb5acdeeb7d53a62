/*
 * Keeps the badge count of each NotifyType from two sources: a server count held in serverCounts
 * under the instance lock, and unread PushMessage rows queried from ObjectBox on each call.
 * Screens read counts through getCount or hasCount, while clearCount, update and decrement lower
 * them, and changes go out through dispatchNotify. addPending marks types to fetch again, and
 * refreshCounts drains that set, making a network call only for class notices of the selected
 * student.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.PushMessage;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The unread counts behind the badges, per NotifyType: the unread push messages of the type that
 * are stored in ObjectBox and, for class notices, the unread count the server gives for the
 * selected child. A module the user opens is marked pending, so its count is fetched again when the
 * dashboard shows once more. Each change is told to the screens through
 * NotificationController.dispatchNotify.
 */
public class CountRepository {
    /**
     * The one shared instance; its monitor guards both serverCounts and pending.
     */
    public static final CountRepository INSTANCE = new CountRepository();

    /** The counts the server gave, per type. */
    public final Map<NotifyType, Integer> serverCounts = new EnumMap<>(NotifyType.class);
    /**
     * Types to fetch again on the next refreshCounts; guarded by the instance lock and emptied
     * there.
     */
    public final Set<NotifyType> pending = EnumSet.noneOf(NotifyType.class);

    /** The larger of the server's count and the unread stored push messages of the type. */
    public int getCount(NotifyType type) {
        int server;
        // The lock covers only the map read, and the ObjectBox query runs outside it. Example: a
        // server count of 3 with 5 unread pushes gives 5; no server entry with 2 unread gives 2.
        synchronized (this) {
            Integer count = serverCounts.get(type);
            server = count != null ? count : 0;
        }
        return Math.max(server, unreadMessages(type).size());
    }

    public boolean hasCount(NotifyType type) {
        return getCount(type) > 0;
    }

    /** The user has seen everything of the type: its pushes are read and its count is 0. */
    public void clearCount(NotifyType type) {
        synchronized (this) {
            // The server entry is removed rather than set to 0, so getCount falls back to the
            // stored pushes, which the next steps mark read.
            serverCounts.remove(type);
        }
        List<PushMessage> unread = unreadMessages(type);
        for (PushMessage message : unread) {
            message.setRead(true);
        }
        // All changed rows are saved in one put; an empty list still goes on to the dispatch
        // below.
        App.INSTANCE.getBoxStore().boxFor(PushMessage.class).put(unread);
        NotificationController.INSTANCE.dispatchNotify(type, false, null);
    }

    /** One item of the type was handled, e.g. a notice removed from the list. */
    public synchronized void decrement(NotifyType type) {
        Integer count = serverCounts.get(type);
        // An absent or zero count is left as it is, so the count never drops below 0.
        if (count != null && count > 0) {
            serverCounts.put(type, count - 1);
        }
    }

    /** The push messages of the item id of the type are handled, e.g. once its detail was read. */
    public void update(NotifyType type, String id) {
        List<PushMessage> unread = unreadMessages(type);
        Box<PushMessage> box = App.INSTANCE.getBoxStore().boxFor(PushMessage.class);
        for (PushMessage message : unread) {
            // A null id matches nothing. Each matching unread push is saved as read, lowers the
            // server count by one and is dispatched on its own.
            if (id != null && id.equals(message.getId())) {
                message.setRead(true);
                box.put(message);
                decrement(type);
                NotificationController.INSTANCE.dispatchNotify(type, false, null);
            }
        }
    }

    /** The count of the type is fetched again the next time counts are refreshed. */
    public synchronized void addPending(NotifyType type) {
        pending.add(type);
    }

    /** As addPending, for a type that has a count now. */
    public void addPendingWithCheck(NotifyType type) {
        if (hasCount(type)) {
            addPending(type);
        }
    }

    /**
     * Fetches the counts the server keeps: all of them, or only the pending ones. Only the class
     * notices have a server count; the other types follow their stored push messages.
     */
    public void refreshCounts(boolean all) {
        boolean classNotice;
        // Reading and clearing pending under one lock means a type added after this point waits
        // for the next refresh.
        synchronized (this) {
            classNotice = all || pending.contains(NotifyType.TYPE_CLASS_NOTICE);
            pending.clear();
        }
        StudentProfile student = selectedStudent();
        // Without a class notice to fetch or a stored student, no request is made.
        if (!classNotice || student == null) {
            return;
        }
        App.INSTANCE.getApi().getUnreadNoticeCount(student.schoolId, student.getId()).enqueue(new ICallback<Integer>() {
            @Override
            public void onCallback(ApiResult<Integer> result) {
                // A failed call or empty data leaves the previous server count in place and sends
                // nothing.
                if (result.isSuccess() && result.getData() != null) {
                    synchronized (CountRepository.this) {
                        serverCounts.put(NotifyType.TYPE_CLASS_NOTICE, result.getData());
                    }
                    NotificationController.INSTANCE.dispatchNotify(NotifyType.TYPE_CLASS_NOTICE, false, null);
                }
            }
        });
    }

    /** Forgets every count, e.g. when the user logs out. */
    public synchronized void reset() {
        serverCounts.clear();
        pending.clear();
    }

    public List<PushMessage> unreadMessages(NotifyType type) {
        Query<PushMessage> query = App.INSTANCE.getBoxStore().boxFor(PushMessage.class).query()
                .equal(PushMessageFields.type, type.code)
                .equal(PushMessageFields.read, false)
                .build();
        List<PushMessage> unread = query.find();
        // The query is closed once find has returned, to release its native resources; the
        // returned list stays usable.
        query.close();
        return unread;
    }

    /** The child chosen on the dashboard, else the first one. */
    public static StudentProfile selectedStudent() {
        // The first student marked selected wins; null comes back only when no StudentProfile is
        // stored.
        List<StudentProfile> students = App.INSTANCE.getBoxStore().boxFor(StudentProfile.class).getAll();
        for (StudentProfile student : students) {
            if (student.selected) {
                return student;
            }
        }
        return students.isEmpty() ? null : students.get(0);
    }
}
