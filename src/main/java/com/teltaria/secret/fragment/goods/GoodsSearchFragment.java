/*
 * Runs the goods search screen: a query typed and sent with the keyboard's search action, a tapped
 * suggestion tag, or a tapped history row is passed to mPresenter.onGetGoodsList. The first two
 * paths also store the query in SearchHistoryDb and reload the history list first. Suggestion tags
 * arrive from the presenter after lazy init through onChangeResult, and onRandomList picks at most
 * 10 of them to show. The presenter's answer comes back in onSearchResult, which shows an
 * empty-result panel or opens GoodsSearchResultFragment.
 */
package com.teltaria.secret.fragment.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.DividerItemDecoration;
import com.like.longshaolib.adapter.rvhelper.OnRecycleItemClickListener;
import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.util.DateUtil;
import com.like.longshaolib.util.helper.DateStyle;
import com.like.longshaolib.widget.ClearEditText;
import com.teltaria.secret.R;
import com.teltaria.secret.adapter.goods.GoodsSearchHistoryAdapter;
import com.teltaria.secret.dbdata.SearchHistoryDb;
import com.teltaria.secret.model.db.SearchHistoryModel;
import com.teltaria.secret.model.goods.ClassifyListModel;
import com.teltaria.secret.mvp.presenter.goods.GoodsSearchPresenter;
import com.teltaria.secret.mvp.view.goods.IGoodsSearchView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class GoodsSearchFragment extends BaseFragment<GoodsSearchPresenter> implements IGoodsSearchView, View.OnClickListener {

    private ClearEditText goods_search_tv;
    private TextView cancel_tv, change_tv, clear_tv;
    private LinearLayout search_nodata_layout, search_history_layout;
    private TagFlowLayout tag_layout;
    private RecyclerView search_history_recycle;

    private List<String> dataList, tagList;
    private List<SearchHistoryModel> searchHistoryModelList;
    private GoodsSearchHistoryAdapter historyAdapter;

    @Override
    public Object getResId() {
        return R.layout.fragment_goods_search_layout;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        goods_search_tv = (ClearEditText) findViewById(R.id.goods_search_tv);

        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        change_tv = (TextView) findViewById(R.id.change_tv);
        search_nodata_layout = (LinearLayout) findViewById(R.id.search_nodata_layout);
        tag_layout = (TagFlowLayout) findViewById(R.id.tag_layout);
        search_history_recycle = (RecyclerView) findViewById(R.id.search_history_recycle);
        clear_tv = (TextView) findViewById(R.id.clear_tv);
        search_history_layout = (LinearLayout) findViewById(R.id.search_history_layout);

        cancel_tv.setOnClickListener(this);
        change_tv.setOnClickListener(this);
        clear_tv.setOnClickListener(this);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        // The editor and tag listeners read searchHistoryModelList and historyAdapter, which are
        // assigned further down in this method; this works because the listeners only run on user
        // events after onInitData has returned.
        goods_search_tv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput();
                    // Surrounding spaces are trimmed, so a query of only spaces becomes empty and
                    // nothing is stored or searched.
                    String query = goods_search_tv.getText().toString().trim();
                    if (!TextUtils.isEmpty(query)) {
                        // The insert runs before the history is read back from the database, so
                        // the reloaded history already holds the new query.
                        onAddNewData(query);
                        searchHistoryModelList.clear();
                        historyAdapter.addAll(SearchHistoryDb.getIntance().getHistoryList());
                        mPresenter.onGetGoodsList(query);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for the search action still runs.
                return false;
            }
        });


        tag_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tapped tag is stored and searched exactly like a typed query, using the tag
                // text at that position in tagList.
                onAddNewData(tagList.get(position));
                searchHistoryModelList.clear();
                historyAdapter.addAll(SearchHistoryDb.getIntance().getHistoryList());
                mPresenter.onGetGoodsList(tagList.get(position));
                return true;
            }
        });

        searchHistoryModelList = SearchHistoryDb.getIntance().getHistoryList();
        historyAdapter = new GoodsSearchHistoryAdapter(getContext(), searchHistoryModelList);
        historyAdapter.setLayoutManager(search_history_recycle, LinearLayoutManager.VERTICAL);
        search_history_recycle.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        search_history_recycle.setAdapter(historyAdapter);
        search_history_recycle.addOnItemTouchListener(new OnRecycleItemClickListener() {
            @Override
            public void onItemClick(BaseRecyleAdapter adapter, View view, int position) {
                // Searching from a history row adds no new history entry; the row's stored content
                // is sent as it is.
                mPresenter.onGetGoodsList(searchHistoryModelList.get(position).getContent());
            }

            @Override
            public void onItemChildClick(BaseRecyleAdapter adapter, View view, int position) {
                if (view.getId() == R.id.delete_img) {
                    // The database row is deleted first, and then the adapter row at the same
                    // position is removed, so the list and the database stay in step.
                    SearchHistoryDb.getIntance().deleteModel(searchHistoryModelList.get(position));
                    historyAdapter.remove(position);
                }
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Suggestion tags are requested only on lazy init; the reply arrives in onChangeResult.
        mPresenter.onGetChangList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                pop();
                break;
            case R.id.change_tv:
                onRandomList();
                break;
            case R.id.clear_tv:
                // The database is emptied first, and then the in-memory list is cleared, so the
                // rows that are shown match the now empty store.
                SearchHistoryDb.getIntance().deleteAll();
                searchHistoryModelList.clear();
                historyAdapter.addAll(searchHistoryModelList);
                break;
        }
    }

    @Override
    public void onChangeResult(List<String> list) {
        // The full suggestion list is kept so that the change button can draw a new random set
        // without another request.
        this.dataList = list;
        onRandomList();
    }

    @Override
    public void onSearchResult(String query, ClassifyListModel model) {
        // A null model leaves both panels as they are; a non-null model must have non-null data,
        // because its size is read.
        if (model == null) return;
        if (model.getData().size() == 0) {
            search_history_layout.setVisibility(View.GONE);
            search_nodata_layout.setVisibility(View.VISIBLE);
        } else {
            search_nodata_layout.setVisibility(View.GONE);
            search_history_layout.setVisibility(View.VISIBLE);
            // The query is passed on so the result screen can use it as its toolbar title.
            start(GoodsSearchResultFragment.newIntance(query, model));
        }

    }

    private void onAddNewData(String data) {
        SearchHistoryModel historyModel = new SearchHistoryModel();
        historyModel.setContent(data);
        // Each entry is timestamped at insert time as a year-month-day hour:minute:second string.
        historyModel.setTime(DateUtil.DateToString(new Date(), DateStyle.YYYY_MM_DD_HH_MM_SS));
        SearchHistoryDb.getIntance().insert(historyModel);
    }

    // Shows all tags when there are fewer than 10, otherwise 10 picked at random
    private void onRandomList() {
        // Before any suggestions have arrived, or if none came back, the change button does
        // nothing and the current tags stay.
        if (dataList == null || dataList.size() == 0) return;
        if (dataList.size() < 10) {
            // With fewer than 10 entries, tagList is the same list object as dataList, not a copy.
            tagList = dataList;
        } else {
            // Picks are made from a copy, so removing them leaves dataList whole for the next
            // change. With 12 entries the draws use nextInt(12), then 11, and so on down to
            // nextInt(3). This gives 10 tags without repeating a position.
            List<String> randomList = new ArrayList<>();
            randomList.addAll(dataList);
            tagList = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                int position = new Random().nextInt(randomList.size());
                tagList.add(randomList.get(position));
                randomList.remove(randomList.get(position));
            }
        }
        // A new adapter is set on each call, so the previous tags are replaced rather than added
        // to.
        tag_layout.setAdapter(new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_tag, tag_layout, false);
                tv.setText(s);
                return tv;
            }
        });
    }

}
