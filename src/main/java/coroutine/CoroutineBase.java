package coroutine;

/**
 * The base CoroutineUtils extends, in the place of the stdlib's JVM part of the coroutine intrinsics
 * facade (IntrinsicsKt__IntrinsicsJvmKt, package-private). CoroutineUtils calls none of its members.
 */
public class CoroutineBase {
}
