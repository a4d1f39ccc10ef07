/*
 * Shows a fixed list of goods comments handed in through the arguments, with no paging or refresh.
 * newIntance stores the list in the bundle as a Serializable value, and onInitData reads it back
 * and builds the adapter. comment_recycle must be bound in onInitView before onInitData uses it.
 */
package com.teltaria.secret.fragment.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.like.longshaolib.adapter.rvhelper.DividerItemDecoration;
import com.like.longshaolib.base.BaseFragment;
import com.teltaria.secret.R;
import com.teltaria.secret.adapter.goods.GoodsCommentAdapter;
import com.teltaria.secret.model.goods.GoodsDetailCommentModel;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailCommentFragment extends BaseFragment {
    private static final String PARAMS_DATA = "PARAMS_DATA";

    private RecyclerView comment_recycle;
    private GoodsCommentAdapter commentAdapter;
    private List<GoodsDetailCommentModel> mList;

    public static GoodsDetailCommentFragment newIntance(List<GoodsDetailCommentModel> mlist){
        GoodsDetailCommentFragment fragment = new GoodsDetailCommentFragment();
        Bundle bundle = new Bundle();
        // The cast requires the list object itself to be Serializable; any other List
        // implementation throws ClassCastException here.
        bundle.putSerializable(PARAMS_DATA, (Serializable) mlist);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_detail_comment_layout;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        comment_recycle = (RecyclerView) findViewById(R.id.comment_recycle);
    }


    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle!=null){
            // Unchecked cast back to the list type stored by newIntance.
            mList = (List<GoodsDetailCommentModel>) bundle.getSerializable(PARAMS_DATA);
        }
        // With no arguments or no list, no adapter is set and the RecyclerView stays empty.
        if (mList!=null){
            commentAdapter = new GoodsCommentAdapter(getContext(), mList);
            commentAdapter.setLayoutManager(comment_recycle, LinearLayoutManager.VERTICAL);
            comment_recycle.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
            comment_recycle.setAdapter(commentAdapter);
        }
    }


}
