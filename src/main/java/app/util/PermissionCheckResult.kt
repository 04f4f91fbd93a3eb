/*
 * Splits checked permissions into granted and denied lists; allGranted means none was denied.
 */
package app.util

data class PermissionCheckResult(
    val allGranted: Boolean,
    val grantedPermissions: List<String>,
    val deniedPermissions: List<String>
)
