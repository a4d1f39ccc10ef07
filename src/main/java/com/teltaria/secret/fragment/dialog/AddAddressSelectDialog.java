/*
 * Lets the user pick a region level by level from a local database, starting with the list keyed
 * "1", each tap loading the children of the tapped entry. Tapped entries pile up in citysValue as
 * the path from the top level down; when an entry has no children, the whole path goes to the
 * listener and the dialog closes. show resets the path and the list so each opening starts again
 * from the top level, and onStart sizes the window.
 */
package com.teltaria.secret.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.teltaria.secret.R;
import com.teltaria.secret.adapter.shopcar.AddAddressDialogSelectAdapter;
import com.teltaria.secret.dbdata.LoadLocalDb;
import com.teltaria.secret.model.db.CityModel;

import java.util.ArrayList;
import java.util.List;

public class AddAddressSelectDialog extends DialogFragment {
    private AddAddressDialogSelectAdapter adapter;
    private RecyclerView rcv;
    private TextView tvTitle;
    /**
     * Prompts for each level, picked in turn by mPage modulo 3.
     */
    private String[] titleStr = new String[]{"请选择省份", "请选择城市", "请选择区域"};
    /**
     * Counts the levels shown so far; 1 means the top-level list is on screen.
     */
    private int mPage = 1;
    private List<CityModel> citysValue = new ArrayList<>();
    private OnSelectAddressListener onSelectAddressListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_address_select_layout, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        rcv = (RecyclerView) view.findViewById(R.id.rcv);
        adapter = new AddAddressDialogSelectAdapter(getContext(), LoadLocalDb.getIntance().getCitys("1"));
        adapter.setLayoutManager(rcv, LinearLayoutManager.VERTICAL);
        adapter.setOnClickListener(new AddAddressDialogSelectAdapter.OnClickListener() {
            @Override
            public void onClick(CityModel cityModel) {
                // Added before the child lookup, so the final entry with no children is also part
                // of the path handed to the listener.
                citysValue.add(cityModel);
                List<CityModel> childs = LoadLocalDb.getIntance().getCitys(String.valueOf(cityModel.getRegion_id()));
                if (childs != null && childs.size() > 0) {
                    adapter.updata(childs);
                    // Example: a top-level tap with children shows titleStr[1] and moves mPage
                    // from 1 to 2; a second-level tap shows titleStr[2]; a third would wrap to
                    // titleStr[0].
                    tvTitle.setText(titleStr[mPage % 3]);
                    mPage++;
                } else {
                    // A null or empty child list ends the walk; citysValue then holds one entry
                    // per tap, top level first.
                    if (onSelectAddressListener != null)
                        onSelectAddressListener.onSelectAddress(citysValue);
                    dismiss();
                }
            }
        });
        rcv.setAdapter(adapter);
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Resetting after super.show keeps a reopened dialog from appending to the last path;
        // before the first view exists adapter is null and onCreateView loads the top list itself.
        citysValue.clear();
        mPage = 1;
        if (adapter != null) {
            adapter.updata(LoadLocalDb.getIntance().getCitys("1"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) return;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        WindowManager windowManager = (WindowManager) dialog.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) return;
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The window takes 80 percent of screen width and 50 percent of height: a 1080 by 1920
        // screen gives an 864 by 960 pixel window.
        params.width= (int) (metrics.widthPixels*0.8);
        params.height= (int) (metrics.heightPixels*0.5);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    public interface OnSelectAddressListener {
        void onSelectAddress(List<CityModel> cityModelList);
    }

    public void setOnSelectAddressListener(OnSelectAddressListener listener) {
        this.onSelectAddressListener = listener;
    }
}
