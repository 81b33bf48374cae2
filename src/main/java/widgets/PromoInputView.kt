package widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvator.R

/** A promo-code field: reports what is typed, and shows whether the code was taken (with a clear button) or not. */
class PromoInputView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** Told what the member types. */
    fun interface InputViewListener {
        fun onInputChanged(text: String)
    }

    private val input = EditText(context).apply { id = R.id.promoInput; setHint(R.string.promo_hint) }
    private val message = TextView(context).apply { id = R.id.promoMessage; visibility = View.GONE }
    private val clear = Button(context).apply { id = R.id.promoClear; setText(R.string.promo_clear); visibility = View.GONE }
    private var listener: InputViewListener? = null

    init {
        orientation = VERTICAL
        addView(input); addView(message); addView(clear)
    }

    fun setInputViewListener(listener: InputViewListener) {
        this.listener = listener
    }

    fun initialize() {
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                listener?.onInputChanged(s?.toString().orEmpty())
            }
        })
    }

    /** The code was taken: says so, and [onClear] takes it off. */
    fun showValidation(onClear: () -> Unit) {
        message.setText(R.string.promo_applied)
        message.visibility = View.VISIBLE
        clear.visibility = View.VISIBLE
        clear.setOnClickListener { onClear() }
    }

    /** Whether the code was taken; not taken shows the error. */
    fun showValidation(valid: Boolean) {
        if (valid) return showValidation {}
        message.setText(R.string.promo_invalid)
        message.visibility = View.VISIBLE
        clear.visibility = View.GONE
    }

    fun clearInput() {
        input.setText("")
    }

    /** Back to a field that takes a new code. */
    fun resetInput() {
        isEnabled = true
        message.visibility = View.GONE
        clear.visibility = View.GONE
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        input.isEnabled = enabled
    }
}

/** A labelled value row of the purchase screen. */
class ValueView(context: Context, attrs: AttributeSet? = null) : androidx.appcompat.widget.AppCompatTextView(context, attrs) {
    fun setValue(value: String) {
        text = value
    }
}
