/*
 * Hosts MediaPreviewFragment full screen and hands it every extra from the launching intent as its
 * arguments.
 */
package com.briravio.REDcity.redcity.media_ppe.ui

import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.ContainerFrameBinding
import app.media.MediaPreviewFragment
import app.media.TransparentStatusActivity
import res.IdRes

/**
 * 可选视频预览的Activity
 */
class MediaPickerPreviewActivity : TransparentStatusActivity() {
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // 初始化 ViewBinding
    val binding = ContainerFrameBinding.inflate(LayoutInflater.from(this), null, false)
    setContentView(binding.root)

    // 创建带参数的Fragment
    val fragment = MediaPreviewFragment().apply {
      arguments = intent.extras // 传递所有参数
    }

    // 添加Fragment到容器
    if (savedInstanceState == null) supportFragmentManager.beginTransaction()
      .replace(IdRes.fragment_container, fragment)
      .commit()
  }
}
