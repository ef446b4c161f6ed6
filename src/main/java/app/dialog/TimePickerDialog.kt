/*
 * A bottom dialog for picking a birth date by year, month and day. Only the three-argument
 * constructor fills it: it parses birth as yyyy-MM-dd into year, month and day, sets up the
 * window, binds views and builds the picker inside clockContainer. Each wheel change sends the
 * date to onTimeSelectChanged, which updates the fields and birth. OK passes birth to the listener
 * and close calls onCancel; both then dismiss.
 */
package app.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.util.DateUtils
import app.util.LogUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.obvino.ring.app.R
import com.obvino.ring.app.ui.mine.activity.PersonalInfoActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TimePickerDialog(context: Context) :
    BaseDialog(context), View.OnClickListener, OnTimeSelectChangeListener {

    private var listener: OnDateSelectedListener? = null
    private var confirmButton: TextView? = null
    private var clockContainer: FrameLayout? = null
    private var closeIcon: ImageView? = null
    private var birth = ""
    /**
     * Start date when birth is empty or does not parse; month is passed to Calendar.set, which
     * counts January as 0.
     */
    private var year = 1990
    private var month = 0
    private var day = 1
    /**
     * Set only by the secondary constructor; initPicker casts it to PersonalInfoActivity.
     */
    private var context: Context? = null

    constructor(
        context: Context,
        birth: String,
        listener: OnDateSelectedListener?
    ) : this(context) {
        setContentView(R.layout.dialog_time_piker)
        this.context = context
        // If parsing fails, birth keeps the raw text while the picker opens on the default date.
        if (!TextUtils.isEmpty(birth)) {
            try {
                this.birth = birth
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                val date = simpleDateFormat.parse(birth)
                year = DateUtils.getYear(date)
                month = DateUtils.getMonth(date)
                day = DateUtils.getDayOfMonth(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        } else {
            // Matches the defaults year 1990, month 0 and day 1.
            this.birth = "1990-01-01"
        }

        val window = window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.main_menu_animStyle)
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
        super.setFullScreen()
        this.listener = listener
        closeIcon = findViewById<ImageView>(R.id.ivClose)
        confirmButton = findViewById<TextView>(R.id.btnOk)
        clockContainer = findViewById<FrameLayout>(R.id.clockContainer)
        initPicker(this)
        closeIcon?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
    }

    fun ignoreView(view: View?) {
    }

    /**
     * Keeps birth in step with the wheels, so OK returns the last date shown.
     */
    override fun onTimeSelectChanged(date: Date?) {
        val dateStr = DateUtils.formatDate(date)
        year = DateUtils.getYear(date)
        month = DateUtils.getMonth(date)
        day = DateUtils.getDayOfMonth(date)
        birth = dateStr
    }

    private fun initPicker(callback: OnTimeSelectChangeListener) {
        var selectedDate = Calendar.getInstance()
        val nowTime = Calendar.getInstance()
        // Can show a year and month below 1910 or past today when they come from the birth string.
        selectedDate.set(year, month, day)
        val startDate = Calendar.getInstance()
        // Dates can range from 1 January 1910 through the current moment.
        startDate.set(1910, 0, 1)
        // Throws ClassCastException unless the dialog was created with a PersonalInfoActivity.
        val builder = TimePickerBuilder(context as PersonalInfoActivity, null)
            .setTextColorCenter(getContext().resources.getColor(R.color.black))
            .setType( //标识年月日时分秒
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            )
            .setDate(selectedDate)
            .setDecorView(clockContainer)
            .setLayoutRes(
                R.layout.layout_time_picker_add_clock
            ) { v -> ignoreView(v) }
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.3f)
            .setTimeSelectChangeListener(callback)
            .isCenterLabel(false)
            .setLabel("", getContext().resources.getString(R.string.month), getContext().resources.getString(R.string.day), "",
                "", "")
            .setRangDate(startDate, nowTime)
        val timePicker = builder.build()
        timePicker.setKeyBackCancelable(false)
        timePicker.show(false)
    }

    override fun onClick(view: View) {
        val id = view.id
        when (id) {
            R.id.ivClose -> {
                if (listener != null) {
                    listener!!.onCancel()
                }
            }
            R.id.btnOk -> {
                LogUtils.logInfo("dev", "birthDate---$birth")
                // Empty birth returns before dismiss; the constructor and the wheel listener both
                // set it to a value.
                if (TextUtils.isEmpty(birth)) return
                if (listener != null) {
                    listener!!.onDateSelected(birth)
                }
            }
            else -> return
        }
        dismiss()
    }

    interface OnDateSelectedListener {
        fun onDateSelected(birth: String)
        fun onCancel()
    }
}
