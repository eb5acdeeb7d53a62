/*
 * Describes one dashboard tile; getPendingCount asks CountRepository.INSTANCE for the unread
 * number of the tile's notification type on every call.
 */
package unnamed;

import androidx.annotation.Nullable;

import cn.com.syrorix.edu.repository2.NotifyType;

/**
 * One tile of the dashboard's module grid: its icon (also its id), title and the notification type
 * whose unread count it shows.
 */
public class MenuItem2 {
    /** The icon's drawable resource, which also tells the tiles apart. */
    public final int id;
    public final int icon;
    public final String title;
    @Nullable
    public final String subtitle;
    @Nullable
    public final NotifyType notifyType;

    public MenuItem2(int icon, String title, @Nullable String subtitle) {
        this(icon, title, subtitle, null);
    }

    public MenuItem2(int icon, String title, @Nullable String subtitle, @Nullable NotifyType notifyType) {
        // id simply copies icon, so two tiles with the same icon share an id.
        this.id = icon;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.notifyType = notifyType;
    }

    /** Unread notifications of the tile's type; -1 for a tile that counts none. */
    public int getPendingCount() {
        // -1 rather than 0, so a tile without a type can be told apart from one with nothing
        // unread.
        return notifyType != null ? CountRepository.INSTANCE.getCount(notifyType) : -1;
    }
}
