/*
 * Drives a dashboard strip that cycles through unread push messages one at a time and hides itself
 * when there are none. The constructor records the current time, loads once, and schedules run,
 * which reloads after two seconds and then every ten seconds on a Handler. Each load queries the
 * box on an IO thread and passes the chosen message to showMessage on the main thread, which sets
 * visibility and feeds title, content and time to the binding through updateContent.
 * lastCheckedTime is the shared cursor: updateContent stores the shown message's time, and the
 * next load picks an older unread message. onCleared disposes loads and stops the timer.
 */
package com.syrorix.edu.im.ui.notice.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.repository2.entity.PushMessage;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.notice.NoticeListActivity;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ValueHolder;
import io.reactivex.disposables.Disposable;
import unnamed.PushMessageFields;
import unnamed.App;
import io.reactivex.Observable;
import unnamed.ConstantTable;
import io.reactivex.Observer;

public class DashboardNoticeViewModel extends ViewModelObservable implements Runnable {

    /**
     * title and time back the two switcher texts; updateContent stores the message content, not a
     * timestamp, in time.
     */
    public String title, time;

    public boolean visible;

    /**
     * Each factory makes the TextView a ViewSwitcher rotates between: the title at 14sp in
     * colorGrayDark, the time at 12sp in colorGray, both one line ellipsized at the end.
     */
    public final ViewSwitcher.ViewFactory titleFactory;
    public final ViewSwitcher.ViewFactory timeFactory;

    /**
     * The no-argument Handler uses the constructing thread's Looper. stopRefresh sets it to null,
     * and run checks for that.
     */
    public Handler handler = new Handler();
    public CompositeDisposable disposables = new CompositeDisposable();

    public final String emptyText;
    /**
     * Time of the message shown last, or the current time when none is shown; the cursor for
     * picking the next message.
     */
    public long lastCheckedTime;

    public DashboardNoticeViewModel(@NonNull Application application) {
        super(application);

        emptyText = application.getString(R.string.im_empty_message_remind);

        titleFactory = () -> {
            TextView textView = new TextView(getApplication());
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(14);
            textView.setTextColor(ContextCompat.getColor(getApplication(), R.color.colorGrayDark));
            return textView;
        };

        timeFactory = () -> {
            TextView textView = new TextView(getApplication());
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(12);
            textView.setTextColor(ContextCompat.getColor(getApplication(), R.color.colorGray));
            return textView;
        };

        lastCheckedTime = App.INSTANCE.now();
        loadLatestMessage();

        // The first refresh comes after 2,000 ms; run then reschedules itself.
        handler.postDelayed(this, 2_000);
    }

    public void stopRefresh() {
        handler.removeCallbacks(this);
        // A run already executing still loads once, but the null check in run stops it from
        // posting again.
        handler = null;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public int getVisibility() {
        return visible ? View.VISIBLE : View.GONE;
    }

    public void loadLatestMessage() {

        // The result is wrapped in ValueHolder because RxJava 2 rejects null items, and null here
        // means there is no unread message.
        Observable.<ValueHolder<PushMessage>>create(emitter -> {
            QueryBuilder<PushMessage> builder = App.INSTANCE.getBoxStore().boxFor(PushMessage.class).query();
            builder.equal(PushMessageFields.read, false);
            builder.orderDesc(PushMessageFields.time);
            Query<PushMessage> built = builder.build();
            List<PushMessage> list = built.find();
            // first message in the list older than the one shown last, else the first one
            PushMessage message = null;
            for (PushMessage _message : list) {
                // Example: unread times 300, 200, 100 with cursor 250 picks 200. Cursor 200 then
                // picks 100, and cursor 100 finds nothing older and falls back to 300, so the
                // rotation wraps.
                if (_message.getTime() < lastCheckedTime) {
                    message = _message;
                    break;
                }
            }
            if (message == null) {
                if (list.size() > 0) {
                    message = list.get(0);
                }
            }
            emitter.onNext(new ValueHolder<>(message));
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ValueHolder<PushMessage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the disposable lets onCleared cancel a load still in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ValueHolder<PushMessage> pushMessageValueHolder) {
                        showMessage(pushMessageValueHolder.value);
                    }

                    // Errors are dropped; the strip keeps its previous content until the next
                    // scheduled load.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onNoticeClick(View v) {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity != null) {
            // Opens the full list without "extra_id", so no message opens by itself.
            activity.startActivity(new Intent(activity, NoticeListActivity.class));
        }
    }

    public void setVisible(boolean visible) {
        // Only a real change notifies the binding and rebuilds the options menu.
        if (this.visible != visible) {
            this.visible = visible;
            notifyPropertyChanged(ConstantTable.VISIBLE_BR);
            FragmentActivity activity = (FragmentActivity) getActivity();
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }
    }

    public void updateContent(String content, String title, long time) {
        // A null content or title becomes the empty-remind text, so the hidden strip still holds a
        // placeholder.
        if (content == null) {
            content = emptyText;
        }
        if (title == null) {
            title = emptyText;
        }

        if (!TextUtils.equals(content, this.time)) {
            this.time = content;
            notifyPropertyChanged(ConstantTable.TIME_BR);
        }
        if (!TextUtils.equals(title, this.title)) {
            this.title = title;
            notifyPropertyChanged(ConstantTable.TITLE_BR);
        }

        // Time 0, passed when nothing is shown, resets the cursor to now, so the next load starts
        // again from the newest unread message older than now.
        if (time == 0) {
            time = App.INSTANCE.now();
        }

        if (this.lastCheckedTime != time) {
            this.lastCheckedTime = time;
            notifyPropertyChanged(ConstantTable.LAST_CHECKED_BR);
        }
    }

    public final void showMessage(PushMessage message) {
        if (message != null) {
            setVisible(true);
            updateContent(message.getMsg(), message.getTitle(), message.getTime());
        } else {
            setVisible(false);
            updateContent(null, null, 0);
        }
    }

    @Override
    public void onCleared() {
        // Clearing disposables first keeps pending results from reaching showMessage after
        // teardown.
        disposables.clear();
        stopRefresh();
        super.onCleared();
    }

    @Override
    public void run() {
        loadLatestMessage();
        if (handler != null) {
            // Removing first keeps at most one pending run, even when run is also called directly.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 10_000);
        }
    }
}
