package com.lorvodex.skynet.convert.base

/**
 * 定义在{@link XYGsonResponseBodyConverter}解析策略：
 * <br/>
 * 数据样本：
 * <br/>
 * {"data":[{"isSuccess":true,"isSmsSended":true,"isNeedPassword":false,"accountEnable":true,"smsEnable":true}],"success":true,"status":"000","time":1443688375,"message":"success,"array":[{"banner":"1","bg":"a","logo":"b","company":"c","banner2":""}]}
 */
class XYAnalysisStrategy(
    //@parseArray=true是解析数组格式的json ---外层是一层完整的结构
    var isParseArray: Boolean = true,
    //`data`解析结果为null时是否直接返回null，为false时改用整个json解析T
    var dataNullReturnNullBody: Boolean = true,
    //是否每次返回都获取一次转换器xxxAdapter
    var isGetAdapterOnResponseConvert: Boolean = false
)
