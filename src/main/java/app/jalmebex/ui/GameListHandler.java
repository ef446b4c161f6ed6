/*
 * Adapts SportFragment.handleGameListResult into a one-argument Kotlin function bound to the
 * fragment passed in. The generic invoke casts its argument to a List, forwards it through a
 * static dispatcher and returns Unit, so a LiveData observer can call it.
 */
package app.jalmebex.ui;

import com.obvino.ring.app.mode.GameInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class GameListHandler extends FunctionReferenceImpl implements Function1 {
    public GameListHandler(Object target) {
        super(1, target, SportFragment.class, "handleGameListResult", "handleGameListResult(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((List) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(List<GameInfo> list) {
        // A null list throws here, before the fragment ever sees it.
        Intrinsics.checkNotNullParameter(list, "p0");
        SportFragment.dispatchGameListResult((SportFragment) this.receiver, list);
    }
}
