/*
 * Publishes a process-wide signal through a static MutableLiveData, so any screen can post to it
 * or observe it without holding a fragment instance.
 */
package com.syrorix.edu.questionnaire.creation;

import androidx.lifecycle.MutableLiveData;

import com.syrorix.commontools.ui.IFragment;

/**
 * The questionnaire creation list. Only its publish signal is used here: PublishSetFragment
 * sets it once a questionnaire is saved, and the creation screens close on it (null is the reset
 * value).
 */
public class CreationListFragment extends IFragment {
    public static final MutableLiveData<Boolean> publishSignal = new MutableLiveData<>();
}
