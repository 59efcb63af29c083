package model

/**
 * 水印样式
 */
class WaterMarkData(
        val waterStr: String,
        val colorStr: String,
        val waterSize: Int,
        val waterAlpha: Int
)
