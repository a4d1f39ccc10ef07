/*
 * Login screen that hosts two child fragments in one container, password login and message login,
 * and switches between them with a radio group. It can also close itself or open registration, and
 * it sets its own enter and exit animations.
 */
package com.teltaria.secret.fragment.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.base.BaseToolbarFragment;
import com.teltaria.secret.R;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class LoginFragment extends BaseToolbarFragment implements View.OnClickListener {
    private LinearLayout close_layout;
    private TextView register_tv;
    private RadioGroup login_rg;
    /**
     * Index 0 is the password login child and index 1 the message login child; the radio listener
     * and onInitData both depend on this order.
     */
    private BaseFragment[] fragments;


    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        close_layout = (LinearLayout) findViewById(R.id.close_layout);
        register_tv = (TextView) findViewById(R.id.register_tv);
        login_rg = (RadioGroup) findViewById(R.id.login_rg);
        close_layout.setOnClickListener(this);
        register_tv.setOnClickListener(this);
        login_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.message_radio:
                        showHideFragment(fragments[1], fragments[0]);
                        break;
                    case R.id.password_radio:
                        showHideFragment(fragments[0], fragments[1]);
                        break;
                }
            }
        });
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        fragments = new BaseFragment[]{new PasswordLoginChildFragment(), new MessageLoginChildFragment()};
        // Adds both children to login_container and shows index 0, the password child, first.
        loadMultipleRootFragment(R.id.login_container, 0, fragments[0], fragments[1]);
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_login_layout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_layout:
                // Closes the whole login screen; register instead opens a new fragment on top of
                // it.
                pop();
                break;
            case R.id.register_tv:
                start(new RegisterFragment());
                break;
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.button_in, R.anim.button_out);
    }
}
