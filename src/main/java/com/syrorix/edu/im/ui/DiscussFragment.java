/*
 * Lists the discussion groups the user belongs to. DEFAULT mode is for browsing and SEND_TO mode
 * is for picking a target. The mode arrives through createArguments and is read in onCreate,
 * before the view is built. onCreateContentView binds a LiveListViewModel to the repository's
 * LiveResource. Each list the resource emits is filtered to the user's groups, sorted by type and
 * then by title, and each run of one type gets a label on its first item. Only DEFAULT mode shows
 * the menu for creating a group. Pull-to-refresh asks the repository to reload.
 */
package com.syrorix.edu.im.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.DividerItemDecoration;

import cn.com.syrorix.edu.repository2.discuss.DiscussType;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingMaxHeightBinding;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.DiscussItemViewModel;
import com.syrorix.edu.im.util.FriendsDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.App;
import unnamed.ConstantTable;
import unnamed.DiscussRepository;
import unnamed.LiveResource;
import unnamed.TextComparator;

public class DiscussFragment extends ImBaseFragment {
    /**
     * Stays DEFAULT when there are no arguments or the stored mode is null.
     */
    public ListMode mode = ListMode.DEFAULT;

    public static Bundle createArguments(ListMode mode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_type", mode);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutListLiveBindingMaxHeightBinding binding = (LayoutListLiveBindingMaxHeightBinding) bindViewModel(inflater, R.layout.layout_list_live_binding_max_height, container, ConstantTable.viewModel, LiveListViewModel.class, model -> {
            LiveResource<List<DiscussProfile>> df = App.INSTANCE.getRepository(DiscussRepository.class).loadDiscusses(null, null);

            // The mapping runs each time df.data emits, building a fresh list of item models, so
            // tags set on an earlier list never carry over.
            LiveData<List<DiscussItemViewModel>> data = Transformations.map(df.data, liste -> {
                List<DiscussItemViewModel> result = new ArrayList<>();
                if (liste != null) {
                    for (DiscussProfile profile : liste) {
                        // Profiles whose isMine() is false are dropped; a null list gives an empty
                        // result.
                        if (profile.isMine()) {
                            result.add(new DiscussItemViewModel(profile, mode, null));
                        }
                    }
                }
                // 先按讨论组类型排序，同类型再按标题排序
                Collections.sort(result, (o1, o2) -> {
                    DiscussType type1 = o1.getProfile().getDiscussType();
                    DiscussType type2 = o2.getProfile().getDiscussType();
                    // This also covers two null types, so untyped items are ordered by title among
                    // themselves after all typed ones.
                    if (type1 == type2) {
                        return TextComparator.compare(o1.getTitle().toString(), o2.getTitle().toString());
                    }
                    // Items with no type go last.
                    if (type1 == null) {
                        return 1;
                    }
                    if (type2 == null) {
                        return -1;
                    }
                    // The enum's declaration order decides the group order. For example, ordinals
                    // 0 and 2 give -2, which puts the first item ahead.
                    return type1.ordinal() - type2.ordinal();
                });
                // 每种类型的第一项显示类型标签
                DiscussType now = null;
                // For sorted types [A, A, B, null], only the first A and the first B get a tag;
                // untyped items never get one.
                for (DiscussItemViewModel itemViewModel : result) {
                    DiscussType type = itemViewModel.getProfile().getDiscussType();
                    if (type != now && type != null) {
                        itemViewModel.setTag(type.getLabel(getContext()));
                    }
                    now = type;
                }
                return result;
            });
            model.setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.colorDivider)));
            model.bindItems(ConstantTable.discussItemViewModel, R.layout.list_item_discuss, data, df.state);
            model.setLayoutType(LiveListViewModel.LayoutType.CUSTOM, new FriendsDividerItemDecoration(inflater.getContext(), DividerItemDecoration.VERTICAL, R.color.colorDivider, R.color.colorGray, R.dimen.small_less_text_size, R.dimen.big_padding, R.dimen.heavy_padding));
            // Pull-to-refresh goes to onRefresh, which reloads from the same repository.
            model.setOnRefreshListener(this::onRefresh);
        });
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // This is read in onCreate, before onCreateContentView, so the mapping sees the
            // requested mode when it builds item models.
            ListMode mode = (ListMode) bundle.getSerializable("extra_type");
            if (mode != null) {
                this.mode = mode;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // In SEND_TO mode no menu is inflated, so the create entry is not shown.
        if (mode == ListMode.DEFAULT) {
            inflater.inflate(R.menu.menu_discuss, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_discuss_create) {
            // Opens FriendsFragment in DISCUSS_CREATE mode, titled with the discuss_create string.
            PlaceholderActivity.start(getContext(), getString(R.string.discuss_create), FriendsFragment.class, FriendsFragment.createArgs(null, FriendsFragment.Mode.DISCUSS_CREATE, null));
        }
        return true;
    }

    @Override
    public void onRefresh() {
        // Calls loadDiscusses again with the same null arguments as the first load; the resource
        // it returns is not used here.
        App.INSTANCE.getRepository(DiscussRepository.class).loadDiscusses(null, null);
    }

    public enum ListMode {
        DEFAULT, SEND_TO
    }
}
