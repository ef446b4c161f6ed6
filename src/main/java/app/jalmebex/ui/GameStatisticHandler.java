/*
 * Wraps SportFragment.handleGameStatisticSuccess as a one-argument Kotlin function bound to the
 * given fragment. invoke casts the value to GameStatisticInfo, forwards it through a static
 * dispatcher and returns Unit.
 */
package app.jalmebex.ui;

import com.obvino.ring.app.mode.GameStatisticInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class GameStatisticHandler extends FunctionReferenceImpl implements Function1 {
    public GameStatisticHandler(Object target) {
        super(1, target, SportFragment.class, "handleGameStatisticSuccess", "handleGameStatisticSuccess(Lcom/obvino/ring/app/mode/GameStatisticInfo;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((GameStatisticInfo) obj);
        return Unit.INSTANCE;
    }

    /**
     * Unlike the game list handler, a null value is passed on, and the fragment ignores it.
     */
    public final void invoke(GameStatisticInfo gameStatisticInfo) {
        SportFragment.dispatchGameStatistic((SportFragment) this.receiver, gameStatisticInfo);
    }
}
