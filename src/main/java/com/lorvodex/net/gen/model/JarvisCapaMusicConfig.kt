package com.lorvodex.net.gen.model

/**
  * @param cdColor 封面颜色
 * @param singer 歌手名
 * @param performer 演奏者
 * @param cdIcon CD 封面图
*/


data class JarvisCapaMusicConfig (
	var cdColor: String,
	var singer: String,
	var performer: String,
	var cdIcon: String
)
