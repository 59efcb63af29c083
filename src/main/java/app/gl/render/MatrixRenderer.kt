/*
 * Combines the renderer's model and view matrices with each drawable's own matrix and hands the
 * product to a GlProgram. Every draw call first pushes the current viewport size onto the
 * drawable, then rebuilds the shared mvpMatrix buffer before drawing.
 */
package app.gl.render

import android.opengl.Matrix
import com.otaliastudios.opengl.core.Egloo
import com.otaliastudios.opengl.core.GlViewportAware
import com.otaliastudios.opengl.draw.GlDrawable
import com.otaliastudios.opengl.program.GlProgram

open class MatrixRenderer : GlViewportAware() {
    /**
     * Cloned so that edits to these public matrices never change the shared identity constant.
     */
    val modelMatrix = Egloo.IDENTITY_MATRIX.clone()
    val viewMatrix = Egloo.IDENTITY_MATRIX.clone()
    private val tempMatrix = FloatArray(16)
    private val mvpMatrix = FloatArray(16)

    private fun updateMvpMatrix(drawable: GlDrawable) {
        // tempMatrix = viewMatrix × drawable matrix, then mvpMatrix = modelMatrix × tempMatrix
        val drawableMatrix = drawable.modelMatrix
        Matrix.multiplyMM(tempMatrix, 0, viewMatrix, 0, drawableMatrix, 0)
        Matrix.multiplyMM(mvpMatrix, 0, modelMatrix, 0, tempMatrix, 0)
    }

    fun draw(program: GlProgram, drawable: GlDrawable) {
        ensureViewportSize()
        // The drawable gets the viewport size before updateMvpMatrix reads its matrix.
        drawable.setViewportSize(viewportWidth, viewportHeight)
        updateMvpMatrix(drawable)
        program.draw(drawable, mvpMatrix)
    }
}
