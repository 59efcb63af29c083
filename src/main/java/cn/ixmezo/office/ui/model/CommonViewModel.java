/*
 * Adds nothing to the base view model; screens with no logic of their own use it.
 */
package cn.ixmezo.office.ui.model;

import cn.ixmezo.office.base.BaseAppViewModel;

public final class CommonViewModel extends BaseAppViewModel {

}
