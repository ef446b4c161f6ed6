/*
 * Shows a sports screen made of three sport-type tabs in one row, a vertical list of games, and a
 * header with calories, duration and rank. initData creates a SportViewModel and attaches
 * observers whose values reach handleGameListResult and handleGameStatisticSuccess through
 * GameListHandler and GameStatisticHandler. It then seeds the tabs and builds both adapters. The
 * adapters wrap the fragment's own sportTypes and games lists, so those lists are changed in place
 * and then notified. Picking a tab reloads games for its type, while reappearing or an
 * UpdateGameInfo event refreshes the view model.
 */
package app.jalmebex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.GameInfo;
import com.obvino.ring.app.mode.GameStatisticInfo;
import com.obvino.ring.app.mode.SportType;
import com.obvino.ring.app.mode.event.LoginEvent;
import com.obvino.ring.app.mode.event.UpdateGameInfo;
import com.obvino.ring.app.ui.base.BaseWebViewJavaActivity;
import com.obvino.ring.app.ui.jalmeBex.frgment.activity.GameDetailsActivity;
import com.obvino.ring.app.utils.TagLayout;
import com.obvino.ring.app.widget.RoundImage;
import com.ralnolio.common.util.JsonUtils;

import app.databinding.AppBarBinding;
import app.jalmebex.viewmodel.SportViewModel;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewHolder;
import app.ui.base.BaseViewModel;
import app.ui.base.GenericAdapter;
import app.util.DensityUtils;
import app.util.GlideImageEngine;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SportFragment extends BaseFragment<AppBarBinding> {
    /**
     * Shared instance read by currentInstance and the Companion, and written by storeInstance and
     * Companion.setInstance. Being volatile lets the unlocked first check in getSharedInstance see
     * a fully published fragment.
     */
    public static volatile SportFragment instance;
    public static final Companion Companion = new Companion(null);
    /**
     * Created in initGameList; handleGameListResult throws if it runs before then.
     */
    public GenericAdapter<GameInfo> gameListAdapter;
    /**
     * Only read in initData, where it is the first argument of loadGameList; as an int field it
     * starts at 0.
     */
    public int page;
    public GenericAdapter<SportType> sportTypeAdapter;
    public SportViewModel sportViewModel;
    /**
     * Backing list of the tab adapter. initData fills it with three entries, and every tab click
     * rewrites their selected flags.
     */
    public List<SportType> sportTypes = new ArrayList<>();
    /**
     * Backing list of the game adapter, replaced in place by handleGameListResult.
     */
    public List<GameInfo> games = new ArrayList<>();

    /**
     * Click target for the header content layout. It launches the web-view activity on a fixed
     * my-sports page with an empty second argument.
     */
    public static final void openMySportsPage(SportFragment sportFragment, View view) {
        Intrinsics.checkNotNullParameter(sportFragment, "this$0");
        BaseWebViewJavaActivity.launch(sportFragment.getActivity(), "https://app.example/i37Page/#/mySports", "");
    }

    /**
     * Moves the tab row with the app bar. The top margin is 18dp when the bar is expanded (offset
     * 0) or part-way, and 57dp once the offset reaches the full scroll range. Example with a range
     * of 300px: offset -300 gives 57dp and -120 gives 18dp.
     */
    public static final void onAppBarOffsetChanged(LinearLayout.LayoutParams layoutParams, SportFragment sportFragment, AppBarLayout appBarLayout, int i) {
        Intrinsics.checkNotNullParameter(sportFragment, "this$0");
        if (i == 0) {
            if (layoutParams != null) {
                layoutParams.topMargin = DensityUtils.dpToPxValue(sportFragment.getActivity(), 18.0f);
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (layoutParams != null) {
                layoutParams.topMargin = DensityUtils.dpToPxValue(sportFragment.getActivity(), 57.0f);
            }
        } else if (layoutParams != null) {
            layoutParams.topMargin = DensityUtils.dpToPxValue(sportFragment.getActivity(), 18.0f);
        }
        ((AppBarBinding) sportFragment.binding).rvTabs.setLayoutParams(layoutParams);
    }

    // Static accessors used by the companion, the adapter binders and the function references.
    public static final SportFragment currentInstance() {
        return instance;
    }

    /**
     * Accessors for the anonymous adapter binders, which reach fragment state through these static
     * calls.
     */
    public static final GenericAdapter getSportTypeAdapter(SportFragment sportFragment) {
        return sportFragment.sportTypeAdapter;
    }

    public static final List getSportTypes(SportFragment sportFragment) {
        return sportFragment.sportTypes;
    }

    public static final SportViewModel getSportViewModel(SportFragment sportFragment) {
        return sportFragment.sportViewModel;
    }

    /**
     * Entry points for the function-reference handlers, which hold the fragment only as an Object
     * receiver.
     */
    public static final void dispatchGameListResult(SportFragment sportFragment, List list) {
        sportFragment.handleGameListResult(list);
    }

    public static final void dispatchGameStatistic(SportFragment sportFragment, GameStatisticInfo gameStatisticInfo) {
        sportFragment.handleGameStatisticSuccess(gameStatisticInfo);
    }

    /**
     * Writes the same field as Companion.setInstance, without taking the lock.
     */
    public static final void storeInstance(SportFragment sportFragment) {
        SportFragment.instance = sportFragment;
    }

    /**
     * Used by the game row binder to fill each row's tag layout.
     */
    public static final void bindTags(SportFragment sportFragment, List list, TagLayout tagLayout) {
        sportFragment.addTagViews(list, tagLayout);
    }

    /**
     * Gives the same result as getSharedInstance below.
     */
    public static final SportFragment sharedInstance() {
        return Companion.getSharedInstance();
    }

    /**
     * Static form of Companion.getSharedInstance, as MainActivity calls it.
     */
    public static final SportFragment getSharedInstance() {
        return Companion.getSharedInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fun_sport;
    }

    @Override
    public void initData() {
        // Every later method reaches the view model through this field and throws if it is unset.
        // initData must therefore run before refreshData, tab clicks or UpdateGameInfo events.
        ViewModel create = BaseViewModel.createViewModel(this, SportViewModel.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(this,SportViewModel::class.java)");
        SportViewModel sportViewModel = (SportViewModel) create;
        this.sportViewModel = sportViewModel;
        if (sportViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sportViewModel");
            sportViewModel = null;
        }
        LiveData<List<GameInfo>> gameListData = sportViewModel.getGameListData();
        final Function1 gameListHandler = new GameListHandler(this);
        // Observers use the fragment as lifecycle owner, so values arrive only while it is at
        // least started, and observation ends when it is destroyed.
        gameListData.observe(this, obj -> forwardGameList(gameListHandler, obj));
        SportViewModel sportViewModel2 = this.sportViewModel;
        if (sportViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sportViewModel");
            sportViewModel2 = null;
        }
        LiveData<GameStatisticInfo> statisticData = sportViewModel2.getStatisticData();
        final Function1 statisticHandler = new GameStatisticHandler(this);
        statisticData.observe(this, obj -> forwardGameStatistic(statisticHandler, obj));
        SportViewModel sportViewModel3 = this.sportViewModel;
        if (sportViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sportViewModel");
            sportViewModel3 = null;
        }
        // First load of games. The tab click handler later calls the same method with the chosen
        // tab's type code.
        sportViewModel3.loadGameList(this.page, 1, 20);
        // Clearing before adding keeps exactly three tabs if initData runs again. The first entry,
        // type 0, starts selected, which matches the position-0 icons in the tab binder.
        this.sportTypes.clear();
        List<SportType> list = this.sportTypes;
        String string = getString(R.string.fitness);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.fitness)");
        list.add(new SportType(0, string, true));
        List<SportType> list2 = this.sportTypes;
        String string2 = getString(R.string.fat_burning);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.fat_burning)");
        list2.add(new SportType(1, string2, false));
        List<SportType> list3 = this.sportTypes;
        String string3 = getString(R.string.shape);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.shape)");
        list3.add(new SportType(2, string3, false));
        // The adapters are built after the list is seeded because they wrap the same list objects;
        // refreshData then fills the header.
        initSportTypes();
        initGameList();
        refreshData();
    }

    @Override
    public void initListeners() {
        // The params object is read once and captured, so every offset change mutates and
        // reapplies this same instance.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((AppBarBinding) this.binding).rvTabs.getLayoutParams();
        ((AppBarBinding) this.binding).appBar.addOnOffsetChangedListener((appBarLayout, i) -> onAppBarOffsetChanged(layoutParams, this, appBarLayout, i));
        ((AppBarBinding) this.binding).contentLayout.setOnClickListener(view -> openMySportsPage(this, view));
    }

    /**
     * Three grid columns fit the three tabs in a single row, and the game list scrolls vertically
     * (orientation 1).
     */
    @Override
    public void initView() {
        ((AppBarBinding) this.binding).rvTabs.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        ((AppBarBinding) this.binding).rvList.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
    }

    /**
     * Called when show or hide toggles this fragment. Data is refreshed only when it becomes
     * visible again (z false).
     */
    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        if (!z) {
            refreshData();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Double-checked locking: the unlocked check skips the monitor once an instance exists.
         * The second check under the class lock stops two threads from each creating a fragment.
         */
        public final SportFragment getSharedInstance() {
            if (getInstance() == null) {
                synchronized (SportFragment.class) {
                    Companion companion = SportFragment.Companion;
                    if (companion.getInstance() == null) {
                        companion.setInstance(new SportFragment());
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            // Reads the field again, so a thread that lost the race gets the instance the winner
            // stored.
            return getInstance();
        }

        public final SportFragment getInstance() {
            return SportFragment.instance;
        }

        public final void setInstance(SportFragment sportFragment) {
            SportFragment.instance = sportFragment;
        }
    }

    /**
     * When logged in, asks the view model to refresh. When logged out, it writes the same
     * placeholders that a rank of -1 produces and does not touch the view model.
     */
    public final void refreshData() {
        if (isLoggedIn()) {
            SportViewModel sportViewModel = this.sportViewModel;
            if (sportViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sportViewModel");
                sportViewModel = null;
            }
            sportViewModel.refresh();
            return;
        }
        ((AppBarBinding) this.binding).titleText.setText(getResources().getString(R.string.burn_calories_number));
        ((AppBarBinding) this.binding).actionText.setText(getResources().getString(R.string.game_sport_tips));
        ((AppBarBinding) this.binding).subtitleText.setText("--");
        ((AppBarBinding) this.binding).statusText.setText("--");
    }

    /**
     * EventBus subscriber. Each UpdateGameInfo refreshes the view model whatever the login state,
     * unlike refreshData.
     */
    @org.greenrobot.eventbus.Subscribe
    public final void onUpdateGameInfo(UpdateGameInfo updateGameInfo) {
        Intrinsics.checkNotNullParameter(updateGameInfo, "event");
        SportViewModel sportViewModel = this.sportViewModel;
        if (sportViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sportViewModel");
            sportViewModel = null;
        }
        sportViewModel.refresh();
    }

    /**
     * Lambda bodies for the two LiveData observers; each passes the emitted value unchanged to its
     * handler.
     */
    public static final void forwardGameList(Function1 handler, Object obj) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(obj);
    }

    public static final void forwardGameStatistic(Function1 handler, Object obj) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(obj);
    }

    @org.greenrobot.eventbus.Subscribe
    public final void onLoginStatusChange(LoginEvent loginEvent) {
        Intrinsics.checkNotNullParameter(loginEvent, "loginEvent");
    }

    /**
     * A null list leaves the layout as it was. Otherwise old tags are removed first, so rebinding
     * a recycled row does not append duplicates. All tags share one params object with
     * wrap-content width (-2) and match-parent height (-1).
     */
    public final void addTagViews(List<String> list, TagLayout tagLayout) {
        if (list == null) {
            return;
        }
        tagLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String str = list.get(i);
            TextView textView = new TextView(getActivity());
            textView.setTextColor(getResources().getColor(R.color.color_6D3D11, null));
            textView.setTextSize(12.0f);
            textView.setBackgroundResource(R.drawable.bg_fff6eb_ffead1_gradient_radius_r2);
            // Gravity 17 is CENTER. The padding is 4dp on the left and right and 0dp on the top
            // and bottom.
            textView.setGravity(17);
            int dpToPx = DensityUtils.dpToPx(getActivity(), 4.0f);
            int dpToPx2 = DensityUtils.dpToPx(getActivity(), 0.0f);
            textView.setPadding(dpToPx, dpToPx2, dpToPx, dpToPx2);
            textView.setText(str);
            tagLayout.addView(textView, layoutParams);
        }
    }

    /**
     * Builds the tab adapter over sportTypes, always inflating item_sport_type_list, and attaches
     * it to rvTabs.
     */
    public final void initSportTypes() {
        this.sportTypeAdapter = new GenericAdapter<>(this.sportTypes, new GenericAdapter.ViewBinder<SportType>() {

            @Override
            public int getItemType(int i) {
                return R.layout.item_sport_type_list;
            }

            @Override
            public void bind(final BaseViewHolder baseViewHolder, List<SportType> list, final int i) {
                // The item is boxed in an ObjectRef so the click lambda below can read it.
                final Ref.ObjectRef objectRef = new Ref.ObjectRef();
                Intrinsics.checkNotNull(list);
                objectRef.element = list.get(i);
                Intrinsics.checkNotNull(baseViewHolder);
                // Visibility 8 is GONE and 0 is VISIBLE. A selected tab shows the select label and
                // rlCheck; an unselected tab shows the plain label and rlUnCheck.
                baseViewHolder.setVisibility2(R.id.tv_type, ((SportType) objectRef.element).isSelect() ? 8 : 0);
                baseViewHolder.setVisibility2(R.id.tv_type_select, ((SportType) objectRef.element).isSelect() ? 0 : 8);
                baseViewHolder.setText2(R.id.tv_type, ((SportType) objectRef.element).getName());
                baseViewHolder.setText2(R.id.tv_type_select, ((SportType) objectRef.element).getName());
                RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.getView(R.id.rlUnCheck);
                RelativeLayout relativeLayout2 = (RelativeLayout) baseViewHolder.getView(R.id.rlCheck);
                ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_type);
                ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.iv_type_select);
                if (((SportType) objectRef.element).isSelect()) {
                    relativeLayout.setVisibility(8);
                    relativeLayout2.setVisibility(0);
                } else {
                    relativeLayout.setVisibility(0);
                    relativeLayout2.setVisibility(8);
                }
                // Icons are picked by position 0 to 2, not by type. Only the image in the visible
                // layout is set, and positions beyond 2 get no icon here.
                if (i == 0) {
                    if (((SportType) objectRef.element).isSelect()) {
                        imageView2.setImageResource(R.drawable.icon_tab_fitness_check);
                    } else {
                        imageView.setImageResource(R.drawable.icon_tab_fitness_un_check);
                    }
                }
                if (i == 1) {
                    if (((SportType) objectRef.element).isSelect()) {
                        imageView2.setImageResource(R.drawable.icon_tab_ranzhi_check);
                    } else {
                        imageView.setImageResource(R.drawable.icon_tab_ranzhi_un_check);
                    }
                }
                if (i == 2) {
                    if (((SportType) objectRef.element).isSelect()) {
                        imageView2.setImageResource(R.drawable.icon_tab_yujia_check);
                    } else {
                        imageView.setImageResource(R.drawable.icon_tab_yujia_un_check);
                    }
                }
                View view = baseViewHolder.itemView;
                final SportFragment sportFragment = SportFragment.this;
                view.setOnClickListener(view2 -> selectSportType(baseViewHolder, sportFragment, i, objectRef, view2));
            }

            // Marks only position i as selected and rebinds every tab. It then reloads games for
            // the clicked item's type with the same trailing 1 and 20 that initData uses. Example:
            // clicking position 2 sets the flags to false, false, true.
            public static final void selectSportType(BaseViewHolder baseViewHolder, SportFragment sportFragment, int i, Ref.ObjectRef objectRef, View view) {
                Intrinsics.checkNotNullParameter(sportFragment, "this$0");
                Intrinsics.checkNotNullParameter(objectRef, "$item");
                // The label switches at once; notifyDataSetChanged below then rebinds every row
                // from the flags anyway.
                baseViewHolder.setVisibility2(R.id.tv_type, 8);
                baseViewHolder.setVisibility2(R.id.tv_type_select, 0);
                int size = SportFragment.getSportTypes(sportFragment).size();
                for (int i2 = 0; i2 < size; i2++) {
                    ((SportType) SportFragment.getSportTypes(sportFragment).get(i2)).setSelect(i2 == i);
                }
                GenericAdapter sportTypeAdapter = SportFragment.getSportTypeAdapter(sportFragment);
                SportViewModel sportViewModel = null;
                if (sportTypeAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sportTypeAdapter");
                    sportTypeAdapter = null;
                }
                sportTypeAdapter.notifyDataSetChanged();
                SportViewModel currentViewModel = SportFragment.getSportViewModel(sportFragment);
                if (currentViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sportViewModel");
                } else {
                    sportViewModel = currentViewModel;
                }
                sportViewModel.loadGameList(((SportType) objectRef.element).getType(), 1, 20);
            }
        });
        ((AppBarBinding) this.binding).rvTabs.setAdapter(this.sportTypeAdapter);
    }

    public final void initGameList() {
        // Builds the game adapter over games, always inflating item_game_list, and attaches it to
        // rvList.
        this.gameListAdapter = new GenericAdapter<>(this.games, new GenericAdapter.ViewBinder<GameInfo>() {

            @Override
            public int getItemType(int i) {
                return R.layout.item_game_list;
            }

            @Override
            public void bind(BaseViewHolder baseViewHolder, List<GameInfo> list, int i) {
                // A null list or holder leaves the row unbound, so a recycled view keeps its
                // previous content.
                final Ref.ObjectRef objectRef = new Ref.ObjectRef();
                objectRef.element = list != null ? list.get(i) : null;
                if (objectRef.element != null && baseViewHolder != null) {
                    RoundImage roundImage = (RoundImage) baseViewHolder.getView(R.id.iv_cover);
                    // The cover loads through the shared Glide engine into the rounded image view.
                    GlideImageEngine.getInstance().loadImage(SportFragment.this.getActivity(), ((GameInfo) objectRef.element).getCoverImageUrl(), roundImage);
                    baseViewHolder.setText2(R.id.tv_game_name, ((GameInfo) objectRef.element).getName());
                    baseViewHolder.setText2(R.id.tv_game_brief, ((GameInfo) objectRef.element).getBrief());
                    // Calories get a kcal suffix; for example, 250 is shown as 250 kcal.
                    baseViewHolder.setText2(R.id.tv_game_calorie, ((GameInfo) objectRef.element).getCalorie() + " kcal");
                    SportFragment tagOwner = SportFragment.this;
                    List<String> tags = ((GameInfo) objectRef.element).getTags();
                    View tagsView = baseViewHolder.getView(R.id.tags);
                    Intrinsics.checkNotNullExpressionValue(tagsView, "holder.getView(R.id.tags)");
                    SportFragment.bindTags(tagOwner, tags, (TagLayout) tagsView);
                    View view = baseViewHolder.itemView;
                    final SportFragment sportFragment = SportFragment.this;
                    view.setOnClickListener(view2 -> openGameDetails(sportFragment, objectRef, view2));
                }
            }

            // Opens the details screen only if checkLogin passes. The game is serialized to JSON
            // and handed to GameDetailsActivity, and a null activity throws at the check.
            public static final void openGameDetails(SportFragment sportFragment, Ref.ObjectRef objectRef, View view) {
                Intrinsics.checkNotNullParameter(sportFragment, "this$0");
                Intrinsics.checkNotNullParameter(objectRef, "$item");
                if (sportFragment.checkLogin()) {
                    GameDetailsActivity.Companion companion = GameDetailsActivity.Companion;
                    FragmentActivity activity = sportFragment.getActivity();
                    Intrinsics.checkNotNull(activity);
                    String json = JsonUtils.toJson(objectRef.element);
                    Intrinsics.checkNotNullExpressionValue(json, "toJson(item)");
                    companion.start(activity, json);
                }
            }
        });
        ((AppBarBinding) this.binding).rvList.setAdapter(this.gameListAdapter);
    }

    /**
     * An empty result clears the games on screen. A non-empty one replaces the whole list.
     */
    public final void handleGameListResult(List<GameInfo> list) {
        LogUtils.logError("nora", Intrinsics.stringPlus("----list---->", Integer.valueOf(list.size())));
        // When both the result and the current list are empty, nothing changes and the adapter is
        // not notified. Otherwise the list is replaced in place, because the adapter holds this
        // same list object.
        if (!list.isEmpty() || !this.games.isEmpty()) {
            this.games.clear();
            this.games.addAll(list);
            GenericAdapter<GameInfo> genericAdapter = this.gameListAdapter;
            if (genericAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameListAdapter");
                genericAdapter = null;
            }
            genericAdapter.notifyDataSetChanged();
        }
    }

    public final void handleGameStatisticSuccess(GameStatisticInfo gameStatisticInfo) {
        LogUtils.logInfo("nora", Intrinsics.stringPlus("---GameStatistic----", gameStatisticInfo));
        // A null value is ignored. A rank of -1 shows the same placeholders as a logged-out
        // refreshData.
        if (gameStatisticInfo != null) {
            if (gameStatisticInfo.getCurrentRank() == -1) {
                ((AppBarBinding) this.binding).titleText.setText(getString(R.string.burn_calories_number));
                ((AppBarBinding) this.binding).actionText.setText(getResources().getString(R.string.game_sport_tips));
                ((AppBarBinding) this.binding).subtitleText.setText("--");
                ((AppBarBinding) this.binding).statusText.setText("--");
                return;
            }
            ((AppBarBinding) this.binding).titleText.setText(getString(R.string.expend) + ((int) gameStatisticInfo.getTotalCalories()) + getString(R.string.kilocalorie));
            // Total calories are truncated to int for both the title and the tip choice. For
            // example, 123.7 shows as 123, and 0.6 truncates to 0, which shows the default tips
            // instead of getTipContent.
            TextView textView = ((AppBarBinding) this.binding).actionText;
            textView.setText(((int) gameStatisticInfo.getTotalCalories()) == 0 ? getResources().getString(R.string.game_sport_tips) : gameStatisticInfo.getTipContent());
            ((AppBarBinding) this.binding).subtitleText.setText(String.valueOf(gameStatisticInfo.getMotionDuration()));
            ((AppBarBinding) this.binding).statusText.setText(String.valueOf(gameStatisticInfo.getCurrentRank()));
        }
    }
}
