/*
 * Starts Glide loads into an ImageView from a network path, a resource id, a path string or a
 * local File, some with a placeholder or a bitmap transformation. Every request is built with
 * Glide.with on the application context from CreditApplication, never on the context argument.
 * Loads therefore follow the application lifecycle, not any Activity's. The context argument is
 * used only to build the transformations. Glide loads asynchronously, so each method returns
 * before the image appears.
 */
package com.allavel.glb.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.allavel.glb.R;
import com.allavel.glb.base.CreditApplication;

import java.io.File;

public class GlideImageUtil {
    /**
     * 从网络路径中加载图片资源
     * @param context 上下文
     * @param imagePath 图片路径
     * @param image 填充图片的控件
     */
    public static void loadImageFromIntenet(final Context context, String imagePath, ImageView image) {
        // Shows the colour resource _f5f5f5 until the image arrives. dontAnimate skips Glide's
        // default fade-in, so the image replaces the placeholder at once.
        Glide.with(CreditApplication.getInstance().getApplicationContext())
                .load(imagePath)
                .placeholder(R.color._f5f5f5)
                .dontAnimate()
                .into(image);
    }
    public static void loadImageFromIntenetBig(final Context context, String imagePath, ImageView image) {
        // Same as the method above, except that the placeholder is the drawable
        // banner_load_defaultimg instead of a flat colour.
        Glide.with(CreditApplication.getInstance().getApplicationContext())
                .load(imagePath)
                .placeholder(R.drawable.banner_load_defaultimg)
                .dontAnimate()
                .into(image);
    }
    /**
     * 从网络路径中加载图片资源
     * @param context 上下文
     * @param imagePath 图片路径
     * @param image 填充图片的控件
     */
    public static void loadRoundImageFromIntenet(final Context context, String imagePath, ImageView image) {
        // DiskCacheStrategy.SOURCE keeps the downloaded original on disk, so the same path can be
        // transformed again later without fetching it anew.
        Glide.with(CreditApplication.getInstance().getApplicationContext())
                .load(imagePath)
                .centerCrop()
                .placeholder(R.color._f5f5f5)
                .transform(new BitmapTransformation[]{new GlideBorderRoundTransform(context)})
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(image);
    }
    /**
     * 从网络路径中加载图片资源
     * @param context 上下文
     * @param imagePath 图片路径
     * @param image 填充图片的控件
     */
    public static void loadImageFromIntenetRound(Context context, String imagePath, ImageView image) {
        Glide.with(CreditApplication.getInstance().getApplicationContext())
                .load(imagePath)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context)})
                .into(image);
    }
    /**
     * This overload passes dp to GlideRoundTransform together with the context; the overload above
     * builds the transform from the context alone.
     */
    public static void loadImageFromIntenetRound(Context context, String imagePath, ImageView image, int dp) {
        Glide.with(CreditApplication.getInstance().getApplicationContext())
                .load(imagePath)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context, dp)})
                .into(image);
    }
    /**
     * 从网络路径中加载图片资源
     * @param context 上下文
     * @param imagePath 图片路径
     * @param image 填充图片的控件
     */
    public static void loadImageFromIntenetCircle(Context context, String imagePath, ImageView image) {
        Glide.with(CreditApplication.getInstance().getApplicationContext())
                .load(imagePath)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .into(image);
    }
    /**
     * 从资源中加载图片资源
     * @param context 上下文
     * @param Resource R.
     * @param image 填充图片的控件
     */
    public static void loadImageFromResource(Context context, int Resource, ImageView image) {
        // Integer.valueOf boxes the id so that Glide takes it as an Android resource id, not as a
        // path.
        Glide.with(CreditApplication.getInstance().getApplicationContext())
                .load(Integer.valueOf(Resource))
                .into(image);
    }

    /**
     * 从assert目录中加载图片资源
     * @param context 上下文
     * @param assetPath 资源路径
     * @param image 填充图片的控件
     */
    public static void loadImageFromAssert(Context context, String assetPath, ImageView image) {
        // The string goes to Glide as given, so the form of the caller's path decides how it is
        // resolved.
        Glide.with(CreditApplication.getInstance().getApplicationContext())
                .load(assetPath)
                .into(image);
    }
    /**
     * 从本地文件加载图片
     * @param context 上下文
     * @param file 图片文件
     * @param image 填充图片的控件
     */
    public static void loadImageFromFile(Context context, File file, ImageView image) {
        Glide.with(CreditApplication.getInstance().getApplicationContext())
                .load(file)
                .into(image);
    }
}
