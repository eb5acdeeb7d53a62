/*
 * Lists discussion groups so the user can pick one. VoteGroupPresenter loads the groups into the
 * inherited `data` list, which the inherited `mAdapter` shows, while a progress view is displayed.
 * Typing in the search action updates the inherited `filter` and rebinds every row. Tapping a
 * group posts an RxBus event carrying this screen's tag, the "ACTION_SELECT" action and the chosen
 * group, then closes the screen.
 */
package com.syrorix.parent.view.activity.vote;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.parent.R;
import com.syrorix.parent.core.activity.AppBaseActivity;
import com.syrorix.parent.core.model.RxBusPostInfo;
import com.syrorix.parent.core.model.vote.VoteGroupInfo;
import com.syrorix.parent.core.util.AppUtil;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import unnamed.VoteGroupPresenter;

public class VoteGroupListActivity extends AppBaseActivity {

    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before initData, which calls loadData on it.
        loadDataPresenter = new VoteGroupPresenter(this);
        setContentView(R.layout.parent_vote_activity_vote_group_list);
        setTitle("选择讨论组");
        initView();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        showProgress();
        loadDataPresenter.loadData();
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // `data`, `mAdapter` and `filter` come from AppBaseActivity, not from this class.
        mAdapter = new CommonRVAdapter<VoteGroupInfo>(this, data, R.layout.parent_vote_activity_vote_group_list_item) {

            @Override
            public void convert(int position, CommonRVViewHolder helper, VoteGroupInfo item) {
                // The filter is only passed to AppUtil when the name is rendered; rows are not
                // removed here.
                helper.setText(R.id.nameTv, AppUtil.getCharSequenceStr(VoteGroupListActivity.this, item.getName(), filter));
                helper.setOnClickListener(v -> onItemClick(item, v));
            }

            private void onItemClick(VoteGroupInfo info, View view) {
                if (DoubleClickUtils.isDoubleClick()){
                    return;
                }
                // The tag lets the screen that opened this picker recognise the event as its own.
                RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_SELECT").setData(info));
                finish();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Draws a divider of size 1 in #dddddd with a 16 dp margin, including after the last row.
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .margin(DensityUtils.dp2px(this, 16.0F))
                        .color(Color.parseColor("#dddddd"))
                        .size(1)
                        .showLastDivider()
                        .build()
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.parent_menu_cx, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // The search view is set up again each time the search item is selected.
            SearchView mSearchView = (SearchView) item.getActionView();
            mSearchView.setQueryHint("请输入");
            mSearchView.setInputType(InputType.TYPE_CLASS_TEXT);
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting is consumed without any action; filtering happens only as the
                    // text changes.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Skips filtering if the list view is not bound yet.
                    if (recyclerView == null) {
                        return true;
                    }
                    filter = newText;
                    // A null query becomes an empty filter, and notifyDataSetChanged rebinds all
                    // rows so they render with it.
                    if (filter == null) filter = "";
                    mAdapter.notifyDataSetChanged();
                    return true;
                }
            });
            return true;
        } else {
            // Menu items other than search are not handled here.
            return false;
        }
    }

    @Override
    public void showError(String message) {
        SnackBarUtils.errorShort(recyclerView,message);
    }
}
