/*
 * Holds a license and a required array of model test resources.
 */
package com.lorvodex.net.gen.model

public data class JarvisCapaStToolConfig constructor(
  /**
   * 授权信息
   */
  public val license: JarvisCapaLicense,
  /**
   * 资源数组
   */
  public val modelTestResources: Array<JarvisCapaModelTestResource>,
)
