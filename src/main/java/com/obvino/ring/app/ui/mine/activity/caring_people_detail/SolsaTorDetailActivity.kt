/*
 * Shows one shared-account entry passed in through the start intent, and lets the user delete it
 * or change its remark name. The entry and the careMe flag are read lazily from the intent extras.
 * Each request goes to AccountRepository with careMe and the entry's shareUserId. Results come
 * back through RxBindingHelper, and on success a ShareMemberUpdateEvent is posted through
 * BusWrapper.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people_detail

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.obvino.ring.app.R
import com.obvino.ring.app.helper.BusWrapper
import com.obvino.ring.app.helper.RxBindingHelper
import com.obvino.ring.app.mode.BooleanResultInfo
import com.obvino.ring.app.mode.SolsaTorInfo
import com.obvino.ring.app.mode.event.ShareMemberUpdateEvent
import com.ralnolio.common.arch.ArchActivity
import people.AccountRepository
import people.SolsaTorDetailView
import app.util.ToastUtils

/**
 * 账号详情页面
 */

class SolsaTorDetailActivity : ArchActivity() {

    companion object{

        /**
         * The extra keys set here must match the ones that careMe and carePeopleInfo read back.
         */
        fun start(activity: AppCompatActivity, carePeopleInfo: SolsaTorInfo, isCareMe: Boolean){
            val intent = Intent(activity, SolsaTorDetailActivity::class.java)
            intent.putExtra("carePeopleInfo", carePeopleInfo)  //我关心的人/关心我的人
            intent.putExtra("isCareMe", isCareMe)  //isCareMe 关心我的人为 true
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out)
        }

    }

    private val tag = "SharedAccountDetailActivity"

    private val view: SolsaTorDetailView by lazy { SolsaTorDetailView(activity, this) }

    private val viewModel by viewModels<AccountRepository>()

    /**
     * Falls back to true, meaning someone who cares about me, when the extra is missing.
     */
    private val careMe: Boolean by lazy { intent.getBooleanExtra("isCareMe", true) } //isCareMe 关心我的人为 true

    /**
     * Evaluated on first use, and the cast fails if the activity was opened without this extra, so
     * open it through start.
     */
    private val carePeopleInfo: SolsaTorInfo by lazy { intent.getSerializableExtra("carePeopleInfo") as SolsaTorInfo }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(view.getRootView())
    }

    override fun bindView() {
        view.setupToolbar(getString(R.string.account_detail)) { finish() }
        view.bindInfo(carePeopleInfo, careMe)
    }

    override fun bindListener() {
        //删除关心我的人或我关心的人
        view.setupDeleteButton({ deleteSolsaTor() })
        //提交备注
        view.setupRemarkButton(supportFragmentManager, carePeopleInfo.remarkName ?: "") { onRemarkInput(it) }
    }

    //删除
    fun deleteSolsaTor(){
        val observable = viewModel.shareStatusObservable(careMe, carePeopleInfo.shareUserId)

        RxBindingHelper.INSTANCE.subscribeWithDelegate(observable, view, { showError(it) }, null, {

            // A response with sign false still posts the event and closes the screen, but shows
            // the server tip instead of the success text.
            ToastUtils.show(if (it.sign) getString(R.string.delete_succeeded) else it.tip)

            BusWrapper.postEvent(ShareMemberUpdateEvent())
            finish()
        })
    }

    /**
     * Error handler shared by both requests: hides the loading indicator and shows the message, or
     * the throwable's string when the message is null.
     */
    fun showError(it: Throwable){
        it.printStackTrace()
        view.dismissLoading()
        view.showToast(it.message ?: it.toString())
    }

    //编辑备注
    fun onRemarkInput(remark: String) {

        val remarkObservable = viewModel.remarkObservable(careMe, carePeopleInfo.shareUserId, remark)

        RxBindingHelper.INSTANCE.subscribeWithDelegate(remarkObservable, view, { showError(it) }, null, { onRemarkUpdated(remark, it) })

    }

    private fun onRemarkUpdated(remark: String, it: BooleanResultInfo) {

        // A rejected update leaves the local remark unchanged and posts no event.
        if (!it.sign) {
            ToastUtils.show(it.tip)
            return
        }

        // The info object is changed in place so that the rebind below shows the new name.
        carePeopleInfo.remarkName = remark //修改备注
        view.bindInfo(carePeopleInfo, careMe)

        BusWrapper.postEvent(ShareMemberUpdateEvent())
    }



}
