/*
 * Shows a full-screen translucent dialog for typing a short text, with a counter of characters
 * left out of 50. The views are set up during construction, so setInputText and
 * setCompleteCallBack work before show. Either the keyboard Done action or the done button calls
 * submitText. submitText passes trimmed, non-empty text to onComplete and then dismisses. Every
 * dismiss hides the keyboard and calls onDismiss, so a submit reports onComplete first and
 * onDismiss after.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import com.evrenex.instasquare.R
import listener.TextInputCallback
import log.Logger

class TextInputDialog(context: Context) :
    Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    private val hint: String
    private var doneButton: ImageView? = null
    private var editText: EditText? = null
    private var counterView: TextView? = null

    private var callback: TextInputCallback? = null

    init {
        hint = context.getString(R.string.double_click_input_text)
        initViews()
    }

    /**
     * Trimmed input "  hi " gives "hi". Input that is empty or only spaces trims to "", so
     * onComplete is skipped. Without a callback the dialog just closes.
     */
    private fun submitText() {
        if (callback != null) {
            val message =
                if (TextUtils.isEmpty(editText?.text)) "" else editText?.text.toString().trim()
            if (message.length > 0) {
                callback?.onComplete(message)
            }
        }
        dismiss()
    }

    private fun initViews() {
        setContentView(R.layout.text_for_sticker_input_dialog)
        doneButton = findViewById<View>(R.id.tv_action_done) as ImageView
        editText = findViewById<View>(R.id.et_bubble_input) as EditText
        counterView = findViewById<View>(R.id.tv_show_count) as TextView
        // The counter starts at 50 before any typing.
        counterView?.text = "50"

        editText?.addTextChangedListener(object : TextWatcher {
            public override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            public override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                val length = s.toString().length
                Logger.log("onTextChanged : $s length = $length")
                // Counts the full text, not just the change, so 12 characters show 38.
                counterView?.text = (50 - length).toString()
            }

            public override fun afterTextChanged(s: Editable) {
            }
        })

        // Only IME_ACTION_DONE submits. Returning false for any other action leaves it to the
        // default editor handling.
        editText?.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return@OnEditorActionListener false
            }
            submitText()
            true
        })

        doneButton?.setOnClickListener {
            submitText()
        }
    }

    /**
     * The keyboard is hidden using the edit text's window token after the dialog closes, then
     * onDismiss is called.
     */
    public override fun dismiss() {
        super.dismiss()

        (editText?.getContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            editText?.getWindowToken(), 0
        )

        callback?.onDismiss()
    }

    public override fun show() {
        super.show()
        // The 500 ms delay lets the window show before focus and the keyboard are requested. The
        // caret is placed at the end of the text.
        Handler().postDelayed({
            editText?.requestFocus()
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            editText?.setSelection(editText?.getText()?.length ?: 0)
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }, 500)
    }

    fun setCompleteCallBack(completeCallBack: TextInputCallback) {
        callback = completeCallBack
    }

    fun setInputText(text: String) {
        // Setting text fires the watcher, so the counter matches the preset text. show later
        // places the caret at its end.
        editText?.setText(text)
    }
}
