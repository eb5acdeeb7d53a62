/*
 * Loads the friend list as soon as it is created and stores each friend as a UserProfile. It then
 * publishes LetterItems sorted by letter, with the first item of each letter flagged for a
 * heading. loadState follows the request, so the bound list can show loading, empty or error. The
 * index bar drives scrolling through scrollToPosition and stopScroll, which both notify under
 * ConstantTable.scrollPosition.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ApiResult;
import unnamed.App;
import unnamed.BaseModel;
import unnamed.ConstantTable;
import unnamed.LetterItem;
import unnamed.LoadState;
import unnamed.TextComparator;

/**
 * The user's friends by the index letter of their names (# last), each letter group headed by its
 * letter; the index bar scrolls the list to a letter.
 */
public class FragmentLetterViewModel extends LiveListViewModel {
    public final MutableLiveData<List<LetterItem>> letterItems = new MutableLiveData<>();
    public final MutableLiveData<LoadState> loadState = new MutableLiveData<>();
    /**
     * -1 means no scroll has been asked for.
     */
    public int scrollPosition = -1;
    /** Counts the requests to stop a running scroll; the bound list stops at each new one. */
    public int stopScrollCount;

    public FragmentLetterViewModel(@NonNull Application application) {
        super(application);
        bindItems(BR.letterItemVM, R.layout.list_item_letter, letterItems, loadState);
        setEmptyText(application.getString(R.string.im_empty_person));
        // Loading starts here, so bindItems and the empty text must be set before this call.
        loadFriends();
    }

    public void loadFriends() {
        loadState.setValue(LoadState.loading());
        App.INSTANCE.getApi().getFriends().enqueue(new ICallback<List<BaseModel>>() {
            @Override
            public void onCallback(ApiResult<List<BaseModel>> result) {
                // Results that still report loading are skipped; only the final result updates the
                // items and the state.
                if (result.isLoading()) {
                    return;
                }
                if (result.isSuccess() && result.getData() != null) {
                    List<LetterItem> items = new ArrayList<>();
                    for (BaseModel friend : result.getData()) {
                        UserProfile profile = UserProfile.findOrCreate(friend.id);
                        // A profile is saved only when updateFrom reports a change.
                        if (profile.updateFrom(friend, false)) {
                            profile.save();
                        }
                        items.add(new LetterItem(profile));
                    }
                    // The comparator puts # after every letter, then orders by letter and, within
                    // one letter, by name using TextComparator.
                    Collections.sort(items, (a, b) -> {
                        boolean aOther = "#".equals(a.letter);
                        boolean bOther = "#".equals(b.letter);
                        if (aOther != bOther) {
                            return aOther ? 1 : -1;
                        }
                        int byLetter = a.letter.compareTo(b.letter);
                        return byLetter != 0 ? byLetter : TextComparator.compare(a.getName(), b.getName());
                    });
                    String previous = null;
                    for (LetterItem item : items) {
                        // After sorting, letters B, A, #, A become A, A, B, # with the flags true,
                        // false, true, true, giving one heading per letter group.
                        item.firstOfLetter = !item.letter.equals(previous);
                        previous = item.letter;
                    }
                    letterItems.setValue(items);
                }
                // Also set on failure, when the items keep their last value.
                loadState.setValue(LoadState.fromResult(result));
            }
        });
    }

    public List<LetterItem> getLetterItems() {
        return letterItems.getValue();
    }

    public void stopScroll() {
        // The counter changes on every call, so the list sees a new request even when
        // scrollPosition is unchanged.
        stopScrollCount++;
        notifyPropertyChanged(ConstantTable.scrollPosition);
    }

    public void scrollToPosition(int position) {
        // Notified even when the position equals the last one, so the same letter can be scrolled
        // to again.
        scrollPosition = position;
        notifyPropertyChanged(ConstantTable.scrollPosition);
    }

    @Override
    public int getScrollPosition() {
        return scrollPosition;
    }
}
