/*
 * Checks click listeners that act through end-icon delegates, and the header adapter's item
 * listener, on an EditText holding "secret".
 */
package app.ui2

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import com.dalvovio.hindicollection.ProvidersTestRunner
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import textfield.ClearTextEndIconDelegate
import textfield.PasswordToggleEndIconDelegate

@RunWith(ProvidersTestRunner::class)
class ListenersTest {
    /**
     * Built but not set up, since only a Context is needed to create the views.
     */
    private val act = Robolectric.buildActivity(Activity::class.java).get()
    private val field = EditText(act).apply { setText("secret") }

    @Test
    fun clickHandlerClears() {
        val d = ClearTextEndIconDelegate(field); val none = ClearTextEndIconDelegate(null)
        ClickHandler(1, d).onClick(field)
        // A delegate without a field must not throw, and it counts no refresh.
        ClickHandler(1, none).onClick(field)
        assertEquals(listOf("", 1, 0), listOf(field.text.toString(), d.refreshes, none.refreshes))
    }

    @Test
    fun controlClickTogglesMask() {
        val d = PasswordToggleEndIconDelegate(field)
        field.setSelection(3)
        ControlClickListener(1, d).onClick(field)
        // Masking keeps the cursor at 3; the second click unmasks the field again.
        assertTrue(field.transformationMethod is PasswordTransformationMethod && d.masked && field.selectionEnd == 3)
        ControlClickListener(1, d).onClick(field)
        assertTrue(field.transformationMethod == null && !d.masked && field.selectionEnd == 3)
        ControlClickListener(1, PasswordToggleEndIconDelegate(null)).onClick(field)
    }

    @Test
    fun itemClick() {
        var got: Any? = null
        val adapter = HeaderAdapter(act, listOf("a", "b")) { p, s -> got = p to s }
        val holder = adapter.onCreateViewHolder(android.widget.FrameLayout(act), 0)
        holder.itemText.text = "shown"
        // The listener reports its own position and the holder's current text, not the adapter's
        // list item "b".
        ItemClickListener(adapter, 1, holder).onClick(holder.itemView)
        assertEquals(1 to "shown", got)
    }
}
