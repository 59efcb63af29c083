/*
 * Adds no members to BaseVbFragment; it only bounds VM to a BaseViewModel and VB to a ViewBinding
 * and passes both type parameters through.
 */
package cn.ixmezo.office.base;

import androidx.viewbinding.ViewBinding;

import me.hgj.mvvmhelper.base.BaseVbFragment;

public abstract class BaseAppFragment<VM extends me.hgj.mvvmhelper.base.BaseViewModel, VB extends ViewBinding>
        extends BaseVbFragment<VM, VB> {
}
