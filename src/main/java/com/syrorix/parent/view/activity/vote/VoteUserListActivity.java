/*
 * Lists the people passed in by VoteResultsActivity, each with avatar, name and chosen options.
 * onCreate sets the layout, then initView creates the adapter over the inherited data list, then
 * initData reads the users and title extras and adds each user to the adapter. If either extra is
 * missing the screen closes before any view is filled. Tapping a user who has options opens a
 * dialog that lists them one per paragraph.
 */
package com.syrorix.parent.view.activity.vote;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.parent.R;
import com.syrorix.parent.core.activity.AppBaseActivity;
import com.syrorix.parent.core.model.vote.UserOptionInfo;
import com.syrorix.parent.core.model.vote.VoteOptionInfo;

import java.util.ArrayList;
import java.util.Locale;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class VoteUserListActivity extends AppBaseActivity {

    public RecyclerView userRecyclerView;
    public TextView titleTextView;

    @Override
    public void initData() {
        super.initData();
        ArrayList<UserOptionInfo> users = (ArrayList<UserOptionInfo>) getIntent().getSerializableExtra("users");
        String title = getIntent().getStringExtra("title");
        if (users == null || title == null) {
            finish();
            return;
        }
        titleTextView.setText(title);
        for (UserOptionInfo info : users) {
            mAdapter.add(info);
        }
    }

    @Override
    public void initView() {
        super.initView();
        titleTextView = findViewById(R.id.textView);
        userRecyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<UserOptionInfo>(this
                , data
                , R.layout.parent_vote_activity_vote_user_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, UserOptionInfo item) {
                // load the user's avatar, falling back to the default picture
                Glide.with(VoteUserListActivity.this)
                        .load(item.getAvatar())
                        .apply(new RequestOptions()
                                .optionalCenterCrop()
                                .error(R.drawable.classm_ic_default_male))
                        .into((ImageView) holder.getView(R.id.photoImg));
                holder.setText(R.id.nameTv, item.getUserName());

                // Rows without options clear both the text and the click listener, so a recycled
                // row keeps neither from an earlier user.
                if (item.getOptions().size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (VoteOptionInfo info:item.getOptions()){
                        builder.append(info.getContent()).append("，");
                    }
                    // Each option is followed by a full-width comma and the last one is cut off.
                    // For example, options A and B give A，B，, which becomes A，B.
                    if (builder.length()>0){
                        builder = new StringBuilder(builder.substring(0, builder.length() - 1));
                    }
                    holder.setText(R.id.textView,builder.toString());
                    // The joined text is captured for the dialog, which swaps each separator for a
                    // blank line so every option stands in its own paragraph.
                    String options = builder.toString();
                    holder.setOnClickListener(v->showSelectedOptions(item,options,v));
                }
                else{
                    holder.setText(R.id.textView,"");
                    holder.setOnClickListener(null);
                }
            }

            private void showSelectedOptions(UserOptionInfo item, String options,View v) {
                new AlertDialog.Builder(VoteUserListActivity.this)
                        .setTitle(String.format(Locale.CHINA,"%s选择了",item.getUserName()))
                        .setMessage(options.replace("，","\n\n"))
                        .show();
            }
        };
        userRecyclerView.setAdapter(mAdapter);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_vote_activity_vote_user_list);
        setTitle("投票人员");
        initView();
        initData();
    }
}
