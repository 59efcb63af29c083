/*
 * The entry is a section header exactly when id is -1, unless isHeader is passed explicitly.
 */
package model

data class ToolListData(val id: Int, val icon: Int, val typeName: String = "",
                        override val isHeader: Boolean = id == -1) : com.chad.library.adapter.base.entity.JSectionEntity()
