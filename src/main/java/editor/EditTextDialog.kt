/*
 * Reads prefilled text, a hint and a keyboard flag from the arguments that newInstance packs. In
 * onViewCreated it wires the confirm button, the IME send action and the dialog's dismiss listener
 * to the three submit paths. Confirm and send both submit and then dismiss, so the dismiss
 * listener installed in onViewCreated runs after them. Prefilled text, when non-empty, takes the
 * place of the hint and puts the cursor at its end.
 */
package editor

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.minovio.health.R

/**
 * Bottom sheet with one text field. Confirm, send and dismiss each hand the text to callback, then
 * clear the field. A sheet the framework re-creates starts without a callback until its host sets
 * it again.
 */
class EditTextDialog(var callback: EditorCallback? = null) :
        BottomSheetDialogFragment() {
    private var confirmButton: View? = null
    private var editText: EditText? = null
    private var showKeyboard: Boolean? = false
    private var cacheText: String? = ""
    private var hintText: String? = ""

    /**
     * Submits whatever is in the field, even an empty string, unlike the send action, which
     * ignores empty text.
     */
    private fun onConfirmClick(view: View) {
        callback?.onTextSubmitted(editText?.text.toString())
        // Clearing before dismissing means the dismiss listener, when it runs next, submits the
        // emptied field rather than this text again.
        editText?.setText("")
        dialog?.dismiss()
    }

    /**
     * Acts only on IME_ACTION_SEND with non-empty text and an attached context; for example,
     * pressing send on an empty field leaves the sheet open and calls nothing.
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            val s = editText?.text.toString()
            if(context != null && !TextUtils.isEmpty(s)){
                val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(editText?.windowToken, 0)
                callback?.onTextSubmitted(editText?.text.toString())
                editText?.setText("")
                dialog?.dismiss()
            }
        }
        // Returns false in every case, so the action is never reported as consumed and the
        // editor's default handling still applies.
        return false
    }

    // On close the keyboard is hidden and the current text is still handed to the callback; this
    // listener replaces DialogFragment's own, so its onDismiss is called to remove the sheet.
    private fun onDismissHideKeyboard(di: DialogInterface) {
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(editText?.windowToken, 0)
        callback?.onTextSubmitted(editText?.text.toString())
        editText?.setText("")
        onDismiss(di)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    /**
     * Makes the field focusable, including in touch mode, before requesting focus; nothing here
     * calls the input method to show the keyboard.
     */
    fun requestEditFocus(editText: EditText){
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // 0 is DialogFragment.STYLE_NORMAL, so only the theme changes the sheet's look.
        setStyle(0, R.style.MyEditTextDialogStyle)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.chart_floating_layout, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        arguments?.let {
            // The defaults apply only when a key is missing or null; newInstance always puts all
            // three, so an empty hint passed to it stays empty instead of becoming the default.
            showKeyboard = it.getBoolean("show_key_bord", false)
            cacheText = it.getString("editor_chache", "")
            hintText = it.getString("editor_hint", "请输入")
        }

        confirmButton = view.findViewById(R.id.confirmBtn)
        editText = view.findViewById(R.id.editContent)
        confirmButton?.setOnClickListener { view -> onConfirmClick(view) }
        if(!TextUtils.isEmpty(cacheText)){
            editText?.setText(cacheText)
            // The cursor goes after the last character, e.g. position 3 for "abc"; the hint is
            // left unset in this branch.
            editText?.setSelection(cacheText?.length!!)
        }else{
            editText?.hint = hintText
        }
        editText?.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
        if(showKeyboard == true){
            this.editText?.let { requestEditFocus(it) }
        }
        dialog?.setOnDismissListener { di -> onDismissHideKeyboard(di) }
    }

    companion object Factory{
        fun newInstance(chacheStr: String, hintStr: String, editorCallback: EditorCallback?, isShowSoftInput: Boolean): EditTextDialog{
            val d = EditTextDialog(editorCallback)
            val bundle = Bundle()
            bundle.putString("editor_chache", chacheStr)
            bundle.putString("editor_hint", hintStr)
            bundle.putBoolean("show_key_bord", isShowSoftInput)
            d.arguments = bundle
            return d
        }
    }
}
