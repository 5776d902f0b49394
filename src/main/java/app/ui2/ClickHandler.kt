package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.dalvovio.hindicollection.DescriptionActivity
import textfield.ClearTextEndIconDelegate

class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        // Kind 0 copies the shown text to the clipboard; any other kind clears the edit field
        when (kind) {
            0 -> {
                // Kind 0 requires a DescriptionActivity target; any other target throws here.
                val act = target as DescriptionActivity
                val clipboard = (act.getSystemService(Context.CLIPBOARD_SERVICE)
                        as ClipboardManager)
                val clip = ClipData.newPlainText(
                    "label",
                    act.titleView?.text.toString() + "\n" + act.descriptionView!!.text.toString()
                )
                clipboard.setPrimaryClip(clip)
                Toast.makeText(act, "Copies", Toast.LENGTH_SHORT).show()
            }

          else -> {
              val act = target as ClearTextEndIconDelegate
              // Nothing happens when editText is null; refreshIconState runs only after the text is
              // cleared.
              act.editText?.let {
                  act.editText!!.text?.clear()
                  act.refreshIconState()
              }
          }
        }
    }

}
