/*
 * Wraps Glide's RequestBuilder so that each overridden fluent call returns GlideRequestBuilder<T>
 * instead of the base type, letting a chain keep this subtype from start to end. Each override
 * only forwards to the superclass and casts what comes back, and the class adds no fields, so all
 * request state lives in the superclass. The cast is checked at run time: it holds only while the
 * superclass hands back this builder or a copy of it, and any other RequestBuilder would end in a
 * ClassCastException. The two constructors mirror the superclass's, one starting a fresh builder
 * and one copying another under a new result class.
 */
package me.bellatix.easyglide.progress;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * T is the type the request finally delivers, for example a Drawable, or File after
 * getDownloadOnlyRequest.
 */
public class GlideRequestBuilder<T> extends RequestBuilder<T> implements Cloneable {

    /**
     * Copies the settings of another builder under a new transcode class. getDownloadOnlyRequest uses this to switch
     * the result type to File.
     */
    public GlideRequestBuilder(@NonNull Class<T> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Starts an empty builder for transcodeClass; glide, requestManager and context go straight to
     * the superclass, which keeps them.
     */
    public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<T> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The result is typed GlideRequestBuilder<File>, not <T>, because the copy is built with
     * File.class as its transcode class.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<File> getDownloadOnlyRequest() {
        // The copy is made first and DOWNLOAD_ONLY_OPTIONS is applied to the new builder, so this builder keeps its
        // own result type.
        return new GlideRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float thumbSizeMultiplier) {
        // Scales the target size, so 0.5 on a 200x100 target asks for 100x50; the annotation
        // limits it to 0.0 through 1.0.
        return (GlideRequestBuilder<T>) super.sizeMultiplier(thumbSizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestBuilder<T>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> useAnimationPool(boolean flag) {
        return (GlideRequestBuilder<T>) super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestBuilder<T>) super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<T>) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> priority(@NonNull Priority priority) {
        return (GlideRequestBuilder<T>) super.priority(priority);
    }

    /**
     * Placeholder, fallback and error each come as two overloads, a Drawable that may be null and
     * a drawable resource id.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> placeholder(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<T>) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> placeholder(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<T>) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> fallback(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<T>) super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> fallback(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<T>) super.fallback(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> error(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<T>) super.error(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> error(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<T>) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> theme(@Nullable Resources.Theme theme) {
        return (GlideRequestBuilder<T>) super.theme(theme);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> skipMemoryCache(boolean skip) {
        return (GlideRequestBuilder<T>) super.skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> override(int width, int height) {
        // Width and height pass through unchanged; the single-value overload below gives one size
        // that the superclass uses for both sides.
        return (GlideRequestBuilder<T>) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> override(int size) {
        return (GlideRequestBuilder<T>) super.override(size);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> signature(@NonNull Key signature) {
        return (GlideRequestBuilder<T>) super.signature(signature);
    }

    /**
     * Y ties value to option, so an Option<Integer> accepts only an Integer at compile time.
     */
    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestBuilder<T> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequestBuilder<T>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> decode(@NonNull Class<?> resourceClass) {
        return (GlideRequestBuilder<T>) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestBuilder<T>) super.encodeFormat(format);
    }

    /**
     * Quality is annotated 0 to 100 and goes with the encodeFormat chosen above.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (GlideRequestBuilder<T>) super.encodeQuality(quality);
    }

    /**
     * The time is in microseconds, so the frame at 2 seconds is 2_000_000.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> frame(@IntRange(from = 0) long frameTimeMicros) {
        return (GlideRequestBuilder<T>) super.frame(frameTimeMicros);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> format(@NonNull DecodeFormat format) {
        return (GlideRequestBuilder<T>) super.format(format);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> disallowHardwareConfig() {
        return (GlideRequestBuilder<T>) super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestBuilder<T>) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> timeout(@IntRange(from = 0) int timeout) {
        return (GlideRequestBuilder<T>) super.timeout(timeout);
    }

    /**
     * Each crop or fit comes as an optional form and a plain form; both forward unchanged, and any
     * difference between them comes from the superclass.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> optionalCenterCrop() {
        return (GlideRequestBuilder<T>) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> centerCrop() {
        return (GlideRequestBuilder<T>) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> optionalFitCenter() {
        return (GlideRequestBuilder<T>) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> fitCenter() {
        return (GlideRequestBuilder<T>) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> optionalCenterInside() {
        return (GlideRequestBuilder<T>) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> centerInside() {
        return (GlideRequestBuilder<T>) super.centerInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> optionalCircleCrop() {
        return (GlideRequestBuilder<T>) super.optionalCircleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> circleCrop() {
        return (GlideRequestBuilder<T>) super.circleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<T>) super.transform(transformation);
    }

    /**
     * Several bitmap transformations are passed on as one array for the superclass to combine.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> transform(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestBuilder<T>) super.transform(transformations);
    }

    /**
     * Kept deprecated so callers of the superclass's deprecated transforms still get the subtype back.
     */
    @Deprecated
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestBuilder<T>) super.transforms(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<T>) super.optionalTransform(transformation);
    }

    /**
     * Y binds the resource class to the transformation's type, so a Transformation<Bitmap>
     * compiles only with Bitmap.class.
     */
    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestBuilder<T> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestBuilder<T>) super.optionalTransform(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestBuilder<T> transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestBuilder<T>) super.transform(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> dontTransform() {
        return (GlideRequestBuilder<T>) super.dontTransform();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> dontAnimate() {
        return (GlideRequestBuilder<T>) super.dontAnimate();
    }

    /**
     * Unlike the setters, lock and autoClone carry no CheckResult, so a caller may drop their
     * return value.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<T> lock() {
        return (GlideRequestBuilder<T>) super.lock();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<T> autoClone() {
        return (GlideRequestBuilder<T>) super.autoClone();
    }

    /**
     * getDownloadOnlyRequest sends its options through this override, which is how its File
     * builder stays typed as GlideRequestBuilder.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        return (GlideRequestBuilder<T>) super.apply(requestOptions);
    }

    /**
     * The bound ? super T accepts options written for a supertype of T, for example Drawable
     * options when T is BitmapDrawable.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> transition(@NonNull TransitionOptions<?, ? super T> transitionOptions) {
        return (GlideRequestBuilder<T>) super.transition(transitionOptions);
    }

    /**
     * listener replaces any listeners already set, while addListener below adds one more to them.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> listener(@Nullable com.bumptech.glide.request.RequestListener<T> requestListener) {
        return (GlideRequestBuilder<T>) super.listener(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> addListener(@Nullable com.bumptech.glide.request.RequestListener<T> requestListener) {
        return (GlideRequestBuilder<T>) super.addListener(requestListener);
    }

    /**
     * Takes a whole builder for the error case and, unlike the overloads around it, carries no
     * CheckResult.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<T> error(@Nullable RequestBuilder<T> errorBuilder) {
        return (GlideRequestBuilder<T>) super.error(errorBuilder);
    }

    /**
     * Accepts any model rather than a ready Drawable, resource id or builder, and hands it to the
     * superclass for the error case.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> error(Object object) {
        return (GlideRequestBuilder<T>) super.error(object);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> thumbnail(@Nullable RequestBuilder<T> thumbnailRequest) {
        return (GlideRequestBuilder<T>) super.thumbnail(thumbnailRequest);
    }

    /**
     * The method is final because SafeVarargs on an instance method is allowed only when it cannot
     * be overridden.
     */
    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final GlideRequestBuilder<T> thumbnail(@Nullable RequestBuilder<T>... requestBuilders) {
        return (GlideRequestBuilder<T>) super.thumbnail(requestBuilders);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> thumbnail(@Nullable List<RequestBuilder<T>> requestBuilders) {
        return (GlideRequestBuilder<T>) super.thumbnail(requestBuilders);
    }

    /**
     * Builds the thumbnail from the same model at this fraction of the target size, for example
     * 0.25 for a quarter.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> thumbnail(float sizeMultiplier) {
        return (GlideRequestBuilder<T>) super.thumbnail(sizeMultiplier);
    }

    /**
     * Each load overload below only narrows the model's type so the compiler picks the matching
     * one, then forwards it unchanged.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<T> load(@Nullable Object model) {
        return (GlideRequestBuilder<T>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<T> load(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<T>) super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<T> load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<T>) super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<T> load(@Nullable String string) {
        return (GlideRequestBuilder<T>) super.load(string);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<T> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<T>) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<T> load(@Nullable File file) {
        return (GlideRequestBuilder<T>) super.load(file);
    }

    /**
     * The boxed Integer may be null, and the two annotations allow either a drawable or a raw
     * resource id.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<T> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder<T>) super.load(resourceId);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequestBuilder<T> load(@Nullable URL url) {
        return (GlideRequestBuilder<T>) super.load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<T> load(@Nullable byte[] model) {
        return (GlideRequestBuilder<T>) super.load(model);
    }

    /**
     * Returns the copy as the subtype; the cast holds as long as the superclass copies through
     * Object.clone, which keeps the runtime class.
     */
    @Override
    @CheckResult
    public GlideRequestBuilder<T> clone() {
        return (GlideRequestBuilder<T>) super.clone();
    }

}
