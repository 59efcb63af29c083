/*
 * An immutable value pairing a title with left and right images, labels and an Int hint.
 */
package model

data class FileTransformAssetsData(val title: String, val leftImg: Int, val rightImg: Int,
                                   val leftStr: String, val rightStr: String, val typeHint: Int)
