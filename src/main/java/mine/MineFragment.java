/*
 * Shows the mine tab's header and menu and keeps them current. initView puts menuAdapter over the
 * shared menus list, and initData creates MineViewModel and observes its profile and menu
 * LiveData. refreshData runs from onResume, onHiddenChanged and the login event: it first paints
 * the stored profile, then asks the view model for fresh data when logged in, or falls back to the
 * built-in menu when not. Answers arrive through showUserInfo and showMenuInfo, and device and
 * share-member events reload only the menu. Every tap goes through openMenu, which requires a
 * login and drops fast repeats.
 */
package mine;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.MineMenuInfo;
import com.obvino.ring.app.mode.TailMenuListBean;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.mode.event.LoginEvent;
import com.obvino.ring.app.mode.event.ShareMemberUpdateEvent;
import com.obvino.ring.app.mode.event.UpdateDeviceList;
import com.obvino.ring.app.ui.mine.activity.caring_people_invitation.SolsaTorInvitationActivity;
import com.obvino.ring.app.utils.CommonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AbstractMineBinding;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewHolder;
import app.ui.base.BaseViewModel;
import app.ui.base.GenericAdapter;
import app.util.ClickUtil;
import app.util.UserManager;

/**
 * 我的
 * The mine tab: the user's portrait, nickname and id (or a login button), the settings and share
 * icons, the device row and the menu. The menu comes from the server (/app/menu/v100/getMenuInfo);
 * without one (logged out, or an empty answer) the built-in entries are shown. Every entry is
 * routed by CommonUtils.openMenuTarget with its code (1 personal info, 2/3/4/7 web pages, 5
 * devices, 6 settings, 8 QR scan, 9 caring people). One shared instance is kept in the static
 * field.
 */
public final class MineFragment extends BaseFragment<AbstractMineBinding> {
    /** Menu codes as CommonUtils.openMenuTarget reads them. */
    public static final int MENU_PERSONAL_INFO = 1;
    public static final int MENU_USER_GUIDE = 2;
    public static final int MENU_FAQ = 3;
    public static final int MENU_FEEDBACK = 4;
    public static final int MENU_MY_DEVICE = 5;
    public static final int MENU_SETTING = 6;
    public static final int MENU_RESEARCH = 7;
    public static final int MENU_SCAN = 8;
    public static final int MENU_CARING_PEOPLE = 9;

    /**
     * Filled lazily by getInstance; volatile so the double-checked creation there hands other
     * threads a fully built fragment.
     */
    public static volatile MineFragment instance;

    /**
     * Set in initData; refreshData and the event handlers call it, so they rely on initData having
     * run first.
     */
    public MineViewModel viewModel;
    public GenericAdapter<TailMenuListBean> menuAdapter;
    /** Kept by reference by menuAdapter; refilled in place. */
    public final List<TailMenuListBean> menus = new ArrayList<>();

    /**
     * Double-checked: the unlocked first test skips the lock once an instance exists, and the
     * second test inside the lock stops two threads that both saw null from each creating one.
     */
    public static MineFragment getInstance() {
        if (instance == null) {
            synchronized (MineFragment.class) {
                if (instance == null) {
                    instance = new MineFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        // Every row uses the same item layout; bind hands the row's entry to bindMenu.
        menuAdapter = new GenericAdapter<>(menus, new GenericAdapter.ViewBinder<TailMenuListBean>() {
            @Override
            public int getItemType(int position) {
                return R.layout.item_mine_menu;
            }

            @Override
            public void bind(BaseViewHolder holder, List<TailMenuListBean> list, int position) {
                bindMenu(holder, list.get(position));
            }
        });
        binding.menuList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.menuList.setNestedScrollingEnabled(false);
        binding.menuList.setAdapter(menuAdapter);
    }

    @Override
    public void initData() {
        // The observers are tied to the fragment's lifecycle, so an answer posted while it is
        // stopped is delivered when it becomes active again.
        viewModel = BaseViewModel.createViewModel(this, MineViewModel.class);
        viewModel.getUserInfoLiveData().observe(this, this::showUserInfo);
        viewModel.getMenuInfoData().observe(this, this::showMenuInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also on the way back from the pages the tab opens (personal info, photo): shows their edits.
        if (!isHidden()) {
            refreshData();
        }
    }

    @Override
    public void initListeners() {
        binding.settingButton.setOnClickListener(v -> openMenu(getString(R.string.set), MENU_SETTING));
        binding.myDeviceLayout.setOnClickListener(v -> openMenu(getString(R.string.my_device), MENU_MY_DEVICE));
        binding.mineHeadLayout.setOnClickListener(v -> openMenu(getString(R.string.mine_user_info), MENU_PERSONAL_INFO));
        binding.loginButton.setOnClickListener(v -> checkLogin());
        // Share my data with family: my share QR code for them to scan.
        binding.shareButton.setOnClickListener(v -> {
            // && short-circuits, so isFastClick is consulted only after the login check has
            // passed.
            if (checkLogin() && !ClickUtil.isFastClick()) {
                SolsaTorInvitationActivity.LAUNCHER.start((AppCompatActivity) getActivity());
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tabs are shown and hidden, not recreated: coming back shows edits made meanwhile.
        if (!hidden) {
            refreshData();
        }
    }

    /**
     * Shows what is stored, then asks the server again when logged in.
     */
    public void refreshData() {
        // The stored profile is painted at once, before any request answers; logged out, null
        // draws the login state.
        showUserInfo(isLoggedIn() ? UserManager.getInstance().getUserInfo() : null);
        if (isLoggedIn()) {
            // refresh answers through the user-info LiveData and loadMenuInfo through the menu
            // LiveData. They can arrive in either order, and whichever comes last sets the
            // nickname and portrait.
            viewModel.refresh();
            viewModel.loadMenuInfo();
        } else {
            // Logged out, null makes showMenus fall back to the built-in entries.
            showMenus(null);
        }
    }

    public void showUserInfo(UserInfo userInfo) {
        // Returns without drawing when binding is null, since every step below writes to it.
        if (binding == null) {
            return;
        }
        // A profile alone is not enough: a profile delivered after logout still draws the
        // logged-out header.
        boolean loggedIn = userInfo != null && isLoggedIn();
        binding.loginButton.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        binding.nickNameText.setText(loggedIn ? userInfo.getNickName() : getString(R.string.mine_login));
        binding.userIdText.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // The id is formatted into the mine_user_id string; logged out, the text is cleared as
        // well as hidden.
        binding.userIdText.setText(loggedIn ? getString(R.string.mine_user_id, userInfo.getUserId()) : "");
        showPortrait(loggedIn ? userInfo.getPortraitUrl() : null);
    }

    public void showMenuInfo(MineMenuInfo info) {
        // A null answer leaves the header and menu as they are; only a non-empty name or portrait
        // overrides what showUserInfo drew.
        if (binding == null || info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getNickName())) {
            binding.nickNameText.setText(info.getNickName());
        }
        if (!TextUtils.isEmpty(info.getPortraitUrl())) {
            showPortrait(info.getPortraitUrl());
        }
        // A null or empty list here makes showMenus fall back to the built-in entries.
        showMenus(info.getTailMenuList());
    }

    private void showPortrait(String url) {
        // A null or empty URL shows the default head view instead; while loading, and if loading
        // fails, Glide shows the same default drawable.
        boolean hasPortrait = !TextUtils.isEmpty(url);
        binding.headImage.setVisibility(hasPortrait ? View.VISIBLE : View.GONE);
        binding.headDefaultImage.setVisibility(hasPortrait ? View.GONE : View.VISIBLE);
        if (hasPortrait) {
            Glide.with(this).load(url).placeholder(R.drawable.mine_head_default)
                    .error(R.drawable.mine_head_default).into(binding.headImage);
        }
    }

    /**
     * The server's entries that are online ("0" is offline), or the built-in ones when it sends
     * none.
     */
    public void showMenus(List<TailMenuListBean> serverMenus) {
        // Only the exact string "0" is dropped, so a missing status counts as online: e.g.
        // statuses "1", "0", null keep the first and third entries.
        menus.clear();
        if (serverMenus != null) {
            for (TailMenuListBean menu : serverMenus) {
                if (!"0".equals(menu.getOnlineStatus())) {
                    menus.add(menu);
                }
            }
        }
        // If every server entry was offline, the built-ins are shown rather than an empty menu.
        if (menus.isEmpty()) {
            menus.addAll(defaultMenus());
        }
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * The first three entries get drawable icons; the rest pass 0, which bindMenu draws as no
     * icon.
     */
    public List<TailMenuListBean> defaultMenus() {
        List<TailMenuListBean> list = new ArrayList<>();
        list.add(localMenu(MENU_PERSONAL_INFO, R.drawable.mine_head_default, getString(R.string.mine_user_info)));
        list.add(localMenu(MENU_CARING_PEOPLE, R.drawable.icon_home_loving_heart, getString(R.string.caring_people_list)));
        list.add(localMenu(MENU_SCAN, R.drawable.qr_code, getString(R.string.mine_menu_scan)));
        list.add(localMenu(MENU_USER_GUIDE, 0, getString(R.string.user_guide)));
        list.add(localMenu(MENU_FAQ, 0, getString(R.string.faq)));
        list.add(localMenu(MENU_FEEDBACK, 0, getString(R.string.feedback)));
        list.add(localMenu(MENU_RESEARCH, 0, getString(R.string.research_and_verification)));
        list.add(localMenu(MENU_SETTING, 0, getString(R.string.set)));
        return list;
    }

    private static TailMenuListBean localMenu(int code, int resId, String name) {
        return new TailMenuListBean(code, resId, "", name, 0, "", "1");
    }

    private void bindMenu(BaseViewHolder holder, TailMenuListBean menu) {
        holder.setText2(R.id.tv_menu_name, menu.getName());
        // A count (devices, people) or the server's tip beside the name.
        String tip = !TextUtils.isEmpty(menu.getTipContent()) ? menu.getTipContent()
                : menu.getNumber() > 0 ? String.valueOf(menu.getNumber()) : "";
        holder.setText2(R.id.tv_menu_number, tip);
        android.widget.ImageView icon = holder.getView(R.id.iv_menu_icon);
        // An icon URL wins over the local drawable. With neither, the image is cleared so a
        // recycled row does not keep the previous entry's icon.
        if (!TextUtils.isEmpty(menu.getIcon())) {
            Glide.with(this).load(menu.getIcon()).into(icon);
        } else if (menu.getResId() != 0) {
            icon.setImageResource(menu.getResId());
        } else {
            icon.setImageDrawable(null);
        }
        // The listener captures this row's entry; rebinding the holder replaces it with the new
        // entry's.
        holder.setOnClickListener2(R.id.ll_menu_item, v -> openMenu(menu.getName(), menu.getCode()));
    }

    /**
     * Every entry needs a logged-in user; a fast second tap is ignored.
     */
    public void openMenu(String title, int code) {
        // Login is checked first, so with a logged-out user isFastClick is never consulted.
        if (!checkLogin() || ClickUtil.isFastClick()) {
            return;
        }
        // The cast requires the fragment's host to be an AppCompatActivity.
        CommonUtils.openMenuTarget((AppCompatActivity) getActivity(), title, code);
    }

    /**
     * Delivered on the main thread, so refreshData may touch the views; a null binding skips it
     * because refreshData draws into it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChange(LoginEvent event) {
        if (binding != null) {
            refreshData();
        }
    }

    /** The menu counts devices and caring people. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareMemberUpdate(ShareMemberUpdateEvent event) {
        // Reloads only the menu, not the profile; logged out, nothing is requested, as in
        // refreshData.
        if (binding != null && isLoggedIn()) {
            viewModel.loadMenuInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceListUpdate(UpdateDeviceList event) {
        // Same as onShareMemberUpdate: a changed device list alters the menu's device count.
        if (binding != null && isLoggedIn()) {
            viewModel.loadMenuInfo();
        }
    }
}
