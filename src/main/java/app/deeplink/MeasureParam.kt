package app.deeplink

/**
 * Data class, so params with equal fields compare equal.
 */
data class MeasureParam(
    // 字号
    val textSize: Float,
    // 宽度
    val width: Int,
    // 行距
    val lineSpace: Float,

    /* 行高 */
    val lineMulti: Float = 1.0F,

    /* 字间距 */
    val letterSpace: Float = 0.01F
)
