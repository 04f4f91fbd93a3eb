/*
 * Checks runtime permissions and requests the denied ones through BaseActivity's result hook. When
 * any stay denied, it shows a non-cancelable dialog that names them and offers a button to open
 * the app's settings page. requestPermissions drives the flow: checkPermissions splits the list,
 * handlePermissionResult sorts the answers, and showRationaleDialog runs the supplied Runnable
 * after either button. That Runnable is where PermissionCallback.onPermissionsDenied is invoked.
 * The two maps turn permission strings into display text for the dialog, and the object keeps no
 * per-request state.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.briravio.REDcity.redcity.R
import base.BaseActivity

/**
 * 跳转系统权限框
 */
object PermissionDialogUtil {
    /**
     * Returns the object itself, as an instance-style accessor.
     */
    val instance get() = this
    // 权限名称映射
    private val permissionNames =
        mapOf(
            "android.permission.RECORD_AUDIO" to "录音",
            "android.permission.CAMERA" to "相机",
            "android.permission.WRITE_EXTERNAL_STORAGE" to "存储",
            "android.permission.READ_EXTERNAL_STORAGE" to "存储读取",
            "android.permission.ACCESS_FINE_LOCATION" to "精确位置",
            "android.permission.ACCESS_COARSE_LOCATION" to "大概位置",
            "android.permission.READ_MEDIA_IMAGES" to "照片",
            "android.permission.READ_MEDIA_VIDEO" to "视频",
        )

    // 权限说明映射
    private val permissionReasons =
        mapOf(
            "android.permission.RECORD_AUDIO" to "打开麦克风权限，以便正常使用语音功能",
            "android.permission.CAMERA" to "为了拍照和录制视频，需要您授予相机权限",
            "android.permission.WRITE_EXTERNAL_STORAGE" to "为了保存文件，需要您授予存储权限",
            "android.permission.READ_EXTERNAL_STORAGE" to "为了读取文件，需要您授予存储读取权限",
            "android.permission.ACCESS_FINE_LOCATION" to "为了获取精确位置信息，需要您授予位置权限",
            "android.permission.ACCESS_COARSE_LOCATION" to "为了获取大概位置信息，需要您授予位置权限",
        )
    /**
     * 检查存储权限
     */
    fun checkStoragePermissions(context: Context): PermissionCheckResult =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and later check the separate image and video media permissions; older
            // versions check only read access to external storage.
            checkPermissions(
                context,
                listOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                ),
            )
        } else {
            checkPermissions(
                context,
                listOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            )
        }

    /**
     * 检查权限并返回详细的权限状态
     */
    fun checkPermissions(
        context: Context,
        permissions: List<String>,
    ): PermissionCheckResult {
        val grantedPermissions = mutableListOf<String>()
        val deniedPermissions = mutableListOf<String>()

        // Each permission goes into exactly one list, based on its current grant state and in
        // input order. An empty input gives allGranted true with both lists empty.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission)
            } else {
                deniedPermissions.add(permission)
            }
        }

        return PermissionCheckResult(
            allGranted = deniedPermissions.isEmpty(),
            grantedPermissions = grantedPermissions,
            deniedPermissions = deniedPermissions,
        )
    }

    /**
     * Receives BaseActivity's map from permission to grant outcome. Only when every entry is true
     * does the callback get onPermissionsGranted. Otherwise the dialog lists just the denied keys,
     * and onPermissionsDenied fires after the user closes the dialog. An empty map counts as all
     * granted.
     */
    private fun handlePermissionResult(
        context: Activity,
        results: Map<String, Boolean>,
        callback: PermissionCallback,
    ) {
        val granted = mutableListOf<String>()
        val deniedPermissions = mutableListOf<String>()
        for ((key, value) in results) {
            if (value) {
                granted.add(key)
            } else {
                deniedPermissions.add(key)
            }
        }
        if (deniedPermissions.isEmpty()) {
            callback.onPermissionsGranted()
        } else {
            showRationaleDialog(context, deniedPermissions) {
                callback.onPermissionsDenied(deniedPermissions)
            }
        }
    }

    /**
     * Opens this app's details page in system settings. If starting it throws, the method falls
     * back to the general settings screen, and an exception from either attempt is logged rather
     * than passed to the caller.
     */
    fun openAppSettings(activity: Activity) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            Logger.logDebug("PermissionDialogUtil", "跳转到应用权限设置页面")
        } catch (e: Exception) {
            Logger.logWarning("PermissionDialogUtil", "跳转到设置页面失败: ${e.message}")
            try {
                val intent = Intent(Settings.ACTION_SETTINGS)
                activity.startActivity(intent)
            } catch (e: Exception) {
                Logger.logWarning("PermissionDialogUtil", "跳转到系统设置页面也失败: ${e.message}")
            }
        }
    }

    /**
     * 请求权限
     */
    fun requestPermissions(
        activity: Activity,
        permissions: List<String>,
        callback: PermissionCallback,
    ) {
        // Permissions that are already granted are filtered out first, so only the denied subset
        // goes to the system request.
        val checkResult = checkPermissions(activity, permissions)
        // When everything is already granted, onPermissionsGranted runs synchronously and no
        // prompt or dialog appears.
        if (checkResult.allGranted) {
            callback.onPermissionsGranted()
        } else {
            val deniedPermissions = checkResult.deniedPermissions
            // Without BaseActivity there is no result hook. No system prompt is shown: the dialog
            // lists every requested permission and the callback receives the denied ones.
            if (activity is BaseActivity) {
                activity.requestPermissionsWithResult(deniedPermissions.toTypedArray()) {
                    handlePermissionResult(activity, it, callback)
                }
            } else {
                Logger.logWarning("PermissionDialogUtil", "cur activity is not BaseActivity")
                showRationaleDialog(activity, permissions) {
                    callback.onPermissionsDenied(deniedPermissions)
                }
            }
        }
    }

    /**
     * 显示权限说明对话框
     */
    fun showRationaleDialog(
        activity: Activity,
        permissions: List<String>,
        onConfirm: Runnable,
    ) {
        // An empty list skips the dialog and runs onConfirm at once.
        if (permissions.isEmpty()) {
            Logger.logDebug("PermissionDialogUtil", "permission size is empty")
            onConfirm.run()
            return
        }
        // sb joins display names with "、" in list order, so CAMERA then RECORD_AUDIO gives "相机、录音"
        // and the title "允许相机、录音权限".
        val sb = StringBuilder()
        sb.append(permissionNames[permissions[0]])
        val sb2 = StringBuilder()
        sb2.append(permissionReasons[permissions[0]])
        for (i in 1 until permissions.size) {
            val permission = permissions[i]
            sb.append("、").append(permissionNames[permission])
            sb2.append("\n").append(permissionReasons[permission])
        }
        val inflater = LayoutInflater.from(activity)
        // The layout must contain all six ids below, because each !! turns a missing view into an
        // immediate NullPointerException.
        val view = inflater.inflate(R.layout.dialog_permission_rationale, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)!!
        val tvMessage = view.findViewById<TextView>(R.id.tv_message)!!
        val tvNegative = view.findViewById<TextView>(R.id.tv_negative)!!
        val tvPositive = view.findViewById<TextView>(R.id.tv_positive)!!
        val layoutNegative = view.findViewById<FrameLayout>(R.id.layout_negative)!!
        val layoutPositive = view.findViewById<FrameLayout>(R.id.layout_positive)!!
        tvTitle.text = "允许" + sb + "权限"
        tvMessage.text = "请在手机的\"应用信息-权限管理\"中允许 SampleApp 访问你的" + sb
        tvNegative.text = "取消"
        tvPositive.text = "前往设置"
        // setCancelable(false) blocks dismissal by back press or outside tap, so onConfirm runs
        // only through one of the two buttons.
        val dialog =
            AlertDialog
                .Builder(activity, R.style.PermissionDialogTheme)
                .setView(view)
                .setCancelable(false)
                .create()
        layoutNegative.setOnClickListener {
            dialog.dismiss()
            onConfirm.run()
        }
        // Settings is launched before the dialog is dismissed, and onConfirm runs right away
        // rather than after the user returns, so the callback cannot see grants made in settings.
        layoutPositive.setOnClickListener {
            openAppSettings(activity)
            dialog.dismiss()
            onConfirm.run()
        }
        dialog.show()
    }

    /**
     * 权限请求回调接口
     */
    interface PermissionCallback {
        /**
         * Called when every requested permission is granted, either already or after the system
         * request.
         */
        fun onPermissionsGranted()

        /**
         * Receives the permissions that are still denied, once the rationale dialog has been
         * closed.
         */
        fun onPermissionsDenied(deniedPermissions: List<String>)
    }
}
