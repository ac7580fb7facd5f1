// Stand-in for the data-binding runtime, which no registry here serves: the members that the
// hand-written binding classes and the screens call.
package androidx.databinding

import android.app.Activity
import android.view.View

object DataBindingUtil {
    /** Binds the layout with its class: activity_splash -> ActivitySplashBinding. */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> setContentView(activity: Activity, layoutId: Int): T {
        activity.setContentView(layoutId)
        val name = activity.resources.getResourceEntryName(layoutId).split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)
        return Class.forName("${activity.packageName}.databinding.${name}Binding").getMethod("bind", View::class.java).invoke(null, root) as T
    }
}

abstract class ViewDataBinding(val root: View) {
    protected abstract fun executeBindings()

    fun executePendingBindings() = executeBindings()
}

class ObservableInt(private var mValue: Int = 0) {
    @Transient
    private val callbacks = mutableListOf<Runnable>()

    fun get() = mValue

    fun set(value: Int) {
        if (value == mValue) return
        mValue = value
        callbacks.forEach { it.run() }
    }

    fun addOnPropertyChangedCallback(callback: Runnable) = callbacks.add(callback)
}
