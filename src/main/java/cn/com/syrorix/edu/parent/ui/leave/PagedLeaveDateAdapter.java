/*
 * Pager adapter that serves a prebuilt array of `LeaveDatesFragmentImpl` pages. `fragments` must
 * be assigned before the pager queries `getCount`.
 */
package cn.com.syrorix.edu.parent.ui.leave;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PagedLeaveDateAdapter extends FragmentPagerAdapter {

    public LeaveDatesFragmentImpl[] fragments;

    protected PagedLeaveDateAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The same stored instance is returned for a position, and no new fragment is created.
        return fragments[position];
    }
}
