// Stand-in for the MVVMHabit library's BaseActivity: inflates a data-binding layout, binds a view model to it, then calls initData().
package me.goldze.mvvmhabit.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = (VM) new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(BaseViewModel.class);
        binding.setVariable(initVariableId(), viewModel);
        initData();
    }

    /** Layout id of the page; must be a data-binding layout. */
    public abstract int initContentView(Bundle savedInstanceState);

    /** BR id of the layout's view model variable. */
    public abstract int initVariableId();

    /** Runs once at the end of onCreate, after the content view and binding exist. */
    public void initData() {
    }
}
