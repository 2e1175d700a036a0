/*
 * Supplies the layout id and the data-binding variable id that the framework base fragment uses to
 * build this tab's view.
 */
package com.eltator.moblie.ui.tab.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eltator.moblie.BR;
import com.eltator.moblie.R;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * Third tab ("车展"). It only shows its layout.
 */
public class AutoShowFragment extends BaseFragment {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //界面布局的id
        return R.layout.fragment_auto_show;
    }

    /**
     * The variable in the layout named viewModel gets the fragment's view model.
     */
    @Override
    public int initVariableId() {
        //ViewModel的id
        return BR.viewModel;
    }
}
