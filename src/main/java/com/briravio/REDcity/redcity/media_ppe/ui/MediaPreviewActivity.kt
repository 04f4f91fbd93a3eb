/*
 * Hosts MediaPreviewFragment2 in fragment_container and forwards the intent extras as its
 * arguments, adding it only on first creation.
 */
package com.briravio.REDcity.redcity.media_ppe.ui

import android.os.Bundle
import app.ui.binding.FrameRootBinding2
import app.media.MediaPreviewFragment2
import app.media.TransparentStatusActivity
import res.IdRes

/**
 * 不可选视频预览的Activity
 */
class MediaPreviewActivity : TransparentStatusActivity() {
  private lateinit var binding: FrameRootBinding2

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // 初始化 ViewBinding
    binding = FrameRootBinding2.inflate(layoutInflater, null, false)
    setContentView(binding.root)

    // The fragment manager instantiates the class with these arguments, and on recreation it
    // reuses the restored fragment instead.
    if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(
      IdRes.fragment_container,
      MediaPreviewFragment2::class.java,
      intent.extras,
      "MediaPreviewFragment"
    ).commit()
  }
}
