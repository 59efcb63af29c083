/*
 * Adds no members to BaseViewModel and can only be extended, not created directly.
 */
package cn.ixmezo.office.base;

public abstract class BaseAppViewModel extends me.hgj.mvvmhelper.base.BaseViewModel {
}
