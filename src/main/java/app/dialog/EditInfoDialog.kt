/*
 * A dialog that edits one user field, chosen by type: 0 nickname, 1 gender, 3 height and 4 weight.
 * onCreate inflates the layout, sizes the window and binds the views, then updateViews shows only
 * that field's views and fills them from userInfo. The answer collects in value: the radio
 * listener sets it for gender, and readInput copies the text box on each click for the other
 * types. Submit passes type and value to the listener, and cancel calls onCancel; both then
 * dismiss.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import app.util.DensityUtils
import app.util.LogUtils
import com.obvino.ring.app.R
import com.obvino.ring.app.mode.UserInfo

/**
 * 编辑昵称、性别、身高、体重
 * type: 0 昵称, 1 性别, 3 身高, 4 体重
 */
@SuppressLint("SetTextI18n")
class EditInfoDialog(
    context: Context,
    private var type: Int,
    private var userInfo: UserInfo
) : BaseDialog(context), View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private var listener: OnConfirmListener? = null
    private var genderGroup: RadioGroup? = null
    private var nicknameInput: EditText? = null
    private var heightInput: EditText? = null
    /**
     * Holds the typed text for types 0, 3 and 4, or "1"/"2" for gender; while empty, submit does
     * nothing.
     */
    private var value = ""

    /**
     * Weight (4) reads the same etHeight box as height (3); other types return early so a gender
     * code in value is kept.
     */
    private fun readInput() {
        var text: Editable? = null
        when (type) {
            0 -> {
                text = nicknameInput?.text
            }
            3, 4 -> {
                text = heightInput?.text
            }
            else -> return
        }
        value = text.toString()
    }

    private fun updateViews() {
        // The card's side margins are 27dp for the nickname and 50dp for the other types,
        // converted to pixels.
        var margin = 27f
        (findViewById<LinearLayout>(R.id.llDialogPersonal)!!
            .layoutParams as LinearLayout.LayoutParams).apply {
            margin = if (type == 0)
                27f else
                50f
            leftMargin = DensityUtils.dpToPx(context, margin)
            rightMargin = DensityUtils.dpToPx(context, margin)
        }

        var nikeName = ""
        var height: Int? = null
        var weight: Int? = null
        var isMale = false
        when (type) {
            0 -> {
                findViewById<TextView>(R.id.tvTitle)!!.text = context.getString(R.string.input_nick_name)
                findViewById<TextView>(R.id.tvHintTitle)!!.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llHeight)!!.visibility = View.GONE
                genderGroup?.visibility = View.GONE
                nicknameInput?.visibility = View.VISIBLE
                nikeName = userInfo?.nickName ?: ""
                nicknameInput?.setText(nikeName)
            }
            3 -> {
                findViewById<TextView>(R.id.tvTitle)!!.text = context.getString(R.string.input_height)
                findViewById<TextView>(R.id.tvUnit)!!.text = "cm"
                genderGroup?.visibility = View.GONE
                findViewById<TextView>(R.id.tvHintTitle)!!.visibility = View.GONE
                findViewById<LinearLayout>(R.id.llHeight)!!.visibility = View.VISIBLE
                // A missing height shows as "0"; weight below does the same.
                height = userInfo?.height ?: 0
                heightInput?.setText("" + height)
            }
            4 -> {
                findViewById<TextView>(R.id.tvTitle)!!.text = context.getString(R.string.input_weight)
                findViewById<TextView>(R.id.tvUnit)!!.text = "kg"
                genderGroup?.visibility = View.GONE
                findViewById<TextView>(R.id.tvHintTitle)!!.visibility = View.GONE
                findViewById<LinearLayout>(R.id.llHeight)!!.visibility = View.VISIBLE
                weight = userInfo?.weight ?: 0
                heightInput?.setText("" + weight)
            }
            1 -> {
                findViewById<TextView>(R.id.tvTitle)!!.text = context.getString(R.string.select_gender)
                findViewById<LinearLayout>(R.id.llHeight)!!.visibility = View.GONE
                findViewById<TextView>(R.id.tvHintTitle)!!.visibility = View.GONE
                nicknameInput?.visibility = View.GONE
                // Missing gender falls back to 0, which is not 1, so female is checked.
                val gender = userInfo?.gender ?: 0
                // Gender 1 is male (as PersonalInfoActivity and CreateFileActivity read it). Any
                // other value, including a missing one (0), checks female.
                isMale = gender == 1
                findViewById<RadioGroup>(R.id.rgSex)!!.visibility = View.VISIBLE
                // onCreate registers the checked-change listener before calling this, so this
                // check can reach onCheckedChanged and put "1" or "2" into value without a tap.
                findViewById<RadioGroup>(R.id.rgSex)!!.check(if (isMale) R.id.rbMale else R.id.rbFemale)
            }
        }

    }

    // 设置监听器和初始化
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_personal_info)
        window?.let {
            it.setGravity(Gravity.CENTER)
        }
        // The attributes are edited and then assigned back so the window uses the full width and
        // wraps its height.
        val params = window?.attributes
        params?.width = LinearLayout.LayoutParams.MATCH_PARENT
        params?.height = LinearLayout.LayoutParams.WRAP_CONTENT
        window?.attributes = params

        findViewById<TextView>(R.id.btnSubmit)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.btnCancel)!!.setOnClickListener(this)
        genderGroup = findViewById(R.id.rgSex)
        nicknameInput = findViewById(R.id.etNickname)
        heightInput = findViewById(R.id.etHeight)

        genderGroup?.setOnCheckedChangeListener(this)
        updateViews()
    }

    fun setListener(mListener: OnConfirmListener) {
        listener = mListener
    }

    /**
     * Other ids return, leaving value as it was.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            // Codes match the read in updateViews: 1 is male, 2 is female.
            R.id.rbFemale -> value = "2"
            R.id.rbMale -> value = "1"
            else -> return
        }
    }

    override fun onClick(v: View?) {
        // Runs before the id test, so cancel also reads the input; this does not affect the cancel
        // path.
        readInput()
        when (v?.id) {
            R.id.btnSubmit -> {
                LogUtils.logInfo("value", "--dev--$value")
                // An empty answer returns before dismiss, so the dialog stays open for another
                // try.
                if (TextUtils.isEmpty(value)) return
                listener?.let {
                    it.onConfirm(type, value)
                }
            }
            R.id.btnCancel -> {
                listener?.let {
                    it.onCancel()
                }
            }
            else -> return
        }
        // Reached only after a submit with a value or a cancel.
        dismiss()
    }

    interface OnConfirmListener {
        fun onConfirm(type: Int, data: String)
        fun onCancel()
    }
}
