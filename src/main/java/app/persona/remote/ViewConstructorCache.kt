/*
 * Caches reflective View constructors per class, with one map for the (Context, AttributeSet, int)
 * signature and one for (Context) alone. It also checks whether a context's theme defines a set of
 * attributes. Lookups fill the cache on the first miss, and the get* functions are plain aliases.
 */
package app.persona.remote

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import java.lang.reflect.Constructor
import java.util.LinkedHashMap
import kotlin.LazyThreadSafetyMode

object ViewConstructorCache {
    /**
     * PUBLICATION lets racing threads each build a map, but only one instance is kept.
     */
    private val attrConstructors: MutableMap<Class<out View>, Constructor<out View>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        LinkedHashMap<Class<out View>, Constructor<out View>>()
    }
    private val contextConstructors: MutableMap<Class<out View>, Constructor<out View>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        LinkedHashMap<Class<out View>, Constructor<out View>>()
    }

    fun findAttrConstructor(viewClass: Class<out View>): Constructor<out View> {
        // getConstructor finds only public constructors and throws NoSuchMethodException when the
        // class has none with this signature. Failed lookups are not cached.
        return getAttrConstructorMap()[viewClass] ?: viewClass.getConstructor(Context::class.java, AttributeSet::class.java, Integer.TYPE).also {
            getAttrConstructorMap()[viewClass] = it
        }
    }

    fun findContextConstructor(viewClass: Class<out View>): Constructor<out View> {
        return getContextConstructorMap()[viewClass] ?: viewClass.getConstructor(Context::class.java).also {
            getContextConstructorMap()[viewClass] = it
        }
    }

    fun Context.hasThemeAttributes(themeAttributes: IntArray): Boolean {
        val typedArray: TypedArray = obtainStyledAttributes(themeAttributes)
        // Stops at the first missing attribute. The TypedArray is recycled on both the early-false
        // path and the true path.
        repeat(themeAttributes.size) { index ->
            if (!typedArray.hasValue(index)) {
                typedArray.recycle()
                return false
            }
        }
        typedArray.recycle()
        return true
    }

    fun getContextConstructorMap(): MutableMap<Class<out View>, Constructor<out View>> = contextConstructors

    fun getAttrConstructorMap(): MutableMap<Class<out View>, Constructor<out View>> = attrConstructors

    fun getContextConstructor(viewClass: Class<out View>): Constructor<out View> = findContextConstructor(viewClass)

    fun getAttrConstructor(viewClass: Class<out View>): Constructor<out View> = findAttrConstructor(viewClass)
}
