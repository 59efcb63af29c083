package me.hgj.mvvmhelper.base;

import androidx.fragment.app.Fragment;

/**
 * Base for fragments that must declare their layout resource id.
 */
public abstract class BaseInitFragment extends Fragment {

    /**
     * Provides the layout resource of the fragment.<br/>
     * 通过getLayoutId()提供一个 Fragment 的布局资源
     */
    public abstract int getLayoutId();

}
