package cn.ixmezo.office.ui.model;

import cn.ixmezo.office.base.BaseAppViewModel;

/**
 * des: 清除手写文件
 */
public final class ClearHandWritingResultViewModel extends BaseAppViewModel {

}
