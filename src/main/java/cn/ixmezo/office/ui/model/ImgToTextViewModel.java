package cn.ixmezo.office.ui.model;

import cn.ixmezo.office.base.BaseAppViewModel;

/**
 * des 图片转文字
 */
public final class ImgToTextViewModel extends BaseAppViewModel {

}
