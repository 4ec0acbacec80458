/*
 * Maps an int option type to an OptionsHolder in a SparseArray; each holder builds its options
 * once, on first request.
 */
package com.jalmetec.function.widget.imageview

import android.content.Context
import android.util.SparseArray
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import me.panpf.sketch.request.DisplayOptions
import me.panpf.sketch.request.DownloadOptions

object ImageOptions {
    val optionsHolders = SparseArray<OptionsHolder>();

    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    @JvmStatic
    fun getDisplayOptions(context: Context, @Type optionsType: Int): DisplayOptions {
        // A type with no registered holder gives null and a NullPointerException; options that are
        // not DisplayOptions fail the cast.
        return optionsHolders.get(optionsType).getOptions(context) as DisplayOptions
    }

    abstract class OptionsHolder {
        @Volatile
        private var options: DownloadOptions? = null
        fun getOptions(context: Context): DownloadOptions {
            // Double-checked locking on the volatile field builds the options once; later callers
            // get them whatever context they pass.
            if (options == null) {
                synchronized(this) {
                    if (options == null) {
                        this.options = createOptions(context)
                    }
                }
            }
            return this.options!!;
        }

        protected abstract fun createOptions(context: Context): DownloadOptions
    }


}
