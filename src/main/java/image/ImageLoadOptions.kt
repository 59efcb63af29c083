/*
 * Holds the settings for one image load, built through a fluent Builder. Each with* call stores
 * one value on the Builder and returns that same Builder, so calls chain and the last call for a
 * field wins. build() hands the Builder to the private constructor, whose init copies every field
 * once. Fields left untouched keep the Builder defaults of 0, false or null. After building, the
 * listeners and the fields inherited from ImageLoadParams can still be reassigned, while every
 * other field is fixed.
 */
package image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestListener
import me.bellatix.easyglide.progress.OnProgressListener

/**
 * The constructor is private, so instances come only from Builder.build(), which is usually
 * reached through newBuilder().
 */
class ImageLoadOptions private constructor(builder: Builder) : ImageLoadParams() {
    val placeholderDrawable: Drawable?
    val fallbackImage: Int
    val cacheStrategy: Int
    /**
     * Only the array reference is assigned, so the built options and the Builder point at the same
     * array.
     */
    val transformations: Array<out BitmapTransformation>?
    val imageViews: Array<out ImageView>?
    val clearMemory: Boolean
    val clearDiskCache: Boolean

    /**
     * Both sizes default to 0 and are normally set together through withResize.
     */
    val resizeX: Int
    val resizeY: Int

    val cropCenter: Boolean
    val cropCircle: Boolean
    val decodeFormat: DecodeFormat?
    val fitCenter: Boolean

    val crossFade: Boolean
    val imageRadius: Int
    val blurValue: Int

    /**
     * These two are var, so a listener can be replaced or cleared after build, unlike the val
     * settings above.
     */
    var onProgressListener: OnProgressListener?
    var requestListener: RequestListener<Drawable>?

    init {
        // ImageLoadParams takes no constructor arguments, so its mutable fields are filled here in
        // init.
        this.url = builder.url
        this.drawableId = builder.drawableId
        this.imageView = builder.imageView
        this.placeholder = builder.placeholder
        this.errorPic = builder.errorPic

        // Each value is read from the Builder once, so later changes to the Builder do not reach
        // this instance.
        this.placeholderDrawable = builder.placeholderDrawable
        this.fallbackImage = builder.fallback
        this.cacheStrategy = builder.cacheStrategy
        this.transformations = builder.transformations
        this.imageViews = builder.imageViews
        this.clearMemory = builder.clearMemory
        this.clearDiskCache = builder.clearDiskCache

        this.resizeX = builder.resizeX
        this.resizeY = builder.resizeY

        this.cropCenter = builder.cropCenter
        this.cropCircle = builder.cropCircle
        this.decodeFormat = builder.decodeFormat
        this.fitCenter = builder.fitCenter

        this.crossFade = builder.crossFade
        this.imageRadius = builder.imageRadius
        this.blurValue = builder.blurValue

        this.onProgressListener = builder.onProgressListener
        this.requestListener = builder.requestListener
    }

    /**
     * Only positive values count, so 0 or a negative value such as -5 means no blur.
     */
    fun hasBlur() = blurValue > 0
    /**
     * Only a positive radius enables rounded corners, so the default of 0 turns them off.
     */
    fun hasRadius() = imageRadius > 0

    companion object {
        /**
         * Every call returns a new Builder with all defaults reset.
         */
        fun newBuilder(): Builder {
            return Builder()
        }
    }

    /**
     * 0, false and null act as "not set" for every field here.
     */
    class Builder {
        var url: String? = null
        var drawableId: Int = 0
        var imageView: ImageView? = null
        var placeholder: Int = 0
        var errorPic: Int = 0

        var placeholderDrawable: Drawable? = null
        var fallback: Int = 0
        var cacheStrategy: Int = 0
        var transformations: Array<out BitmapTransformation>? = null
        var imageViews: Array<out ImageView>? = null
        var clearMemory: Boolean = false
        var clearDiskCache: Boolean = false

        var resizeX: Int = 0
        var resizeY: Int = 0

        var cropCenter: Boolean = false
        var cropCircle: Boolean = false
        var decodeFormat: DecodeFormat? = null
        var fitCenter: Boolean = false

        var crossFade: Boolean = false
        var imageRadius: Int = 0
        var blurValue: Int = 0

        var onProgressListener: OnProgressListener? = null
        var requestListener: RequestListener<Drawable>? = null

        /**
         * apply returns this Builder, which lets calls chain in any order.
         */
        fun withUrl(url: String?) = apply { this.url = url }
        fun withDrawableId(drawableId: Int) = apply { this.drawableId = drawableId }

        fun withPlaceholder(placeholder: Int) = apply { this.placeholder = placeholder }
        fun withErrorPic(errorPic: Int) = apply { this.errorPic = errorPic }

        /** 空路径的回填图片 */
        fun withFallback(fallback: Int) = apply { this.fallback = fallback }

        /** ImageView */
        fun withImageView(imageView: ImageView?) = apply { this.imageView = imageView }

        /**
         * 设置图片缓存的策略
         */
        fun withCacheStrategy(cacheStrategy: Int) = apply { this.cacheStrategy = cacheStrategy }

        /** 图片圆角 */
        fun withImageRadius(imageRadius: Int) = apply { this.imageRadius = imageRadius }

        /** 图片模糊 */
        fun withBlurValue(blurValue: Int) = apply { this.blurValue = blurValue }

        /** 渐变动画 */
        fun withCrossFade(isCrossFade: Boolean) = apply { this.crossFade = isCrossFade }

        /** 图片的转换 */
        fun withTransformations(vararg transformation: BitmapTransformation) = apply { this.transformations = transformation }

        /** ImageViews */
        fun withImageViews(vararg imageViews: ImageView) = apply { this.imageViews = imageViews }

        /** 清除内存缓存 */
        fun withClearMemory(isClearMemory: Boolean) = apply { this.clearMemory = isClearMemory }

        /** 清除磁盘缓存 */
        fun withClearDiskCache(isClearDiskCache: Boolean) = apply { this.clearDiskCache = isClearDiskCache }

        /**
         * This is kept apart from the Int placeholder, and either or both may be set.
         */
        fun withPlaceholderDrawable(placeholderDrawable: Drawable?) = apply { this.placeholderDrawable = placeholderDrawable }
        /** 图片尺寸 */
        fun withResize(resizeX: Int, resizeY: Int) = apply {
            // Setting both sizes in one call keeps the width and height from being changed
            // separately.
            this.resizeX = resizeX
            this.resizeY = resizeY
        }

        /** 图片居中裁剪 */
        fun withCropCenter(isCropCenter: Boolean) = apply { this.cropCenter = isCropCenter }

        /** 圆形图片 */
        fun withCropCircle(isCropCircle: Boolean) = apply { this.cropCircle = isCropCircle }

        fun withDecodeFormat(decodeFormat: DecodeFormat?) = apply { this.decodeFormat = decodeFormat }

        fun withFitCenter(isFitCenter: Boolean) = apply { this.fitCenter = isFitCenter }

        fun withOnProgressListener(onProgressListener: OnProgressListener?) = apply { this.onProgressListener = onProgressListener }

        fun withRequestListener(requestListener: RequestListener<Drawable>?) = apply { this.requestListener = requestListener }

        /**
         * Each call builds a new instance from the current Builder state, so one Builder can
         * produce several options.
         */
        fun build() = ImageLoadOptions(this)
    }
}
