package app.gl.render

import com.otaliastudios.opengl.program.GlProgram
import d7.GlRenderer
import d7.Matrix
import e7.Drawable
import h7.MatrixUtils

/**
 * The final matrix is modelMatrix × viewMatrix × drawable matrix, recomputed on each draw, so
 * edits to either public matrix apply on the next call.
 */
open class MatrixRenderer : GlRenderer() {
    val modelMatrix = MatrixUtils.copy(Matrix.IDENTITY)
    val viewMatrix = MatrixUtils.copy(Matrix.IDENTITY)
    /**
     * Both 16-float buffers are shared by every draw call.
     */
    private val tempMatrix = FloatArray(16)
    private val mvpMatrix = FloatArray(16)

    private fun updateMvpMatrix(drawable: Drawable) {
        // tempMatrix = viewMatrix × drawable matrix, then mvpMatrix = modelMatrix × tempMatrix
        val projection = drawable.matrix()
        MatrixUtils.multiply(tempMatrix, viewMatrix, projection)
        MatrixUtils.multiply(mvpMatrix, modelMatrix, tempMatrix)
    }

    fun draw(program: GlProgram, drawable: Drawable) {
        bind()
        drawable.setViewportSize(width, height)
        updateMvpMatrix(drawable)
        program.f(drawable, mvpMatrix)
    }
}
