/*
 * Shows help topics loaded by HelpPresenter and a contact row that opens the phone dialer for
 * customer service once the CALL_PHONE permission is granted through AndPermission. onRequest and
 * onAgainRequest both ask for the topic list. onGetContentListResult stores the list and builds a
 * new HelpAdapter for it. Tapping a topic opens WebViewFragment on a service page for that topic's
 * id. The contact row's permission request can show a rationale dialog, shows a toast when the
 * permission is denied and starts an ACTION_DIAL intent when it is granted.
 */
package com.teltaria.secret.fragment.me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.DividerItemDecoration;
import com.like.longshaolib.adapter.rvhelper.OnRecycleItemClickListener;
import com.like.longshaolib.base.BaseStatusToolbarFragment;
import com.like.longshaolib.widget.dialog.AlertDialog;
import com.teltaria.secret.R;
import com.teltaria.secret.adapter.me.HelpAdapter;
import com.teltaria.secret.fragment.common.WebViewFragment;
import com.teltaria.secret.model.common.TitleModel;
import com.teltaria.secret.mvp.presenter.me.HelpPresenter;
import com.teltaria.secret.mvp.view.me.IHelpView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * @Desc 帮助
 **/
public class HelpFragment extends BaseStatusToolbarFragment<HelpPresenter> implements IHelpView {

    private RecyclerView help_recycle;
    private LinearLayout contact_ll;
    private HelpAdapter mAdapter;
    /**
     * The last loaded list; item taps look up the topic id in it by position.
     */
    private List<TitleModel> mList;

    @Override
    public Integer getMainResId() {
        return R.layout.fragment_help_layout;
    }

    @Override
    public void onRequest() {
        mPresenter.onGetHelpList();
    }

    @Override
    public void onAgainRequest() {
        mPresenter.onGetHelpList();
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        onBack();
        setToolbarTitle("联系客服");
        help_recycle = (RecyclerView) findViewById(R.id.help_recycle);
        contact_ll = (LinearLayout) findViewById(R.id.contact_ll);

    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        // The divider and tap listener are attached once here, while the adapter is attached later
        // in onGetContentListResult when data arrives.
        help_recycle.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        help_recycle.addOnItemTouchListener(new OnRecycleItemClickListener() {
            @Override
            public void onItemClick(BaseRecyleAdapter adapter, View v, int i) {
                // The page address is built by appending the tapped topic's id to a fixed service
                // query plus an app parameter.
                start(WebViewFragment.newIntance("帮助详情", "http://api.shop.example/mobile_interface/v4/service.php?service=detail&id=" + mList.get(i).getId()+"&app=secret"));
            }
        });
        contact_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AndPermission runs the request asynchronously, and the outcome arrives in the
                // rationale, denied or granted callback.
                AndPermission.with(getContext())
                        .rationale(new Rationale() {
                            @Override
                            public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                                AlertDialog dialog = new AlertDialog(getContext());
                                dialog.setTitle("是否允许应用读取拨打电话权限")
                                        .setNegativeButton("", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                executor.cancel();
                                            }
                                        })
                                        .setPositiveButton("允许", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                executor.execute();
                                            }
                                        }).show();
                            }
                        })
                        .permission(Manifest.permission.CALL_PHONE)
                        .onDenied(new Action() {
                            @Override
                            public void onAction(@NonNull List<String> permissions) {
                                showToast("拨打电话权限读取失败");
                            }
                        })
                        .onGranted(new Action() {
                            @Override
                            public void onAction(@NonNull List<String> permissions) {
                                // ACTION_DIAL opens the dialer with the number filled in; the user
                                // still places the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:"+"400-000-0000");
                                intent.setData(data);
                                startActivity(intent);
                            }
                        })
                        .start();
            }
        });
    }

    @Override
    public void onGetContentListResult(List<TitleModel> list) {
        // A null result is ignored, leaving any earlier list and adapter in place.
        if (list == null) {
            return;
        }
        mList = list;
        // Each result gets a fresh adapter bound to the new list rather than an update of the old
        // one.
        mAdapter = new HelpAdapter(getContext(), list);
        mAdapter.setLayoutManager(help_recycle, LinearLayoutManager.VERTICAL);
        help_recycle.setAdapter(mAdapter);
    }
}
