/*
 * Shows a two-tab screen of caring-people lists and hands all layout work to a lazily built
 * SolsaTorActivity2. onCreate creates that presenter and uses its root view as the content.
 * bindView, which ArchActivity calls, then fills the toolbar and pager on the same presenter
 * instance. The nested Launcher is how other screens open this one with a slide-in animation.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.caring.SolsaTorFragment;
import app.solsator.SolsaTorActivity2;
import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.mine.activity.caring_people_list.MeCarePeopleListFragment;
import com.ralnolio.common.arch.ArchActivity;
import com.ralnolio.common.arch.ArchFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

/**
 * 关爱好友
 */
public final class SolsaTorActivity extends ArchActivity {

    /**
     * Static holder, so callers write SolsaTorActivity.Companion.start(activity). The null
     * argument selects the marker constructor, which only delegates to the no-argument one.
     */
    public static final Launcher Companion = new Launcher(null);

    /**
     * Built on the first getValue and reads the activity field at that moment, so it must not be
     * touched before ArchActivity has set that field. Every later access returns the same
     * instance, which keeps the content view, toolbar and pager on one object.
     */
    public final Lazy presenterLazy = LazyKt.lazy(new Function0<SolsaTorActivity2>() {
        @Override
        public final SolsaTorActivity2 invoke() {
            AppCompatActivity activity = SolsaTorActivity.this.activity;
            Intrinsics.checkNotNullExpressionValue(activity, "activity");
            return new SolsaTorActivity2(activity, SolsaTorActivity.this);
        }
    });

    /**
     * Target of the toolbar back listener. The view argument is unused and the screen just
     * finishes.
     */
    public static final void onBackClick(SolsaTorActivity activity, View view) {
        activity.finish();
    }

    public final SolsaTorActivity2 getPresenter() {
        return (SolsaTorActivity2) presenterLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This first getPresenter call creates the presenter, so its root view exists before
        // bindView configures it.
        setContentView(getPresenter().getRootView());
    }

    @Override
    public void bindView() {
        SolsaTorActivity2 presenter = getPresenter();
        String string = getString(R.string.caring_people_list);
        // Throws an exception naming this expression if the lookup gives null, instead of passing
        // null on as the toolbar title.
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.caring_people_list)");
        presenter.setupToolbar(string, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SolsaTorActivity.onBackClick(SolsaTorActivity.this, view);
            }
        });
        // Titles and fragments pair by index: tab 0 is i_like_people with
        // MeCarePeopleListFragment, tab 1 is like_me_people with SolsaTorFragment. Keep both
        // lists the same length and order.
        presenter.setupPager(CollectionsKt.listOf(new String[]{
                getString(R.string.i_like_people),
                getString(R.string.like_me_people)}), CollectionsKt.listOf(new ArchFragment[]{
                new MeCarePeopleListFragment(),
                new SolsaTorFragment()}));
        // Opens the first tab, the MeCarePeopleListFragment list, whatever page the pager would
        // otherwise show.
        presenter.selectPage(0);
    }

    public static final class Launcher {
        public Launcher() {
        }

        public final void start(AppCompatActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent =  new Intent(activity, SolsaTorActivity.class);
            // The new-task flag is added to the launch. The transition override comes after
            // startActivity so that it applies to this launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
