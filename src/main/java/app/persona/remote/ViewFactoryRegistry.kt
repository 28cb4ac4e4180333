/*
 * Creates Android views from a class through a list of creator lambdas, each of which returns a
 * view or null. createView asks the creators newest first and takes the first non-null result,
 * after checking that it is an instance of the requested class. The built-in creator builds common
 * widgets directly and builds any other class through ViewConstructorCache. A shared instance is
 * available from getInstance, although the constructor stays public.
 */
package app.persona.remote

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
class ViewFactoryRegistry : ViewFactory {
    companion object {
        private val INSTANCE = ViewFactoryRegistry()
        fun getInstance(): ViewFactoryRegistry = INSTANCE
    }

    /**
     * The built-in creator sits at index 0, so it is asked last and any registered creator can
     * override it. when matches the class exactly, so a subclass such as a custom TextView goes to
     * the else branch.
     */
    private val viewCreators = mutableListOf<(Class<out android.view.View>, Context) -> android.view.View?>(
            { clazz, context ->
                when (clazz) {
                    TextView::class.java -> TextView(context)
                    Button::class.java -> Button(context)
                    ImageView::class.java -> ImageView(context)
                    EditText::class.java -> EditText(context)
                    Spinner::class.java -> Spinner(context)
                    ImageButton::class.java -> ImageButton(context)
                    CheckBox::class.java -> CheckBox(context)
                    RadioButton::class.java -> RadioButton(context)
                    CheckedTextView::class.java -> CheckedTextView(context)
                    AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                    MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                    RatingBar::class.java -> RatingBar(context)
                    SeekBar::class.java -> SeekBar(context)
                    else -> ViewConstructorCache.getContextConstructor(clazz).newInstance(context)
                }
            },
    )
    /**
     * The themed variants pass null attributes and themeId as the third constructor argument. They
     * use the same exact-class matching and the same fallback.
     */
    private val themeViewCreators = mutableListOf<(Class<out android.view.View>, Context, Int) -> android.view.View?>(
            {clazz, context, themeId ->
                when (clazz) {
                    TextView::class.java -> TextView(context, null, themeId)
                    Button::class.java -> Button(context, null, themeId)
                    ImageView::class.java -> ImageView(context, null, themeId)
                    EditText::class.java -> EditText(context, null, themeId)
                    Spinner::class.java -> Spinner(context, null, themeId)
                    ImageButton::class.java -> ImageButton(context, null, themeId)
                    CheckBox::class.java -> CheckBox(context, null, themeId)
                    RadioButton::class.java -> RadioButton(context, null, themeId)
                    CheckedTextView::class.java -> CheckedTextView(context, null, themeId)
                    AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, themeId)
                    MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, themeId)
                    RatingBar::class.java -> RatingBar(context, null, themeId)
                    SeekBar::class.java -> SeekBar(context, null, themeId)
                    else -> ViewConstructorCache.getAttrConstructor(clazz).newInstance(context, null, themeId)
                }
            }
    )

    override fun createView(clazz: Class<out android.view.View>, context: Context): android.view.View {
        // Factories registered later take precedence over earlier ones.
        for (factory in viewCreators.asReversed()) {
            // A null result means this creator does not handle the class, and the next older
            // creator is asked.
            factory(clazz, context)?.let {
                // A view of the wrong type throws IllegalStateException naming the creator,
                // instead of being returned.
                check(clazz.isInstance(it)) {
                    "Expected type $clazz but got ${it::class.java}! Faulty factory: $factory"
                }

                return it
            }
        }

        // This is reached only when every creator returns null. Because the method must return a
        // View, fail cannot return normally here.
        Diagnostics.fail("No factory found for this type: $clazz")
    }

    fun registerViewCreator(factory: (Class<out android.view.View>, Context) -> android.view.View?) {
        // The creator is appended at the end, so on later createView calls it is asked before
        // every earlier creator.
        viewCreators.add(factory)
    }

    fun registerThemeViewCreator(factory: (Class<out android.view.View>, Context, Int) -> android.view.View?) {
        // The creator is appended after all existing themed creators.
        themeViewCreators.add(factory)
    }
}
