package cn.ixmezo.office.data.response;

import com.daldero.library.ad.AdContentData;

// 将自定义数据类命名为AdData，本质是继承自父类AdContentData
public final class AdData extends AdContentData {
}
