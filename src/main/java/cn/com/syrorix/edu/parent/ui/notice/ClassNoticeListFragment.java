/*
 * Shows the class notice list by inflating its layout and handing it to FragmentBinder together
 * with ClassNoticeListViewModel. The bound root view becomes the fragment's content.
 */
package cn.com.syrorix.edu.parent.ui.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.BaseFragment;
import cn.com.syrorix.edu.parent.ui.notice.viewmodel.ClassNoticeListViewModel;

import unnamed.FragmentBinder;

public class ClassNoticeListFragment extends BaseFragment {

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, because the returned root is
        // added by the fragment's host.
        return FragmentBinder.bind(this,
                inflater.inflate(R.layout.fragment_class_notice_list, container, false),
                42, ClassNoticeListViewModel.class, null).getRoot();
    }
}
