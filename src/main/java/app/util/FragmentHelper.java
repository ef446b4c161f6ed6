/*
 * Switches which of two fragments is visible in one container by hiding one and showing the other
 * in a single transaction. The fragment to be shown is added to the container first if the manager
 * does not hold it yet. The static switchFragment forwards to the shared Companion instance, so
 * both call styles run the same code.
 */
package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentHelper {

    public static final Companion Companion = new Companion();

    /**
     * Static form of Companion.switchFragment, as the Kotlin callers write it.
     */
    public static void switchFragment(FragmentManager fm, int containerViewId, Fragment from, Fragment to) {
        Companion.switchFragment(fm, containerViewId, from, to);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * 隐藏 to，显示 from（from 未添加时先添加到 containerViewId）
         */
        public final void switchFragment(FragmentManager fm, int containerViewId, Fragment from, Fragment to) {
            // A null fm fails at once. Either fragment may be null, and the step for it is then
            // skipped.
            Intrinsics.checkNotNullParameter(fm, "fm");
            if (from != null && to != null) {
                // When the same non-null fragment is on both sides there is nothing to change, so
                // no transaction is started.
                if (Intrinsics.areEqual(from, to)) {
                    return;
                }
            }
            FragmentTransaction transaction = fm.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "fm.beginTransaction()");
            if (to != null) {
                transaction.hide(to);
            }
            if (from != null) {
                if (!from.isAdded()) {
                    transaction.add(containerViewId, from, null);
                }
                transaction.show(from);
            }
            // commit schedules the transaction to run later on the main thread rather than running
            // it immediately.
            transaction.commit();
        }

    }
}
