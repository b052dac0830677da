/*
 * Configures Glide for the app: String models can be loaded as BitmapDrawable through
 * ContactPhotoModelLoaderFactory, and the disk cache is MediaDiskCache.
 */
package com.dorlalin.imageloader

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import app.media.ContactPhotoModelLoaderFactory
import app.media.MediaDiskCache

class JumboGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append places this loader after Glide's built-in String loaders, so those are tried
        // first.
        registry.append(String::class.java, BitmapDrawable::class.java, ContactPhotoModelLoaderFactory(context))
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDiskCache(MediaDiskCache(context))
    }
}
