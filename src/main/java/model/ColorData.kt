package model

/**
 * 颜色数据
 */
class ColorData(val srcIcon: Int, val colorStr: String, var select: Boolean = false)
