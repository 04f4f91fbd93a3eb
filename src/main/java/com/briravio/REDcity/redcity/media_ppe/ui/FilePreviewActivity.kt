/*
 * Shows one file's icon, name and size with a button that either opens a local copy in another app
 * or downloads it first. onCreate reads a PreviewFile from the intent and asks the view model to
 * resolve its local path. Two LiveData streams then drive the screen: previewReady refreshes the
 * held file and the views, and downloadProgress moves the button through its states and opens the
 * file once complete. The click handler reads isChecked and localPath from the held previewFile,
 * so it depends on those observers having copied them in.
 */
package com.briravio.REDcity.redcity.media_ppe.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.ui.binding.ProgressActionBinding
import com.briravio.REDcity.redcity.media_ppe.widget.ProgressButton
import common.MediaFileUtils
import java.io.File
import app.media.model.PreviewFile
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.DrawableRes
import res.StringRes
import app.util.FormatUtils
import ui.media.viewmodel.PreviewCacheViewModel

class FilePreviewActivity : FragmentActivity() {
  /**
   * Its previewReady and downloadProgress streams are observed in onCreate and are the only route
   * by which results reach this screen.
   */
  private val viewModel: PreviewCacheViewModel by viewModel()
  /**
   * Null until onCreate reads the intent extra; later updated in place by updatePreview and by
   * completed downloads.
   */
  private var previewFile: PreviewFile? = null
  private lateinit var binding: ProgressActionBinding

  private fun applyTransparentStatusBar(window: Window) {
    // 清除可能存在的半透明状态栏限制
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    // 添加标志，允许应用绘制系统栏背景
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // 让布局延伸到状态栏下方并保持稳定
    val decorView = window.decorView
    var systemUiVisibility = decorView.systemUiVisibility
    // OR-ing keeps any flags already set and adds the layout flags, so content extends under the
    // status bar.
    systemUiVisibility = systemUiVisibility or (
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or  // 全屏布局
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 稳定布局
        )
    decorView.systemUiVisibility = systemUiVisibility
    // 设置状态栏背景色为透明
    window.statusBarColor = Color.TRANSPARENT
  }

  private fun openFile(filePath: String, fileExt: String) {
    // 使用File对象获取文件路径
    val file = File(filePath)

    // 使用FileProvider获取Uri
    val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    // Null when the extension is unknown, in which case the intent carries the URI with no type.
    val extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt)
    val intent = Intent(Intent.ACTION_VIEW).apply {
      setDataAndType(uri, extension)
      // Without this grant the receiving app could not read the content URI.
      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // When no app handles the intent, startActivity throws, and the error is only logged, with
    // nothing shown to the user.
    try {
      startActivity(intent)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun updatePreview(previewFile: PreviewFile) {
    // Only these two fields are copied into the held instance because the click handler reads
    // them, while the display values come from the argument.
    this.previewFile?.isChecked = previewFile.isChecked
    this.previewFile?.localPath = previewFile.localPath
    // An extension missing from the map falls back to the default icon.
    binding.icon.setImageResource(MediaFileUtils.ftIconMap[previewFile.fileExt] ?: DrawableRes.ic_file_default)
    binding.subtitleText.text = previewFile.filename
    binding.titleText.text = FormatUtils.formatFileSize(previewFile.fileSize)
    // Both branches show the button and hide the progress text; only the button state differs.
    if (previewFile.isChecked) {
      binding.actionButton.state = ProgressButton.State.DOWNLOADED
      binding.actionButton.visibility = View.VISIBLE
      binding.descText.visibility = View.GONE
    } else {
      binding.actionButton.state = ProgressButton.State.UN_DOWNLOADED
      binding.actionButton.visibility = View.VISIBLE
      binding.descText.visibility = View.GONE
    }
  }

  @SuppressLint("UseKtx")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    applyTransparentStatusBar(window)
    // 初始化逻辑
    val extras = intent
    // From API 33 the class-typed overload is used, and older levels use the untyped call.
    previewFile = if (Build.VERSION.SDK_INT >= 33) {
      extras.getParcelableExtra("arg_preview_file", PreviewFile::class.java)
    } else {
      extras.getParcelableExtra("arg_preview_file")
    }
    // Returning before inflation means the lateinit binding is never touched when the extra is
    // missing.
    if (previewFile == null) {
      Toast.makeText(this, "文件不存在或已失效!", Toast.LENGTH_SHORT).show()
      finish()
      return
    }
    binding = ProgressActionBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // The result arrives asynchronously through previewReady rather than as a return value.
    viewModel.fillPreviewPath(this, previewFile!!)
    // 观察填充本地路径
    viewModel.previewReady.observe(this, {
      updatePreview(it)
    })

    // 观察下载进度
    viewModel.downloadProgress.observe(this, {
      // Progress is a fraction, so 1 or more counts as finished and opens the file when a local
      // path is given.
      if (it.progress >= 1f) {
        previewFile?.isChecked = true
        binding.actionButton.state = ProgressButton.State.DOWNLOADED
        binding.descText.visibility = View.GONE
        it.localPath?.let { localPath ->
          openFile(localPath, it.fileExt)
        }
      } else {
        binding.actionButton.state = ProgressButton.State.DOWNLOADING
        binding.actionButton.setProgress((it.progress * 100).toInt())
        // For example, with fileSize 2,000,000 and progress 0.25, the bar shows 25 and the text
        // shows 500,000 bytes of the total.
        val downloadSize = (it.fileSize * it.progress).toLong()
        binding.descText.text = getString(
          StringRes.download_progress,
          FormatUtils.formatFileSize(downloadSize),
          FormatUtils.formatFileSize(previewFile!!.fileSize)
        )
        binding.descText.visibility = View.VISIBLE
      }
    })
    binding.closeButton.setOnClickListener { finish() }
    binding.actionButton.setOnClickListener {
      val item = previewFile ?: return@setOnClickListener
      val localPath = item.localPath
      // A file is opened directly only when it is both checked and has a local path, and otherwise
      // a download starts.
      if (item.isChecked && localPath != null) {
        openFile(localPath, item.fileExt)
      } else {
        viewModel.downloadPreview(this, item)
        binding.actionButton.state = ProgressButton.State.DOWNLOADING
        // This shows "0B" of the total at once, before the first progress event arrives.
        binding.descText.text = getString(
          StringRes.download_progress, "0B", FormatUtils.formatFileSize(
            previewFile!!.fileSize
          )
        )
        binding.descText.visibility = View.VISIBLE
      }
    }
  }

  companion object {
    fun start(context: Context, previewFile: PreviewFile) {
      // Non-Activity contexts are ignored, so no new-task flag is ever needed.
      if (context !is Activity) return
      val intent = Intent(context, FilePreviewActivity::class.java)
      intent.putExtra("arg_preview_file", previewFile)
      // If an instance is already in the task, the activities above it are cleared.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      context.startActivity(intent)
    }
  }
}
