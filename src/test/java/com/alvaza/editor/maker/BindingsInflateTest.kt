/*
 * Binding classes are found by listing the .class files of the two packages on the test class
 * path. Each class is then created through whichever static factory it has: inflate with a parent,
 * inflate with the inflater only, or bind on a layout taken from bindOnly. Every public instance
 * field that is still null afterwards is reported. Failures are collected across all classes and
 * reported together in one assertion, so a single run shows every broken layout.
 */
package com.alvaza.editor.maker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.bribeza.base.app.BaseApplication
import com.candycut.video.editor.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * Inflates every layout through its binding class (packages elnerel and estdeomnia) and checks
 * that the binding finds each view it requires, failing with the layout and the view missing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BindingsInflateTest {

    /** Records the layout that a binding's inflate() asks for, so a failure can name it. */
    private class RecordingInflater(private val base: LayoutInflater) : LayoutInflater(base, base.context) {
        /**
         * Stays "?" when nothing was inflated before the failure.
         */
        var layout = "?"
        /**
         * A clone wraps the plain inflater, so layouts inflated through it are not recorded. Only
         * the top-level inflate call sets layout.
         */
        override fun cloneInContext(newContext: Context): LayoutInflater = base.cloneInContext(newContext)
        override fun inflate(resource: Int, root: ViewGroup?, attachToRoot: Boolean): View {
            // The entry name, for example no_net for R.layout.no_net, is what the failure messages
            // print.
            layout = context.resources.getResourceEntryName(resource)
            return base.inflate(resource, root, attachToRoot)
        }
    }

    /** Bindings with bind() only: the layout they are bound to. */
    private val bindOnly = mapOf(
        "NoNetBinding" to R.layout.no_net,
        "elnerel_2" to R.layout.no_net,
        "ReloadBinding" to R.layout.reload,
        "ItemIconTitleBinding" to R.layout.item_icon_title,
    )

    /**
     * Expects each package root to be a directory on the class path, because listFiles needs a
     * real folder. Names containing '$' are nested classes and are skipped. distinct drops
     * duplicates when two class path roots hold the same package.
     */
    private fun bindingClasses(pkg: String): List<Class<*>> =
        javaClass.classLoader!!.getResources(pkg).toList().flatMap { url ->
            File(url.toURI()).listFiles()!!.map { it.name }
        }.filter { it.endsWith(".class") && '$' !in it }.distinct()
            .map { Class.forName(pkg + "." + it.removeSuffix(".class")) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && !it.isInterface }

    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        // An activity, as the nav host layouts hold a NavHostFragment that needs a fragment manager.
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val classes = bindingClasses("elnerel") + bindingClasses("estdeomnia")
        // Guards against a scan that finds nothing, which would otherwise let the test pass with
        // nothing checked.
        assertTrue("no binding classes found", classes.size > 100)
        val failures = classes.mapNotNull { cls ->
            val inflater = RecordingInflater(LayoutInflater.from(context))
            // Only static methods that return the class itself are candidates for factories.
            val statics = cls.methods.filter { Modifier.isStatic(it.modifiers) && it.returnType == cls }
            val inflate3 = statics.firstOrNull {
                // Boolean::class.java is the primitive boolean class, which matches the generated
                // attachToParent parameter.
                it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java))
            }
            val inflate1 = statics.firstOrNull { it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
            val bind = statics.firstOrNull { it.parameterTypes.contentEquals(arrayOf(View::class.java)) }
            // An exception thrown inside a factory arrives wrapped in InvocationTargetException.
            // The catch reports its targetException, so the message shows the real cause beside
            // the layout and the class.
            try {
                val binding = when {
                    // Inflating against a throwaway FrameLayout lets the root's layout params
                    // resolve without attaching it anywhere.
                    inflate3 != null -> inflate3.invoke(null, inflater, FrameLayout(context), false)
                    inflate1 != null -> inflate1.invoke(null, inflater)
                    else -> {
                        // A bind-only class missing from bindOnly is recorded as a failure, and
                        // the scan goes on with the other classes.
                        val layout = bindOnly[cls.simpleName] ?: return@mapNotNull "${cls.simpleName}: no layout known"
                        bind!!.invoke(null, inflater.inflate(layout, null, false))
                    }
                } as ViewBinding
                // cls.fields lists only public fields. A null instance field is a view that the
                // binding did not find, and it is reported by name next to the layout entry.
                val empty = cls.fields.filter { !Modifier.isStatic(it.modifiers) && it.get(binding) == null }
                if (empty.isEmpty()) null else "${inflater.layout}: ${empty.joinToString { it.name }} not bound"
            } catch (e: InvocationTargetException) {
                "${inflater.layout} (${cls.simpleName}): ${e.targetException}"
            }
        }
        // The message puts the count first and then one failure per line. It is shown only when
        // the list is not empty.
        assertTrue(failures.joinToString("\n", "${failures.size} layouts fail:\n"), failures.isEmpty())
    }
}
