/*
 * Shows a search result as goods rows under a toolbar titled with the query. The title and a
 * Serializable ClassifyListModel go into the fragment arguments in newIntance, and onCreate reads
 * them back before the view methods use them. One item list backs two RecyclerViews, a vertical
 * list and a two-column grid. A toolbar menu item switches which of the two is visible. A tap on a
 * row in either view opens GoodsDetailFragment for that item's goods id.
 */
package com.teltaria.secret.fragment.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.DividerGridItemDecoration;
import com.like.longshaolib.adapter.rvhelper.DividerItemDecoration;
import com.like.longshaolib.adapter.rvhelper.OnRecycleItemClickListener;
import com.like.longshaolib.base.BaseToolbarFragment;
import com.teltaria.secret.R;
import com.teltaria.secret.adapter.goods.GoodsAdapter;
import com.teltaria.secret.adapter.goods.GoodsGridAdapter;
import com.teltaria.secret.model.db.ClassifyItemModel;
import com.teltaria.secret.model.goods.ClassifyListModel;

import java.util.List;

public class GoodsSearchResultFragment extends BaseToolbarFragment {

    private MenuItem goods_search_meun_img;
    private RecyclerView search_result_layout, search_result_grid_layout;

    /**
     * True while the vertical list is the visible view; each tap on the menu item flips it.
     */
    private boolean isList = true;

    private static final String PARAMS_TITLE = "PARAMS_TITLE";
    private static final String PARAMS_MODEL = "PARAMS_MODEL";
    private String mTitle;
    private ClassifyListModel mModel;
    private List<ClassifyItemModel> list;
    private GoodsAdapter adapter;
    private GoodsGridAdapter gridAdapter;

    public static GoodsSearchResultFragment newIntance(String title, ClassifyListModel model) {
        GoodsSearchResultFragment fragment = new GoodsSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_TITLE, title);
        bundle.putSerializable(PARAMS_MODEL, model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // If the fragment was not built through newIntance, mTitle and mModel stay null, and
        // onInitData then calls mModel.getData().
        if (bundle != null) {
            mTitle = bundle.getString(PARAMS_TITLE);
            mModel = (ClassifyListModel) bundle.getSerializable(PARAMS_MODEL);
        }
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        onBack();
        setToolbarTitle(mTitle);
        // The menu is inflated onto the toolbar before its item is looked up, because the item
        // reference is needed later to swap its icon.
        mToolbar.inflateMenu(R.menu.goods_search_result);
        goods_search_meun_img = mToolbar.getMenu().findItem(R.id.goods_search_img);
        search_result_layout = (RecyclerView) findViewById(R.id.search_result_layout);
        search_result_grid_layout = (RecyclerView) findViewById(R.id.search_result_grid_layout);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.goods_search_img:
                        isList = !isList;
                        // The icon always names the other mode: in list mode it shows the grid
                        // icon, and in grid mode it shows the list icon.
                        goods_search_meun_img.setIcon(isList ? R.drawable.goods_classify_grid : R.drawable.goods_classify_list);
                        if (isList) {
                            search_result_grid_layout.setVisibility(View.GONE);
                            search_result_layout.setVisibility(View.VISIBLE);
                        } else {
                            search_result_layout.setVisibility(View.GONE);
                            search_result_grid_layout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                // Every menu click is reported as handled, including ids that the switch does not
                // match.
                return true;
            }
        });
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        // Both adapters get this same list, so a click position from either view indexes the right
        // item.
        list = mModel.getData();

        adapter = new GoodsAdapter(getContext(), list);
        adapter.setLayoutManager(search_result_layout, LinearLayoutManager.VERTICAL);
        search_result_layout.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        search_result_layout.setAdapter(adapter);

        gridAdapter = new GoodsGridAdapter(getContext(), list);
        // The grid has two columns, and its spacing comes from the listdivider_10 drawable.
        gridAdapter.setGridLayoutManager(search_result_grid_layout, 2);
        search_result_grid_layout.addItemDecoration(new DividerGridItemDecoration(getContext(), R.drawable.listdivider_10));
        search_result_grid_layout.setAdapter(gridAdapter);
        search_result_layout.addOnItemTouchListener(new OnRecycleItemClickListener() {
            @Override
            public void onItemClick(BaseRecyleAdapter adapter, View view, int position) {
                // The tapped position is looked up in list, and the matching goods id opens the
                // detail screen.
                start(GoodsDetailFragment.newIntance(list.get(position).getGoods_id()));
            }
        });

        search_result_grid_layout.addOnItemTouchListener(new OnRecycleItemClickListener() {
            @Override
            public void onItemClick(BaseRecyleAdapter adapter, View view, int position) {
                start(GoodsDetailFragment.newIntance(list.get(position).getGoods_id()));
            }
        });
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_goods_search_result_layout;
    }
}
