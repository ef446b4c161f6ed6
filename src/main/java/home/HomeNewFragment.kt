/*
 * Shows a home screen with a row of member tabs and a content area that switches between the
 * user's own page and one page per member. CarePeopleListViewModel supplies the member list. It is
 * loaded when the view is created while logged in, and again on every login or member-update
 * event. The fragments and members lists are kept parallel, so tab i always opens fragments[i].
 * bindView must run before any list or logout is handled, because both cast fragments[0] to
 * HomeFragment.
 */
package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.health2.HomeFragment
import app.health2.MemberFragment
import app.ui.caring.CarePeopleListViewModel
import app.util.FragmentHelper
import app.util.GsonUtils
import app.util.ToastUtils
import com.obvino.ring.app.R
import com.obvino.ring.app.helper.BusWrapper
import com.obvino.ring.app.helper.UserSessionHelper
import com.obvino.ring.app.mode.SolsaTorInfo
import com.obvino.ring.app.mode.event.LoginEvent
import com.obvino.ring.app.mode.event.ShareMemberUpdateEvent
import com.ralnolio.common.arch.ArchFragment
import com.ralnolio.common.util.IotLog
import org.greenrobot.eventbus.Subscribe

class HomeNewFragment : ArchFragment() {

	private val adapter by lazy {
		HomeMemberDelegate(activity, this)
	}
	private val viewModel by viewModels<CarePeopleListViewModel>()

	/**
	 * Index 0 holds the self page. Entries from 1 onward are rebuilt on each load, one for each
	 * member of the latest list.
	 */
	private val fragments = ArrayList<Fragment>()
	/**
	 * Either empty, or the self entry followed by the loaded list. With two members it holds three
	 * entries, matching fragments 0 to 2.
	 */
	private val members = ArrayList<SolsaTorInfo>()

	override fun bindListener() {
		viewModel.error.observe(this, Observer(::handleError))
		viewModel.memberList.observe(this, Observer(::handleMemberList))
	}

	override fun bindView() {
		// The page at adapter.selectedIndex is passed as the one to leave when a tab is tapped.
		adapter.bindMembers(members) { _, i ->
			FragmentHelper.switchFragment(activity.supportFragmentManager, R.id.content_fragment, fragments[i], fragments[adapter.selectedIndex])
		}

		// The self page is created once and must stay first, since later code casts fragments[0].
		fragments.add(HomeFragment(adapter.getBinding(), null))
		FragmentHelper.switchFragment(activity.supportFragmentManager, R.id.content_fragment, fragments[0], null)
	}

	companion object

	/**
	 * Missing user info becomes blank strings. The label falls back to blank if the fragment has
	 * no context.
	 */
	private fun buildSelfInfo(): SolsaTorInfo {
		val userInfo = UserSessionHelper.getUserInfo()
		return SolsaTorInfo(
				UserSessionHelper.getUserId(),
				userInfo?.starMobile ?: "",
				userInfo?.nickName ?: "",
				userInfo?.portraitUrl ?: "",
				0,
				context?.getString(R.string.me) ?: "",
				false
		)
	}

	private fun handleError(e: Throwable?) {
		e?.printStackTrace()
		ToastUtils.show(e?.message)
	}

	private fun handleMemberList(list: List<SolsaTorInfo>) {
		IotLog.d("aaaa","HomeNewFragment.handleMemberList: ${GsonUtils.toJson(list)}")
		//添加成员列表
		members.clear()
		// The self entry is added only when other members exist, so an empty list leaves the row
		// empty while fragments still holds the self page.
		if (list.isNotEmpty()) {
			members.add(buildSelfInfo())
		}
		members.addAll(list)
		// Member pages of an earlier load are dropped, so fragments[i] stays the page of members[i]:
		// back to the self page first, then the old pages leave the fragment manager.
		if (fragments.size > 1) {
			if (adapter.selectedIndex != 0) {
				FragmentHelper.switchFragment(activity.supportFragmentManager, R.id.content_fragment, fragments[0], fragments[adapter.selectedIndex])
				adapter.selectedIndex = 0
			}
			val stale = fragments.subList(1, fragments.size)
			val transaction = activity.supportFragmentManager.beginTransaction()
			stale.forEach { transaction.remove(it) }
			transaction.commitAllowingStateLoss()
			// Clearing the subList view also removes those entries from fragments, leaving only
			// index 0.
			stale.clear()
		}
		//创建成员 Fragment
		list.forEach {
			fragments.add(MemberFragment(adapter.getBinding(), it))
		}
		//刷新
		adapter.refreshAdapter()
		(fragments[0] as HomeFragment).updateHeaderBackground()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return adapter.rootView
	}

	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		if (!hidden) {
			// When the fragment is shown again and other members exist, the view goes back to the
			// self page.
			if (members.size > 1) {
				FragmentHelper.switchFragment(activity.supportFragmentManager, R.id.content_fragment, fragments[0], fragments[adapter.selectedIndex])
				adapter.selectedIndex = 0
			}
		}
	}

	@Subscribe
	fun onLoginStatusChange(loginEvent: LoginEvent) {
		if (loginEvent.isLogin) {
			viewModel.loadSolsaTor()
		} else {
			// On logout the self page is shown again and the member row is emptied; the header still
			// refreshes.
			if (adapter.selectedIndex != 0) {
				FragmentHelper.switchFragment(activity.supportFragmentManager, R.id.content_fragment, fragments[0], fragments[adapter.selectedIndex])
				adapter.selectedIndex = 0
			}
			members.clear()
			adapter.refreshAdapter()
			(fragments[0] as HomeFragment).updateHeaderBackground()
		}
	}

	@Subscribe
	fun onMemberUpdateEvent(event: ShareMemberUpdateEvent) {
		viewModel.loadSolsaTor()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// This registration lets the @Subscribe handlers receive login and member-update events.
		BusWrapper.registerOnLifecycle(this, this)
		if (UserSessionHelper.isLoggedIn()) {
			viewModel.loadSolsaTor()
		}
	}
}
