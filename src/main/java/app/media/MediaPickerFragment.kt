/*
 * Lets the user pick media files from a three-column grid and returns the chosen items to the
 * hosting activity. Access depends on read-media permission: onViewCreated requests it, while
 * onResume and onRequestPermissionsResult pass the outcome to the view model. The permission
 * observer then switches the status bar and overlay styling and starts the initial load, and the
 * items observer refreshes pane visibility and feeds the adapter. The current selection lives in
 * adapter.selectedPaths. A count from the view model enables or disables the send and preview
 * buttons. Sending, or a preview result that asks to finish, maps the selected paths back to items
 * and finishes with RESULT_OK and a "mediaBeans" extra.
 */
package app.media

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.MediaActivityLauncher
import app.media.model.MediaFile
import app.ui.binding.ThreadPanelBinding
import app.util.AppSettings
import app.util.Logger
import kotlinx.coroutines.launch
import ui.media.viewmodel.MediaItemsViewModel

/** 媒体选择器 Fragment. */
class MediaPickerFragment() : Fragment() {

	companion object {
		private const val TAG = "MediaPickerFragment"
		/**
		 * onRequestPermissionsResult uses this code to ignore results from any other request.
		 */
		private const val REQUEST_CODE_PERMISSION = 1100
	}
	private lateinit var binding: ThreadPanelBinding
	private lateinit var adapter: MediaPreviewAdapter
	private val viewModel: MediaItemsViewModel by viewModels()
	/**
	 * Registered as a field initializer because the Activity Result API requires registration
	 * before the fragment reaches the started state. Results from both preview entry points arrive
	 * in handlePickerResult.
	 */
	private val previewLauncher = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()) { handlePickerResult(it) }
	//获取权限后遮罩层的背景色
	private val maskColor = Color.parseColor("#D9000000")

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?): View {
		// binding is assigned only here, so refreshVisibility and the click handlers must not run
		// before onCreateView.
		binding = ThreadPanelBinding.inflate(layoutInflater, container, false)
		//取消与发送按钮
		binding.icon.setOnClickListener { onCancelClick(it) }
		binding.titleText.text = "发送"
		binding.titleText.setOnClickListener { onSendClick(it) }
		//列表
		val context = requireContext()
		adapter = MediaPreviewAdapter(context, viewModel)
		// Tapping a cell opens the preview at that item, passing copies of the loaded list and the
		// current selection. Nothing happens while no items have been loaded.
		adapter.clickListener = { bean ->
			val items = viewModel.items.value
			if (items != null) {
				MediaActivityLauncher.launchMediaPickerPreview(requireActivity(), previewLauncher,
					ArrayList(items),
					bean,
					ArrayList(adapter.selectedPaths))
			}
		}
		//预览按钮
		binding.statusText.setOnClickListener { onPreviewClick(it) }
		binding.list.adapter = adapter
		binding.list.layoutManager = GridLayoutManager(context, 3)
		//滚动加载更多
		binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				// The cast relies on the GridLayoutManager set on the list above.
				val layoutManager = recyclerView.layoutManager as GridLayoutManager
				val visibleItemCount = layoutManager.childCount
				val totalItemCount = layoutManager.itemCount
				val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
				// Loads the next page once the last item is on screen. For example, with 9 visible
				// children, first visible position 21 and 30 items, 21 + 9 >= 30 triggers the
				// load. The `== false` checks skip loading while either flag is still null. The
				// position check excludes -1, which is returned when nothing is laid out.
				if (viewModel.loading.value == false
					&& viewModel.loadingMore.value == false
					&& (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
					&& 0 <= firstVisibleItemPosition) {
					viewModel.loadMediaItems(requireContext())
				}
			}
		})
		// A permission value that has not yet been set counts as denied here.
		viewModel.items.observe(viewLifecycleOwner) { beans ->
			val readMediaPermission = viewModel.readMediaPermission.value ?: false
			refreshVisibility(readMediaPermission, beans.size)
			adapter.submitBeans(beans)
		}
		// The emitted value is the selection count. A count of zero or less disables both send and
		// preview.
		viewModel.selectedPaths.observe(viewLifecycleOwner) { selectedCount ->
			if (selectedCount <= 0) {
				binding.titleText.text = "发送"
				binding.titleText.isEnabled = false
				binding.statusText.isEnabled = false
			} else {
				binding.titleText.text = "发送($selectedCount)"
				binding.titleText.isEnabled = true
				binding.statusText.isEnabled = true
			}
		}
		// A null value is ignored, so nothing changes until the first update. Granted access
		// clears the light status bar flag, darkens the overlay and starts the first load. Denied
		// access forces dark status bar icons and a white overlay.
		viewModel.readMediaPermission.observe(viewLifecycleOwner) { readMediaPermission ->
			if (null != readMediaPermission) {
				val mediaBeans = viewModel.items.value
				val mediaBeanSize = mediaBeans?.size ?: 0
				refreshVisibility(readMediaPermission, mediaBeanSize)
				if (readMediaPermission) {
					//状态栏图标改为浅色
					val sysUiVis = requireActivity().window.decorView.systemUiVisibility
					requireActivity().window.decorView.systemUiVisibility =
						sysUiVis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
					//设置遮罩层颜色
					binding.overlay.setBackgroundColor(maskColor)
					//加载文件列表
					lifecycleScope.launch { viewModel.loadInitialItems(requireContext()) }
				} else {
					//强制黑色字体
					val sysUiVis = requireActivity().window.decorView.systemUiVisibility
					requireActivity().window.decorView.systemUiVisibility =
						sysUiVis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
					//遮罩层设为白色
					binding.overlay.setBackgroundColor(Color.WHITE)
				}
			}
		}
		binding.countText.setOnClickListener { onSettingsClick(it) }
		return binding.root
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
		grantResults: IntArray) {
		if (requestCode != REQUEST_CODE_PERMISSION) {
			return
		}
		// Continues only when the returned permissions include both READ_MEDIA_* permissions or
		// WRITE_EXTERNAL_STORAGE.
		if (!((permissions.contains(android.Manifest.permission.READ_MEDIA_IMAGES)
				&& permissions.contains(android.Manifest.permission.READ_MEDIA_VIDEO))
			|| permissions.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
			return
		}
		// An empty grantResults array, as when the request is interrupted, counts as denied.
		viewModel.updateReadMediaPermission(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
	}

	override fun onResume() {
		super.onResume()
		//检查权限
		val checkPermission = hasMediaPermission()
		Logger.logDebug(TAG, "onResume checkPermission $checkPermission")
		// Rechecked on every resume, so a permission change made while the fragment was paused is
		// picked up.
		viewModel.updateReadMediaPermission(checkPermission)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		//申请权限
		requestMediaPermission()
	}

	/**
	 * Does nothing if access is already granted. Otherwise it picks the permission set by API
	 * level, and the answer comes back through onRequestPermissionsResult with
	 * REQUEST_CODE_PERMISSION.
	 */
	fun requestMediaPermission() {
		val hasMediaPermission = hasMediaPermission()
		if (hasMediaPermission) {
			return
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			//针对 Android 13 （Tiramisu） 之后的版本上请求读取新的媒体资源权限
			ActivityCompat.requestPermissions(requireActivity(),
				arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES,
					android.Manifest.permission.READ_MEDIA_VIDEO),
				REQUEST_CODE_PERMISSION)
		} else {
			//针对 Android 13 之前的版本上使用旧的存储读写权限
			ActivityCompat.requestPermissions(requireActivity(),
				arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
				REQUEST_CODE_PERMISSION)
		}
	}

	/**
	 * Item count and permission are independent. For example, access granted with 0 items shows
	 * only the footer, while access denied with 5 items shows both leftPane and rightPane.
	 */
	fun refreshVisibility(readMediaPermission: Boolean, mediaBeanSize: Int) {
		if (mediaBeanSize > 0) {
			binding.leftPane.visibility = View.VISIBLE
			binding.footer.visibility = View.GONE
		} else {
			binding.leftPane.visibility = View.GONE
			binding.footer.visibility = View.VISIBLE
		}
		binding.rightPane.visibility =
			if (!readMediaPermission) View.VISIBLE else View.GONE
	}

	/**
	 * On API 33 and above, access needs both images and video; if either is missing the result is
	 * false.
	 */
	fun hasMediaPermission(): Boolean {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			//针对 Android 13 （Tiramisu） 之后的版本上检查新的媒体资源权限
			if ((ContextCompat.checkSelfPermission(requireContext(),
					android.Manifest.permission.READ_MEDIA_IMAGES)
					== PackageManager.PERMISSION_GRANTED)
				&& (ContextCompat.checkSelfPermission(requireContext(),
					android.Manifest.permission.READ_MEDIA_VIDEO)
					== PackageManager.PERMISSION_GRANTED)) {
				return true
			}
		} else {
			//针对 Android 13 之前的版本上使用旧的存储读写权限
			if (ContextCompat.checkSelfPermission(requireContext(),
					android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED) {
				return true
			}
		}
		return false
	}

	/**
	 * The activity finishes with no data.
	 */
	fun onCancelClick(l: View) {
		requireActivity().setResult(Activity.RESULT_CANCELED, null)
		requireActivity().finish()
	}

	/**
	 * Returns the view model's items whose paths match the adapter's selection.
	 */
	fun onSendClick(l: View) {
		val selectedPaths = adapter.selectedPaths
		val findItemsByPaths = viewModel.findItemsByPaths(selectedPaths)
		val data = Intent()
		data.putParcelableArrayListExtra("mediaBeans", findItemsByPaths)
		requireActivity().setResult(Activity.RESULT_OK, data)
		requireActivity().finish()
	}

	fun onPreviewClick(l: View) {
		val items = viewModel.items.value
		if (items != null) {
			// The preview opens at the first selected item. If no loaded item's path equals that
			// path, no preview is launched.
			val firstSelectedPath = adapter.selectedPaths.firstOrNull()
			var firstSelectedBean: MediaFile? = null
			for (mediaBean in items) {
				if (TextUtils.equals(mediaBean.path, firstSelectedPath)) {
					firstSelectedBean = mediaBean
					break
				}
			}
			if (firstSelectedBean != null) {
				MediaActivityLauncher.launchMediaPickerPreview(requireActivity(), previewLauncher,
					ArrayList(items),
					firstSelectedBean,
					ArrayList(adapter.selectedPaths))
			}
		}
	}

	fun onSettingsClick(l: View) {
		AppSettings.open(requireContext())
	}

	/**
	 * Results that are not RESULT_OK, or that carry no data, are ignored.
	 */
	private fun handlePickerResult(result: ActivityResult) {
		if (result.resultCode == Activity.RESULT_OK) {
			val data = result.data ?: return
			val finishPickerLocal = data.getBooleanExtra("mediaPickerPreviewActionType", false)
			val newSelectedPaths = data.getStringArrayListExtra("mediaSelectedPaths")
			// The preview asked to finish, so the activity finishes directly with the preview's
			// selection. A missing path list yields an empty result.
			if (finishPickerLocal) {
				val selectedPaths = newSelectedPaths ?: emptyList<String>()
				val findItemsByPaths = viewModel.findItemsByPaths(selectedPaths)
				val data2 = Intent()
				data2.putParcelableArrayListExtra("mediaBeans", findItemsByPaths)
				requireActivity().setResult(Activity.RESULT_OK, data2)
				requireActivity().finish()
				return
			}
			// Otherwise the selection returned by the preview replaces the adapter's selection,
			// and every cell is rebound to show it.
			adapter.selectedPaths.clear()
			adapter.selectedPaths.addAll(newSelectedPaths ?: emptyList<String>())
			adapter.notifyDataSetChanged()
		}
	}
}
