package coroutine;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * The returned marker is compared by identity with a suspending call's result.
 */
public class CoroutineUtils extends CoroutineBase {


    /**
     * Returns the marker value that a suspending call returns when it suspends.
     */
    public static final Object getCoroutineSuspended() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

}
