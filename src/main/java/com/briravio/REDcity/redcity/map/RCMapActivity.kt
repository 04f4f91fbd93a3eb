/*
 * Shows a destination on an embedded Tencent map and hands navigation to an external map app
 * picked from a dialog. The start helper passes the destination coordinates as extras. onCreate
 * reads them and asks DestinationViewModel for the address, and the addressState observer fills
 * the info panel, centres the camera and drops a single marker. The pin button makes this activity
 * the map's LocationSource: activate starts Tencent location updates, onLocationChanged forwards
 * each fix to the map and keeps the latest one, and deactivate or onDestroy stop them. The launch
 * helpers build deep-link URIs from the destination fields, and launchBaiduMap also uses that
 * latest fix.
 */
package com.briravio.REDcity.redcity.map

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.briravio.REDcity.redcity.R

import databinding.ActivityRcMapBinding

import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationConfig

import destination.DestinationViewModel

import kotlin.properties.Delegates

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import utils.AppUtils
import utils.LogUtils

/**
 * Implements both LocationSource and TencentLocationListener, so the same instance supplies
 * locations to the map and receives the SDK's fixes.
 */
class RCMapActivity : FragmentActivity(), LocationSource, TencentLocationListener {

    companion object {
        private const val ARG_DESTINATION_LATITUDE = "arg.destination.latitude"
        private const val ARG_DESTINATION_LONGITUDE = "arg.destination.longitude"

        /**
         * Both coordinates travel as Double extras; a caller that omits them leaves onCreate
         * reading 0.0, which the positivity check there treats as no destination.
         */
        fun start(context: Context, latitude: Double, longitude: Double) {
            context.startActivity(Intent(context, RCMapActivity::class.java).apply {
                putExtra(ARG_DESTINATION_LATITUDE, latitude)
                putExtra(ARG_DESTINATION_LONGITUDE, longitude)
            })
        }
    }

    private lateinit var binding: ActivityRcMapBinding
    private lateinit var mapView: MapView
    private lateinit var tencentMap: TencentMap

    private val viewModel: DestinationViewModel by viewModels()

    private var locationManager: TencentLocationManager? = null
    private var locationRequest: TencentLocationRequest? = null
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null

    /**
     * Delegates.notNull makes any read before assignment throw; onCreate assigns both before it
     * registers the observer and the click listeners that read them.
     */
    private var destLon: Double by Delegates.notNull()
    private var destLat: Double by Delegates.notNull()
    private var destinationName: String? = null
    /**
     * Stays null until the first successful address state; later successful states keep this
     * marker instead of adding another.
     */
    private var destinationMarker: Marker? = null

    /**
     * Latest good fix from onLocationChanged; only launchBaiduMap reads it, as the route origin.
     */
    private var lastLocation: TencentLocation? = null
    /**
     * True until the first moveCamera call, which jumps without animation; every later call
     * animates.
     */
    private var firstCameraMove = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content draws behind the status and navigation bars, which is why the back button
        // gets top inset padding below; turning off light status bar appearance makes the bar
        // icons draw light.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        val wic = WindowCompat.getInsetsController(window, window.decorView)
        wic?.isAppearanceLightStatusBars = false

        // isNavigationBarContrastEnforced exists only from API 29, so the guard keeps older
        // devices from calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            @Suppress("DEPRECATION")
            window.isNavigationBarContrastEnforced = false
        }
        window.navigationBarColor = android.graphics.Color.TRANSPARENT

        binding = ActivityRcMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Insets are applied to the back button alone, so only it is pushed below the status bar
        // and cutout.
        ViewCompat.setOnApplyWindowInsetsListener(binding.backButton, { v, insets -> onApplyInsets(v, insets) })

        // Init TencentMapInitializer
        TencentMapInitializer.setAgreePrivacy(true)
        // Init TencentLocationManager
        TencentLocationManager.setUserAgreePrivacy(true)
        // The MapView is built in code after both privacy flags above are set and is added to the
        // layout's container; tencentMap from getMap carries every later camera, marker and
        // location call.
        mapView = MapView(this)
        binding.mapContainer.addView(mapView)
        tencentMap = mapView.getMap()
        tencentMap.getUiSettings().setMyLocationButtonEnabled(true)

        // Missing extras become 0.0. Only a strictly positive pair triggers loadAddress: 39.9,
        // 116.4 loads, while 0.0 or a negative value such as -33.8 skips it.
        destLat = intent.getDoubleExtra(ARG_DESTINATION_LATITUDE, 0.0)
        destLon = intent.getDoubleExtra(ARG_DESTINATION_LONGITUDE, 0.0)
        if (destLat > 0 && destLon > 0) {
            viewModel.loadAddress(destLat, destLon)
        }

        // 观察 ViewModel 的 UI 状态
        viewModel.addressState.observe(this) { state ->
            if (state.code == 0) {
                // A code of 0 marks a successful lookup: name and address fill the panel, and the
                // pin button becomes visible alongside it.
                binding.nameTextView.text = state.name
                binding.addressTextView.text = state.address
                binding.infoLayout.visibility = View.VISIBLE
                binding.pinButton.visibility = View.VISIBLE

                // Kept for the launch helpers, which URL-encode it into their navigation URIs.
                destinationName = state.name
                moveCamera(destLat, destLon) // 移动地图相机

                // 添加目的地 Marker
                val markerOptions = MarkerOptions(LatLng(destLat, destLon)).apply {
                    title("目标位置")
                    snippet("目标点")
                }
                // Stops repeated successful states from stacking markers; destLat and destLon are
                // only assigned in onCreate, so the existing marker stays correct.
                if (destinationMarker == null) {
                    destinationMarker = tencentMap.addMarker(markerOptions)
                }
            } else {
                //地址获取失败，返回界面时显示错误信息
                binding.pinButton.visibility = View.GONE
                // Any non-zero code hides the panel and pin button and shows state.message as a
                // toast.
                binding.infoLayout.visibility = View.GONE
                AppUtils.showToast(this, state.message)
            }
        }

        // The timestamp lives outside the listener so it persists between taps. A tap within 500
        // ms of the previous one is ignored but still resets the timestamp, so steady tapping
        // keeps being ignored: taps at T, T+300 and T+700 run only the first, since T+700 <=
        // T+300+500.
        var navigationLastClick = 0L
        binding.navigationButton.setOnClickListener(View.OnClickListener { v: View? ->
            // 防止按钮多次连续点击
            LogUtils.d("OnSafeClick", (System.currentTimeMillis() - navigationLastClick).toString())
            if (System.currentTimeMillis() <= navigationLastClick + 500) {
                navigationLastClick = System.currentTimeMillis()
                return@OnClickListener
            }
            navigationLastClick = System.currentTimeMillis()
            // A fresh dialog and layout are built on every accepted tap, so each opening gets its
            // own per-button timestamps, starting at 0.
            val builder = AlertDialog.Builder(this)

            val alertDialog = builder.create()
            val inflate = LayoutInflater.from(this)
                .inflate(R.layout.dialog_map_navigation, null)
            var amapLastClick = 0L
            inflate.findViewById<View>(R.id.amapButton)
                .setOnClickListener(View.OnClickListener { v1: View? ->
                    LogUtils.d("OnSafeClick", (System.currentTimeMillis() - amapLastClick).toString())
                    if (System.currentTimeMillis() <= amapLastClick + 500) {
                        amapLastClick = System.currentTimeMillis()
                        return@OnClickListener
                    }
                    amapLastClick = System.currentTimeMillis()
                    launchAmap(this)
                    // The dialog closes after the helper returns, even when it only showed a
                    // not-installed toast.
                    alertDialog.dismiss()
                })

            var baiduLastClick = 0L
            inflate.findViewById<View>(R.id.baiduMapButton)
                .setOnClickListener(View.OnClickListener { v1: View? ->
                    LogUtils.d("OnSafeClick", (System.currentTimeMillis() - baiduLastClick).toString())
                    if (System.currentTimeMillis() <= baiduLastClick + 500) {
                        baiduLastClick = System.currentTimeMillis()
                        return@OnClickListener
                    }
                    baiduLastClick = System.currentTimeMillis()
                    // With no fix yet from the pin button, this helper does nothing and the dialog
                    // still closes.
                    launchBaiduMap(this)
                    alertDialog.dismiss()
                })

            var tencentLastClick = 0L
            inflate.findViewById<View>(R.id.tencentMapButton)
                .setOnClickListener(View.OnClickListener { v1: View? ->
                    LogUtils.d("OnSafeClick", (System.currentTimeMillis() - tencentLastClick).toString())
                    if (System.currentTimeMillis() <= tencentLastClick + 500) {
                        tencentLastClick = System.currentTimeMillis()
                        return@OnClickListener
                    }
                    tencentLastClick = System.currentTimeMillis()
                    launchTencentMap(this)//可以直接获得当前位置导航，不必重新定位
                    alertDialog.dismiss()
                })

            alertDialog.setView(inflate)
            alertDialog.show()
        })

        // 定位按钮点击事件
        var pinLastClick = 0L
        binding.pinButton.setOnClickListener(View.OnClickListener { v: View? ->
            // 防止按钮多次连续点击
            LogUtils.d("OnSafeClick", (System.currentTimeMillis() - pinLastClick).toString())
            if (System.currentTimeMillis() <= pinLastClick + 500) {
                pinLastClick = System.currentTimeMillis()
                return@OnClickListener
            }
            pinLastClick = System.currentTimeMillis()
            // Each accepted tap builds a fresh location manager and request, then re-applies the
            // my-location config with this activity as the source.
            setupLocationManager()
        })

        // 返回按钮点击事件
        binding.backButton.setOnClickListener { finish() }
    }

    private fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Status bar and cutout types are queried together, so the top value is whichever reaches
        // further: a 24 dp bar and a 32 dp cutout give 32 dp. Other sides are forced to 0, and the
        // insets are returned unconsumed so other views still receive them.
        val v = insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout())
        view.setPadding(0, v.top, 0, 0)
        return insets
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map is torn down after super, then location updates are removed so no further fix
        // reaches this activity.
        mapView.onDestroy()
        // 移除位置更新监听
        locationManager?.removeUpdates(this)
        locationManager = null
        locationRequest = null
        locationChangedListener = null
    }

    private fun setupLocationManager() {
        // 初始化定位服务
        locationManager = TencentLocationManager.getInstance(this)
        locationRequest = TencentLocationRequest.create()

        locationRequest?.setInterval(2000L)
        locationRequest?.setAllowDirection(true)
        // Enabling my-location with this activity as LocationSource leads the map to call
        // activate, which uses the manager and request built just above; without them activate
        // starts nothing.
        tencentMap.setMyLocationConfig(
            MyLocationConfig.newBuilder()
                .setLocationSource(this)
                .setMyLocationEnabled(true)
                .build()
        )
    }

    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
        // The listener is kept for onLocationChanged. Updates are delivered on the calling
        // thread's looper, and if locationManager is null the result is null and nothing is shown.
        locationChangedListener = onLocationChangedListener
        // 启动定位
        val error = locationManager?.requestLocationUpdates(locationRequest, this, Looper.myLooper())
        // Only results 1, 2 and 3 raise a toast, each with its own message; any other result,
        // including null, passes silently.
        when (error) {
            1 -> {
                Toast.makeText(this, "设备缺少使用腾讯定位服务需要的基本条件", Toast.LENGTH_SHORT).show()
            }

            2 -> {
                Toast.makeText(this, "manifest 中配置的 key 不正确", Toast.LENGTH_SHORT).show()
            }

            3 -> {
                Toast.makeText(this, "自动加载libtencentloc.so失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun deactivate() {
        // Clearing the manager means a later activate starts nothing until the pin button runs
        // setupLocationManager again.
        locationManager?.removeUpdates(this)
        locationManager = null
        locationRequest = null
        locationChangedListener = null
    }

    override fun onLocationChanged(
        tencentLocation: TencentLocation?,
        errorCode: Int,
        reason: String?
    ) {
        // A fix counts only with errorCode 0 and a non-null location; anything else is logged with
        // its code and reason, and neither lastLocation nor the map changes.
        if (errorCode == 0 && tencentLocation != null) {
            lastLocation = tencentLocation

            // 将 TencentLocation 转换为 Android Location
            val location = Location(tencentLocation.provider).apply {
                latitude = tencentLocation.latitude
                longitude = tencentLocation.longitude
                accuracy = tencentLocation.accuracy
                bearing = tencentLocation.direction.toFloat()
            }

            // If no listener is set, the fix is still stored in lastLocation but not drawn.
            locationChangedListener?.onLocationChanged(location)
        } else {
            // 定位失败处理
            LogUtils.e(
                "RCMapActivity",
                "定位失败，错误码：$errorCode, 原因:$reason"
            )
        }
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
    }

    override fun onPause() {
        super.onPause()
        // Because the MapView is created in code, the activity forwards start, resume, pause, stop
        // and destroy to it itself.
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    // 启动百度地图导航
    private fun launchBaiduMap(context: Context) {
        // Uses lastLocation as the origin, so nothing happens until a fix has arrived. All four
        // coordinates must be positive: origin 31.2, 121.5 with destination 39.9, 116.4 passes,
        // while zero or a negative value in any of them returns. Unlike the other helpers, the
        // intent carries no package, so the scheme alone selects the handler.
        lastLocation?.let {
            val startLat = it.latitude
            val startLon = it.longitude
            if (startLat <= 0 || startLon <= 0 || destLat <= 0 || destLon <= 0) return
            if (AppUtils.isAppInstalled(context, "com.baidu.BaiduMap")) {
                val uri = (
                        "baidumap://map/direction?"
                                + "origin=$startLat,$startLon"
                                + "&destination=name:${Uri.encode(destinationName)}|latlng:${destLat},${destLon}"
                                + "&coord_type=gcj02"
                                + "&src=$packageName"
                        )
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(uri)
                }
                context.startActivity(intent);
            } else {
                AppUtils.showToast(context, "请先安装百度地图")
            }
        }
    }

    // 启动高德地图导航
    private fun launchAmap(context: Context) {
        if (AppUtils.isAppInstalled(context, "com.autonavi.minimap")) {
            // No coordinate check here: destLat and destLon go into the URI as they are, including
            // 0.0, and the intent is pinned to the package checked above.
            val uri = Uri.parse("amapuri://route/plan/?sourceApplication=${packageName}&dlat=${destLat}&dlon=${destLon}&dname=${Uri.encode(destinationName)}&t=0")
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = uri
                `package` = "com.autonavi.minimap"
            }
            context.startActivity(intent)
        } else {
            AppUtils.showToast(context, "请先安装高德地图")
        }
    }

    // 启动腾讯地图导航
    private fun launchTencentMap(context: Context) {
        // Only the destination must be positive; the start is the literal CurrentLocation, so no
        // fix from the pin button is needed.
        if (destLat <= 0 || destLon <= 0) return
        if (AppUtils.isAppInstalled(context, "com.tencent.map")) {
            val uri = Uri.parse("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&to=${Uri.encode(destinationName)}&tocoord=${destLat},${destLon}")
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = uri
                `package` = "com.tencent.map"
            }
            context.startActivity(intent)
        } else {
            AppUtils.showToast(context, "请先安装腾讯地图")
        }
    }

    // 移动相机到指定经纬度
    private fun moveCamera(lat: Double, lon: Double) {
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
            LatLng(lat, lon),
            16f // 缩放级别
        )
        if (firstCameraMove) {
            // 首次移动无动画
            tencentMap?.moveCamera(cameraUpdate)
            // Cleared only after the jump, so the next call, such as a second successful address
            // state, animates over 1000 ms at the same zoom of 16.
            firstCameraMove = false
        } else {
            // 平滑移动（动画时长1秒）
            tencentMap?.animateCamera(cameraUpdate, 1000, null)
        }
    }
}

// 百度地图包名：com.baidu.BaiduMap
// 高德地图包名：com.autonavi.minimap
