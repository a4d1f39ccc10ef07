/*
 * Single activity hosting the app's fragments. It starts on the launcher fragment and, through
 * ILoginState, swaps in the home page or opens the login page above it.
 */
package com.teltaria.secret.activity;

import android.os.Bundle;

import com.teltaria.secret.R;
import com.teltaria.secret.fragment.account.LoginFragment;
import com.teltaria.secret.fragment.home.HomeRootFragment;
import com.teltaria.secret.fragment.launcher.LauncherFragment;
import com.teltaria.secret.inter.ILoginState;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * 唯一的宿主界面：启动页 -> 引导页/首页/登录页
 */
public class HomeActivity extends SupportActivity implements ILoginState {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // On recreation the fragment stack comes back from saved state, so the launcher is loaded
        // only on a fresh start; loading it again would add a second root.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.home_container, new LauncherFragment());
        }
    }

    /**
     * 用首页替换启动页（或引导页）
     */
    @Override
    public void enterHomePage() {
        ((SupportFragment) getTopFragment()).startWithPop(new HomeRootFragment());
    }

    /**
     * 未登录：首页之上打开登录页
     */
    @Override
    public void enterLoginPage() {
        // Home first replaces the current top fragment, then login is pushed above it, so leaving
        // login returns to home.
        enterHomePage();
        start(new LoginFragment());
    }
}
