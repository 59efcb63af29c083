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
 * Glide request builder whose chainable overrides all return GlideRequestBuilder<T>, so a call
 * chain keeps this type and its T without casts at the call site. Every override only delegates to
 * the superclass and casts. Each cast holds only while the superclass returns this builder or an
 * object of the same runtime class; anything else throws ClassCastException.
 */
public class GlideRequestBuilder<T> extends RequestBuilder<T> implements Cloneable {

    /**
     * Copies the settings of another builder under a new transcode class. f1 uses this to switch
     * the result type to File.
     */
    public GlideRequestBuilder(@NonNull Class<T> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Creates a fresh builder bound to the given Glide instance, request manager and context.
     */
    public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<T> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<File> f1() {
        // The copy is made first and z0 is applied to the new builder, so this builder keeps its
        // own result type.
        return new GlideRequestBuilder<>(File.class, this).apply(z0);
    }


    /**
     * The multiplier is annotated to the range 0.0 to 1.0. This override passes it through without
     * clamping or checking it.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> H0(@FloatRange(from = 0.0, to = 1.0) float thumbSizeMultiplier) {
        return (GlideRequestBuilder<T>) super.H0(thumbSizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> T0(boolean isActive) {
        return (GlideRequestBuilder<T>) super.T0(isActive);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> S0(boolean isContent) {
        return (GlideRequestBuilder<T>) super.S0(isContent);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> n0(boolean isViewAware) {
        return (GlideRequestBuilder<T>) super.n0(isViewAware);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> r(@NonNull l0.c strategy) {
        return (GlideRequestBuilder<T>) super.r(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> priority(@NonNull Priority priority) {
        return (GlideRequestBuilder<T>) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> z0(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<T>) super.z0(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> y0(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<T>) super.y0(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> C(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<T>) super.C(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> B(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<T>) super.B(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> A(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<T>) super.A(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> z(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<T>) super.z(resourceId);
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
    public GlideRequestBuilder<T> I0(boolean retain) {
        return (GlideRequestBuilder<T>) super.I0(retain);
    }

    /**
     * Width and height are passed through as given; nothing here checks them.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> override(int width, int height) {
        return (GlideRequestBuilder<T>) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> w0(int size) {
        return (GlideRequestBuilder<T>) super.w0(size);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> signature(@NonNull Key signature) {
        return (GlideRequestBuilder<T>) super.signature(signature);
    }

    /**
     * The value type Y must match the option's type, so a mismatched value is rejected at compile
     * time.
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
     * Quality is annotated 0 to 100 and passed through unchanged.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> y(@IntRange(from = 0, to = 100) int quality) {
        return (GlideRequestBuilder<T>) super.y(quality);
    }

    /**
     * The time is in microseconds and annotated non-negative. For example, a frame at 2 seconds is
     * 2_000_000.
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
    public GlideRequestBuilder<T> p() {
        return (GlideRequestBuilder<T>) super.p();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestBuilder<T>) super.downsample(strategy);
    }

    /**
     * The timeout is annotated non-negative and passed through unchanged.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> K0(@IntRange(from = 0) int timeout) {
        return (GlideRequestBuilder<T>) super.K0(timeout);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> o0() {
        return (GlideRequestBuilder<T>) super.o0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> h() {
        return (GlideRequestBuilder<T>) super.h();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> r0() {
        return (GlideRequestBuilder<T>) super.r0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> D() {
        return (GlideRequestBuilder<T>) super.D();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> p0() {
        return (GlideRequestBuilder<T>) super.p0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> i() {
        return (GlideRequestBuilder<T>) super.i();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> q0() {
        return (GlideRequestBuilder<T>) super.q0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> j() {
        return (GlideRequestBuilder<T>) super.j();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> L0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder) super.L0(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> Q0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestBuilder<T>) super.Q0(transformations);
    }

    /**
     * Kept deprecated so callers of the superclass's deprecated R0 still get the subtype back.
     */
    @Deprecated
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> R0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestBuilder<T>) super.R0(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> t0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<T>) super.t0(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestBuilder<T> v0(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestBuilder<T>) super.v0(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestBuilder<T> O0(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestBuilder<T>) super.O0(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> v() {
        return (GlideRequestBuilder<T>) super.v();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> t() {
        return (GlideRequestBuilder<T>) super.t();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<T> m0() {
        return (GlideRequestBuilder<T>) super.m0();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<T> g() {
        return (GlideRequestBuilder<T>) super.g();
    }

    /**
     * Accepts options of any BaseRequestOptions subtype. The result is still cast back to this
     * builder's type.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        return (GlideRequestBuilder<T>) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> transition(@NonNull TransitionOptions<?, ? super T> transitionOptions) {
        return (GlideRequestBuilder<T>) super.transition(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> o1(@Nullable c1.d<T> requestListener) {
        return (GlideRequestBuilder<T>) super.o1(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> U0(@Nullable c1.d<T> requestListener) {
        return (GlideRequestBuilder<T>) super.U0(requestListener);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<T> d1(@Nullable RequestBuilder<T> thumbnailRequest) {
        return (GlideRequestBuilder<T>) super.d1(thumbnailRequest);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> e1(Object object) {
        return (GlideRequestBuilder<T>) super.e1(object);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> F1(@Nullable RequestBuilder<T> errorBuilder) {
        return (GlideRequestBuilder<T>) super.F1(errorBuilder);
    }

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

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<T> E1(float sizeMultiplier) {
        return (GlideRequestBuilder<T>) super.E1(sizeMultiplier);
    }

    /**
     * This overload takes any Object as model. The typed load overloads below each forward to the
     * superclass overload of the same type.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<T> n(@Nullable Object model) {
        return (GlideRequestBuilder<T>) super.n(model);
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
    public GlideRequestBuilder<T> e(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<T>) super.e(drawable);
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
     * The boxed Integer may be null. It is annotated as either a drawable or a raw resource id.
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
     * Cast so that a cloned chain keeps the subtype. Cloneable is declared on the class for this
     * copy.
     */
    @Override
    @CheckResult
    public GlideRequestBuilder<T> clone() {
        return (GlideRequestBuilder<T>) super.clone();
    }

}
