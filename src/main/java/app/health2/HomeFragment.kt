package app.health2

import android.os.Build
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.dialog.ConnectRingDialog
import app.steps.StepCountManager
import app.util.ToastUtils
import com.obvino.ring.app.R
import com.obvino.ring.app.mode.DeviceList
import com.obvino.ring.app.mode.WeekMeasureInfo
import com.obvino.ring.app.net.bean.JsonResponse
import com.obvino.ring.app.utils.PermissionUtils

class HomeFragment {
    class ActivityRecognitionGrantCallback(private val fragment: HomeFragment) : PermissionUtils.RequestResultCallback {
        override fun onGranted2(grantedPermissions: MutableList<String>) {
            // Needs the fragment to still be attached when the result arrives, because
            // `activity!!` throws if it is null.
            StepCountManager.getInstance7()?.fetchTodayStepCount(fragment.activity!!)
        }

        override fun onDenied2(
            grantedPermissions: MutableList<String>,
            deniedPermissions: MutableList<String>
        ) {
            ToastUtils.show(fragment.getString(R.string.permission_bodysensors_storage))
        }
    }

    class StoragePermissionCallback(private val fragment: HomeFragment) : PermissionUtils.RequestResultCallback {
        override fun onGranted2(grantedPermissions: MutableList<String>) {
            StepCountManager.getInstance7()?.fetchTodayStepCount(fragment.activity!!)
        }

        override fun onDenied2(
            grantedPermissions: MutableList<String>,
            deniedPermissions: MutableList<String>
        ) {
            ToastUtils.show(fragment.getString(R.string.permission_bodysensors_storage))
        }
    }

    class ConfirmDialogCallback(private val fragment: HomeFragment) : ConnectRingDialog.ConnectRingListener {
        override fun onConnect() {
            // Connecting clears the pending flag, while cancelling goes through
            // `cancelConnectRing` instead.
            fragment.setPendingConnect(false)
        }

        override fun onCancel() {
            fragment.cancelConnectRing()
        }
    }

    /**
     * Wraps `handleWarning` so it can be passed wherever a `(Throwable) -> Unit` is expected.
     */
    class HandleWarningReference(private val fragment: HomeFragment) : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) {
            fragment.handleWarning(p1)
        }
    }

    /**
     * These consumers discard the string they receive and do nothing.
     */
    object NoOpStringConsumerB : Function1<String, Unit> {
        override fun invoke(p0: String) {}
    }

    object NoOpStringConsumerC : Function1<String, Unit> {
        override fun invoke(p0: String) {}
    }

    object NoOpStringConsumerD : Function1<String, Unit> {
        override fun invoke(p0: String) {}
    }

    object NoOpStringConsumerA : Function1<String, Unit> {
        override fun invoke(p0: String) {}
    }

    /**
     * Each result handler keeps a strong reference to the fragment for as long as the request
     * holds the handler.
     */
    class WeekHeartResultHandler(private val fragment: HomeFragment) : Function1<List<WeekMeasureInfo>, Unit> {
        override fun invoke(p1: List<WeekMeasureInfo>) {
            fragment.handleWeekHeartResult(p1)
        }
    }

    class MonthHeartResultHandler(private val fragment: HomeFragment) : Function1<List<WeekMeasureInfo>, Unit> {
        override fun invoke(p1: List<WeekMeasureInfo>) {
            fragment.handleMonthHeartResult(p1)
        }
    }

    class BloodDataResultHandler(private val fragment: HomeFragment) : Function1<JsonResponse<*>, Unit> {
        override fun invoke(p1: JsonResponse<*>) {
            fragment.handlebloodDataResult(p1)
        }
    }

    class GameDataResultHandler(private val fragment: HomeFragment) : Function1<JsonResponse<*>, Unit> {
        override fun invoke(p1: JsonResponse<*>) {
            fragment.handleGameDataResult(p1)
        }
    }

    class DeviceListResultHandler(private val fragment: HomeFragment) : Function1<List<DeviceList>, Unit> {
        override fun invoke(p1: List<DeviceList>) {
            fragment.handleDeviceListResult(p1)
        }
    }

    class SensorPermissionCallback(private val fragment: HomeFragment) : PermissionUtils.RequestResultCallback {
        override fun onGranted2(grantedPermissions: MutableList<String>) {
            // Android 10+ needs the activity recognition permission before steps can be read
            if (Build.VERSION.SDK_INT >= 29) {
                // Asked only after the sensor permission is granted, so steps are fetched only
                // once both permissions are held.
                PermissionUtils.create("android.permission.ACTIVITY_RECOGNITION").setRequestCallback(
                    HomeFragment.ActivityRecognitionGrantCallback(fragment)
                ).request()
            } else {
                // Below API 29 the sensor grant is enough, so steps are fetched at once.
                StepCountManager.getInstance7()?.fetchTodayStepCount(fragment.activity!!)
            }
        }

        override fun onDenied2(
            grantedPermissions: MutableList<String>,
            deniedPermissions: MutableList<String>
        ) {
            // Every denial path in these callbacks shows the same message, whichever permission
            // was refused.
            ToastUtils.show(fragment.getString(R.string.permission_bodysensors_storage))
        }
    }

    class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            // The owner is resolved only on first invoke, so the lazy delegate is not forced until
            // a store is requested.
            return ownerDelegate.value.getViewModelStore()
        }
    }

    class ViewModelFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val owner = ownerDelegate.value
            val instance = if (owner is HasDefaultViewModelProviderFactory) owner else null
            // Uses the owner's default factory when it provides one, otherwise the fragment's own.
            return instance?.getDefaultViewModelProviderFactory() ?: fragment.getDefaultViewModelProviderFactory()
        }
    }

    class CreationExtrasProducer(private val extrasProducer: Function0<CreationExtras>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
        // Prefers the supplied extras, then the owner's defaults, then empty extras
        override fun invoke(): CreationExtras {
            val extras = extrasProducer?.invoke()
            // Non-null supplied extras win even when the owner has its own defaults.
            if (extras != null) return extras
            val owner = ownerDelegate.value
            val instance = if (owner is HasDefaultViewModelProviderFactory) owner else null
            val defaultExtras = instance?.getDefaultViewModelCreationExtras()
            return defaultExtras ?: CreationExtras.Empty
        }
    }

    class OwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner {
            return ownerProducer.invoke()
        }
    }

    /**
     * Returns this fragment itself, which scopes the view model to the fragment rather than its
     * activity.
     */
    class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment {
            return fragment
        }
    }
}
