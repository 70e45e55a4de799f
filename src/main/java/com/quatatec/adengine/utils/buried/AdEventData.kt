package com.quatatec.adengine.utils.buried

/**
 * 广告事件数据类
 */
data class AdEventData(
	val eventCode: String,
	val eventName: String,
	val pageId: String
)
