/*
 * Describes one row of a settings-style list: icon, title, text, checked flag, items and a type,
 * plus two click listeners. onClick sends a click to the icon listener when one is set. Otherwise
 * it goes to handleClick, which calls the row listener only for clickable rows and, for type 2,
 * also opens the spinner inside the clicked view.
 */
package cn.com.syrorix.edu.parent.ui.common;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.com.syrorix.edu.parent.R;

import java.util.List;

public class SimpleViewModel extends BaseObservable {
    public boolean clickable;
    public int iconRes;
    public String title;
    public String text;
    public Object tag;
    /**
     * 2 is the only value acted on here, in handleClick.
     */
    public int type; //2，check
    public boolean checked;
    public List<?> items;

    public View.OnClickListener listener;
    public View.OnClickListener iconListener;

    public int getIconRes() {
        return iconRes;
    }

    /** The action icon shows when the row has one. */
    public boolean isActionVisible() {
        return iconRes != 0;
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    @Bindable
    public String getText() {
        return text;
    }

    @Bindable
    public List<?> getItems() {
        return items;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void onClick(View view) {
        if (iconListener != null) {
            iconListener.onClick(view);
        } else {
            handleClick(view);
        }
    }

    /**
     * Both steps can run on one click: a clickable type 2 row calls its listener and then clicks
     * its spinner.
     */
    public void handleClick(View view) {
        if (listener != null && clickable) {
            listener.onClick(view);
        }
        if (type == 2 && view.findViewById(R.id.spinner) != null) {
            view.findViewById(R.id.spinner).performClick();
        }
    }

    public void setIconListener(View.OnClickListener iconListener) {
        this.iconListener = iconListener;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
