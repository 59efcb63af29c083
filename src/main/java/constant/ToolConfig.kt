/*
 * Lists the tools tab in display order as one flat list of ToolListData rows.
 */
package constant

import cn.ixmezo.office.R
import model.ToolListData

/** The tools tab's sections; the ids are the ones TwoViewModel.onToolClick dispatches on. */
object ToolConfig {
    object Tools {
        /**
         * Rows with id -1 and icon 0 are section headers, such as 新建与导入, and each row after a
         * header belongs to it until the next one. Tool ids are not in sequence; for example, 11
         * and 16 sit under 拍照识别. Each id is a fixed action key rather than a position, so changing
         * one changes what the tap does. Each call builds a new list.
         */
        fun getList(): List<ToolListData> = listOf(
            ToolListData(-1, 0, "新建与导入"),
            ToolListData(1, R.mipmap.icon_tool_new_doc_root, "新建文档"),
            ToolListData(2, R.mipmap.icon_tool_new_excel_root, "新建表格"),
            ToolListData(3, R.mipmap.icon_tool_new_ppt_root, "新建演示"),
            ToolListData(4, R.mipmap.icon_tool_new_import_root, "导入文件"),
            ToolListData(5, R.mipmap.icon_tool_new_other_import_root, "从APP导入"),
            ToolListData(-1, 0, "拍照识别"),
            ToolListData(6, R.mipmap.icon_tool_image_to_text, "图片转文字"),
            ToolListData(7, R.mipmap.icon_tool_image_to_excel, "图片转表格"),
            ToolListData(11, R.mipmap.icon_tool_billing, "发票识别"),
            ToolListData(16, R.mipmap.icon_tool_image_to_write, "手写识别"),
            ToolListData(17, R.mipmap.icon_tool_clear_handwriting, "去除手写"),
            ToolListData(-1, 0, "格式转换"),
            ToolListData(8, R.mipmap.icon_tool_file_to_ppt, "文件转PDF"),
            ToolListData(9, R.mipmap.icon_tool_pdf_to_word, "PDF转Word"),
            ToolListData(12, R.mipmap.icon_tool_image_to_pdf, "图片转PDF"),
            ToolListData(13, R.mipmap.icon_tool_image_to_word, "图片转Word"),
            ToolListData(14, R.mipmap.icon_tool_image_to_exce, "图片转Excel"),
            ToolListData(15, R.mipmap.icon_tool_file_to_image, "文件转图片"),
            ToolListData(-1, 0, "图片工具"),
            ToolListData(10, R.mipmap.icon_tool_add_mask, "图片加水印"),
        )
    }
}
