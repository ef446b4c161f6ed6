package app.chart.style

// 图表样式类，用于存储图表的各种属性
class ChartStyle {
    /**
     * Int defaults differ: colours, labelCount, position, style and alignment start at -1, but
     * gravity, textAlign and the paddings start at 0. Check each field's own default before
     * treating a value as unset.
     */
    var primaryColor: Int = -1           // 主要颜色
    var secondaryColor: Int = -1         // 次要颜色
    var tertiaryColor: Int = -1          // 第三颜色
    var quaternaryColor: Int = -1        // 第四颜色
    var minValue: Float = 0.0f           // 最小值
    var maxValue: Float = 0.0f           // 最大值
    var startX: Float = 0.0f             // 起始X坐标
    var startY: Float = 0.0f             // 起始Y坐标
    var endX: Float = 0.0f               // 结束X坐标
    var endY: Float = 0.0f               // 结束Y坐标
    var radiusX: Float = 0.0f            // X轴半径
    var labelCount: Int = -1             // 标签数量
    var radiusY: Float = 0.0f            // Y轴半径
    var strokeWidth: Float = 0.0f        // 笔触宽度
    var gravity: Int = 0                 // 重力位置
    var position: Int = -1               // 位置
    var style: Int = -1                  // 样式
    var alignment: Int = -1              // 对齐方式
    var textAlign: Int = 0               // 文本对齐方式
    var visible: Boolean = false         // 是否可见
    var dashColor: Int = -1              // 虚线颜色
    var highlightColor: Int = -1         // 高亮颜色
    var paddingLeft: Int = 0             // 左内边距
    var paddingTop: Int = 0              // 上内边距
    var paddingRight: Int = 0            // 右内边距
    var enabled: Boolean = false         // 是否启用
    var filled: Boolean = false          // 是否填充
    /**
     * backgroundColor is the only colour that does not start at -1, and fillAlpha is the only
     * Float that does not start at 0.
     */
    var backgroundColor: Int = -7829368  // 背景颜色
    var fillAlpha: Float = 0.2f          // 填充透明度
    var labelSize: Float = 0.0f          // 标签大小
    var marginTop: Float = 0.0f          // 上边距
    var marginLeft: Float = 0.0f         // 左边距
    var lineWidth: Float = 0.0f          // 线宽度
    var barWidth: Float = 0.0f           // 柱状图宽度
    var barSpacing: Float = 0.0f         // 柱状图间距
    var barHeight: Float = 0.0f          // 柱状图高度
    var cornerRadius: Float = 0.0f       // 圆角半径
    var shadowRadius: Float = 0.0f       // 阴影半径
}
