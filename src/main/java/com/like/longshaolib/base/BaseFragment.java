/*
 * Fragment base on Fragmentation's SupportFragment that creates a presenter from its generic type
 * argument, attaches it in onCreate and detaches it in onDestroy. onCreateView inflates or returns
 * what getResId gives, then onViewCreated calls onInitView and then onInitData, so findViewById
 * works in both.
 */
package com.like.longshaolib.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.like.longshaolib.base.presenter.BasePresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * fragment基类，根据泛型参数创建presenter
 */
public abstract class BaseFragment<P extends BasePresenter> extends SupportFragment {

    protected P mPresenter;
    private View mRootView;

    /**
     * 布局id(Integer)或者View
     */
    public abstract Object getResId();

    public abstract void onInitView(@Nullable Bundle savedInstanceState);

    public abstract void onInitData(@Nullable Bundle savedInstanceState);

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter already assigned before onCreate is kept instead of being replaced.
        if (mPresenter == null)
            mPresenter = createPresenter();
        if (mPresenter != null)
            mPresenter.attachView(this, getActivity());
    }

    /**
     * 取最近的带泛型父类的参数类型创建presenter，原始类型时为null
     */
    @SuppressWarnings("unchecked")
    private P createPresenter() {
        // Walks up from the runtime class to the nearest superclass declared with type arguments
        // and uses its first one. For class A extends BaseStatusFragment<MyPresenter> that gives
        // MyPresenter; if A extends it raw, the walk reaches BaseFragment<P>, whose argument is a
        // type variable, so the result is null.
        for (Class<?> c = getClass(); c != BaseFragment.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(arg instanceof Class) || !BasePresenter.class.isAssignableFrom((Class<?>) arg))
                    return null;
                try {
                    // Needs an accessible no-argument constructor; a failure is rethrown
                    // unchecked.
                    return (P) ((Class<?>) arg).newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object res = getResId();
        // Any value that is neither a View nor an Integer fails the cast here.
        mRootView = res instanceof View ? (View) res : inflater.inflate((Integer) res, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView(savedInstanceState);
        onInitData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's weak reference to this fragment.
        if (mPresenter != null)
            mPresenter.detachView();
    }

    /**
     * 在根布局中查找控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Null before onCreateView has run.
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 切换状态布局，默认不处理
     */
    public void showView(int type) {
    }

    public Activity getBaseActivity() {
        return getActivity();
    }

}
