/*
 * Hosts the media picker by inflating a frame layout and, on first creation only, adding
 * MediaPickerFragment to picker_container under a fixed tag, with no arguments.
 */
package com.briravio.REDcity.redcity.media_ppe.ui

import android.os.Bundle
import app.ui.binding.WrapperFrameBinding
import app.media.MediaPickerFragment
import app.media.TransparentStatusActivity
import res.IdRes

/**
 * 可选视频的Activity
 */
class MediaPickerActivity : TransparentStatusActivity() {
    private lateinit var binding: WrapperFrameBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化 ViewBinding
        binding = WrapperFrameBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(
            IdRes.picker_container,
            MediaPickerFragment::class.java,
            null,
            "MediaPickerFragment"
        ).commit()
    }
}
