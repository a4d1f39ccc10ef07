/*
 * Lets the user enter a delivery name, phone, region and street, prefilled from the address stored
 * in ReceiveAddressDb when one exists. Tapping the region field opens an AddAddressSelectDialog;
 * the regions picked there fill the field as text, and their ids are kept to build the region
 * code. The toolbar's save item runs onSave. onSave checks each field in turn, stores the address
 * locally, hands it back to the calling fragment as a result, and closes this screen.
 */
package com.teltaria.secret.fragment.cart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.like.longshaolib.base.BaseToolbarFragment;
import com.like.longshaolib.util.RegexUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.dbdata.ReceiveAddressDb;
import com.teltaria.secret.fragment.dialog.AddAddressSelectDialog;
import com.teltaria.secret.model.db.CityModel;
import com.teltaria.secret.model.db.ReceiveAddressModel;
import com.teltaria.secret.mvp.presenter.cart.AddAddressPresenter;
import com.teltaria.secret.mvp.view.cart.IAddAddressView;

import java.util.List;

/**
 * 收货地址
 */

public class AddAddressFragment extends BaseToolbarFragment<AddAddressPresenter> implements IAddAddressView, View.OnClickListener{

    private static final String PARAMS_KEY="PARAMS_KEY";
    private EditText etName;
    private EditText etPhone;
    private EditText etCity;
    private EditText etstreet;
   private AddAddressSelectDialog dialog;
/**
 * Takes no arguments, because the starting values come from the local address store in onInitData,
 * not from the caller.
 */
public static AddAddressFragment newIntance(){
    AddAddressFragment fragment=new AddAddressFragment();
    return fragment;
}
    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        onBack();
        etName =findViewById(R.id.et_name);
        etPhone =findViewById(R.id.et_phone);
        etCity =findViewById(R.id.et_city);
        etstreet =findViewById(R.id.et_street);
        etCity.setOnClickListener(this);
        setToolbarTitle("收货信息");
        mToolbar.inflateMenu(R.menu.cart_add_address_jiesuan);
        mToolbar. setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the save item does anything, but true is returned for every item, so each
                // menu click counts as handled here.
                if (item.getItemId()==R.id.save){
                        onSave();
                }
                return true;
            }
        });
    }


    /**
     * Regions chosen in the dialog, in the order it returns them. The field stays null until a
     * selection is made, and onSave then falls back to the stored region code.
     */
    private List<CityModel> mCityModels;
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.et_city){
            // The dialog and its listener are made once and reused on later taps, so a new
            // selection replaces both mCityModels and the field text.
            if (dialog == null) {
                dialog = new AddAddressSelectDialog();
                dialog.setOnSelectAddressListener(new AddAddressSelectDialog.OnSelectAddressListener() {
                    @Override
                    public void onSelectAddress(List<CityModel> cityModels) {
                        mCityModels = cityModels;
                        int length = cityModels.size();
                        StringBuilder region = new StringBuilder();
                        for (int i = 0; i < length; i++) {
                            // Each name is followed by two spaces, so picks A, B and C show as "A
                            // B  C  ". The trim in onSave drops the trailing spaces before saving.
                            region.append(cityModels.get(i).getRegion_name() + "  ");
                        }
                        etCity.setText(region.toString());
                    }
                });
            }
            dialog.show(getFragmentManager(), "dialog");

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and the reference cleared with the fragment, so a later onClick
        // would build a fresh one.
        if (dialog!=null){
            dialog.dismiss();
            dialog=null;
        }
    }

    /**
     * The address loaded from local storage at start, or null if none is stored. onSave reuses its
     * region code when the user has not picked new regions.
     */
    private ReceiveAddressModel histyModel;
    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        histyModel = ReceiveAddressDb.getIntance().getReceiveAddress();
        if (histyModel!=null){
            etName.setText(histyModel.getUserName());
            etPhone.setText(histyModel.getUserPhone());
            etCity.setText(histyModel.getCity());
            etstreet.setText(histyModel.getStreet());

        }
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_cart_add_address_layout;
    }

    /**
     * The fields are checked in screen order: name, phone, region, street. The first failure shows
     * a toast and returns, so nothing is stored and the screen stays open until every check
     * passes.
     */
    private void onSave() {
        ReceiveAddressModel model = new ReceiveAddressModel();
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入收货人姓名");
            return;
        }
        model.setUserName(name);
        String phone = etPhone.getText().toString().trim();
        // The phone must pass RegexUtil.checkMobile, so an empty entry fails here with the phone
        // message.
        if (!RegexUtil.checkMobile(phone)) {
            showToast("手机号码错误");
            return;
        }
        model.setUserPhone(phone);
        String city = etCity.getText().toString().trim();
        if (TextUtils.isEmpty(city)) {
            showToast("请输入收货地址省市区信息");
            return;
        }
        model.setCity(city);
        // Region ids are joined with commas and no trailing comma, so ids 11, 1101 and 110105 give
        // "11,1101,110105". With no new pick, the stored code is copied. With neither, the code is
        // left unset.
        if (mCityModels != null) {
            int length = mCityModels.size();
            StringBuilder region = new StringBuilder();
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    region.append(mCityModels.get(i).getRegion_id());
                } else {
                    region.append("," + mCityModels.get(i).getRegion_id());
                }
            }
            model.setCitycode(region.toString());
        } else {
            if (histyModel != null) {
                model.setCitycode(histyModel.getCitycode());
            }
        }

        String street =  etstreet.getText().toString().trim();
        if (TextUtils.isEmpty(street)) {
            showToast("请输入收货地址街道信息");
            return;
        }
        model.setStreet(street);
//保存到本地
        ReceiveAddressDb.getIntance().update(model);
        // The result is set before pop, so the caller gets this model under "model" with RESULT_OK
        // when it comes back to the front.
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", model);
        setFragmentResult(RESULT_OK, bundle);
        pop();
    }
}
