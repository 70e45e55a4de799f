/*
 * Turns an ad position code into an AdEventData record and reports ad lifecycle events for that
 * record through NiuPlusBuriedPointUtils.trackAd. Callers first resolve a code with
 * getEventDataByCode, then pass the record to the track methods for request, request result, show,
 * click and close. Each track method copies the record's three fields into a fresh map under
 * ad_position_id, event_name and page_id; only the request-result method adds a fourth key,
 * tag_id. The object keeps no mutable state, so its methods need no particular call order.
 */
package com.quatatec.adengine.utils.buried

import com.quatatec.statistic.BuriedAdType
import com.quatatec.statistic.NiuPlusBuriedPointUtils

import java.util.HashMap

/**
 * Niu+模块广告埋点工具类
 */
object NiuPlusAdBuriedUtils {
	const val TAG = "NiuPlusBuriedPoint"

	/**
	 * 根据广告位eventCode获取对应的数据类
	 */
	fun getEventDataByCode(eventCode: String): AdEventData {
		// Matching is exact and case-sensitive, so "xy_Start_cold" does not hit the
		// "xy_start_cold" branch. A code with no branch falls to else: the code is kept as given,
		// but the name becomes a generic unknown-position label and the page becomes HOME_PAGE, so
		// by page alone it looks like a real home-page position. Many codes share a page. For
		// example, the add-city, clean, 15-day and small-video interstitials all map to
		// INSERTAD_PAGE, while the clean-result interstitial maps to CLEANEND_INSERTAD_PAGE. Each
		// call returns a new AdEventData.
		return when (eventCode) {
			"xy_desktop" -> AdEventData(eventCode, "Android_祥云_仿通知栏推送", CurrentPage.HOME_PAGE)
			"xy_launcher_insert_324" -> AdEventData(eventCode, "Android_祥云_桌面_插屏", CurrentPage.DESK_PAGE)
			"xy_addcity_insertad" -> AdEventData(eventCode, "祥云添加城市页面插屏", CurrentPage.INSERTAD_PAGE)
			"xy_home_float_banner" -> AdEventData(eventCode, "Android_祥云_首页_悬浮位banner", CurrentPage.HOME_PAGE)
			"xy_external_recharge_over" -> AdEventData(eventCode, "Android_祥云_外部_充电结束", CurrentPage.EXTERNAL_PAGE)
			"xy_add_city_bottom" -> AdEventData(eventCode, "Android_祥云_添加城市底部广告", CurrentPage.ADDCITY_PAGE)
			"xy_home02_24H" -> AdEventData(eventCode, "Android_祥云_首页_24H下方", CurrentPage.HOME_PAGE)
			"xy_home_topbanner" -> AdEventData(eventCode, "Android_祥云_首页_顶部悬浮", CurrentPage.HOME_PAGE)
			"xy_clean_Six_function" -> AdEventData(eventCode, "Android_祥云_清理_首屏6个功能下方", CurrentPage.CLEAN_PAGE)
			"xy_airquality_healthy" -> AdEventData(eventCode, "Android_祥云_空气_健康下方", CurrentPage.AIRQUALITY_PAGE)
			"xy_home_bottom_icon" -> AdEventData(eventCode, "Android_祥云_首页_语音播报右侧小图标", CurrentPage.HOME_PAGE)
			"xy_home_bottomfloat" -> AdEventData(eventCode, "Android_祥云_首页底部悬浮", CurrentPage.HOME_PAGE)
			"xy_ultraviolet_external" -> AdEventData(eventCode, "Android_祥云_紫外线外部场景", CurrentPage.EXTERNAL_PAGE)
			"xy_tab_kuaishou1" -> AdEventData(eventCode, "Android_祥云_小视频_AD1", CurrentPage.VIDEO_PAGE)
			"xy_tab_kuaishou2" -> AdEventData(eventCode, "Android_祥云_小视频_AD2", CurrentPage.VIDEO_PAGE)
			"xy_umbrella_external" -> AdEventData(eventCode, "Android_祥云_带伞外部场景", CurrentPage.EXTERNAL_PAGE)
			"xy_external_recharge" -> AdEventData(eventCode, "Android_祥云_外部_充电中", CurrentPage.EXTERNAL_PAGE)
			"xy_appback" -> AdEventData(eventCode, "Android_祥云_首页_退出", CurrentPage.HOME_PAGE)
			"xy_airquality_15day" -> AdEventData(eventCode, "Android_祥云_空气_15天下方", CurrentPage.AIRQUALITY_PAGE)
			"xy_home_left_icon" -> AdEventData(eventCode, "Android_祥云_首页_固定位", CurrentPage.HOME_PAGE)
			"xy_weather_forecast_external" -> AdEventData(eventCode, "Android_祥云_天气预报外部场景", CurrentPage.EXTERNAL_PAGE)
			"xy_home02_15day" -> AdEventData(eventCode, "Android_祥云_首页_15天下方", CurrentPage.HOME_PAGE)
			"xy_start_cold2" -> AdEventData(eventCode, "祥云_双开屏_冷启动2", CurrentPage.OPENAD_AGAIN_PAGE)
			"xy_lockscreen" -> AdEventData(eventCode, "Android_祥云_锁屏", CurrentPage.LOCKSCREEN_PAGE)
			"xy_15detail_banner" -> AdEventData(eventCode, "Android_祥云_15天_悬浮位banner", CurrentPage.DAY15_PAGE)
			"xy_start_hot" -> AdEventData(eventCode, "Android_祥云_开屏_热启动", CurrentPage.START_PAGE)
			"xy_car_external" -> AdEventData(eventCode, "Android_祥云_洗车外部场景", CurrentPage.EXTERNAL_PAGE)
			"xy_weathervideo_AD1" -> AdEventData(eventCode, "Android_祥云_天气预报视频_AD1", CurrentPage.FORECAST_VIDEO_PAGE)
			"xy_weathervideo_AD2" -> AdEventData(eventCode, "Android_祥云_天气预报视频_AD2", CurrentPage.FORECAST_VIDEO_PAGE)
			"xy_cleanend_insertad" -> AdEventData(eventCode, "祥云_清理结果页面-插屏", CurrentPage.CLEANEND_INSERTAD_PAGE)
			"xy_home_news_bottom" -> AdEventData(eventCode, "Android_祥云_首页_资讯底部广告", CurrentPage.HOME_PAGE)
			"xy_home02_lifeindex" -> AdEventData(eventCode, "Android_祥云_首页_生活下方", CurrentPage.HOME_PAGE)
			"xy_15day_calendar" -> AdEventData(eventCode, "Android_祥云_15天_农历下方", CurrentPage.DAY15_PAGE)
			"xy_15day_airquality" -> AdEventData(eventCode, "Android_祥云_15天_空气下方", CurrentPage.DAY15_PAGE)
			"xy_clean_insertad" -> AdEventData(eventCode, "祥云_清理页面插屏", CurrentPage.INSERTAD_PAGE)
			"xy_clothing_external" -> AdEventData(eventCode, "Android_祥云_穿衣外部场景", CurrentPage.EXTERNAL_PAGE)
			"xy_weathervideo" -> AdEventData(eventCode, "Android_祥云_天气预报详情_下方", CurrentPage.FORECAST_VIDEO_PAGE)
			"xy_info_ad1" -> AdEventData(eventCode, "Android_祥云_资讯_AD1", CurrentPage.INFO_PAGE)
			"xy_info_ad2" -> AdEventData(eventCode, "Android_祥云_资讯_AD2", CurrentPage.INFO_PAGE)
			"xy_info_ad3" -> AdEventData(eventCode, "Android_祥云_资讯_AD3", CurrentPage.INFO_PAGE)
			"xy_info_ad4" -> AdEventData(eventCode, "Android_祥云_资讯_AD4", CurrentPage.INFO_PAGE)
			"xy_info_ad5" -> AdEventData(eventCode, "Android_祥云_资讯_AD5", CurrentPage.INFO_PAGE)
			"xy_start_cold" -> AdEventData(eventCode, "Android_祥云_开屏_冷启动", CurrentPage.START_PAGE)
			"xy_start_hot2" -> AdEventData(eventCode, "祥云_双开屏_热启动2", CurrentPage.OPENAD_AGAIN_PAGE)
			"xy_airdetail_banner" -> AdEventData(eventCode, "Android_祥云_空气_悬浮位banner", CurrentPage.AIRQUALITY_PAGE)
			"xy_external_memory_clean" -> AdEventData(eventCode, "Android_祥云_内存清理外部场景", CurrentPage.EXTERNAL_PAGE)
			"xy_editcity_bottom" -> AdEventData(eventCode, "Android_祥云_城市_设置下方", CurrentPage.REDACTCITY_PAGE)
			"xy_clean_guidance_AD1" -> AdEventData(eventCode, "Android_祥云_清理结果页_AD1", CurrentPage.CLEAN_OVER_PAGE)
			"xy_clean_guidance_AD2" -> AdEventData(eventCode, "Android_祥云_清理结果页_AD2", CurrentPage.CLEAN_OVER_PAGE)
			"xy_15day_insertad" -> AdEventData(eventCode, "祥云_15日天气页面插屏", CurrentPage.INSERTAD_PAGE)
			"xy_smallvideo_insertad" -> AdEventData(eventCode, "祥云小视频页面插屏", CurrentPage.INSERTAD_PAGE)
			"xy_weather_external" -> AdEventData(eventCode, "Android_祥云_天气外部场景", CurrentPage.EXTERNAL_PAGE)
			"xy_home_insert_324" -> AdEventData(eventCode, "Android_祥云_首页_插屏", CurrentPage.HOME_PAGE)
			else -> AdEventData(eventCode, "Android_祥云_未知广告位", CurrentPage.HOME_PAGE)
		}
	}

	/**
	 * 埋点点击事件
	 */
	fun trackAdClick(adEventData: AdEventData) {
		// A new map is built on every call, so each event gets its own payload and no map held
		// here is shared between calls.
		val track: MutableMap<String, Any> = HashMap()
		// All five track methods use these same three key spellings. Renaming a key in one method
		// only would split the reports for one ad position across differently keyed events.
		track["ad_position_id"] = adEventData.eventCode
		track["event_name"] = adEventData.eventName
		track["page_id"] = adEventData.pageId
		// The payload keys match the close, request and show payloads exactly, so AD_CLICK is the
		// only thing that marks this event as a click.
		NiuPlusBuriedPointUtils.trackAd(BuriedAdType.AD_CLICK, track)
	}

	/**
	 * 埋点关闭事件
	 */
	fun trackAdClose(adEventData: AdEventData) {
		val track: MutableMap<String, Any> = HashMap()
		track["ad_position_id"] = adEventData.eventCode
		track["event_name"] = adEventData.eventName
		track["page_id"] = adEventData.pageId
		// Same payload as a click; only BuriedAdType.AD_CLOSE tells the two apart.
		NiuPlusBuriedPointUtils.trackAd(BuriedAdType.AD_CLOSE, track)
	}

	/**
	 * 埋点请求事件
	 */
	fun trackAdRequest(adEventData: AdEventData) {
		// The request event carries no outcome; the outcome is reported separately through
		// trackAdRequestResult with the same three base keys.
		val track: MutableMap<String, Any> = HashMap()
		track["ad_position_id"] = adEventData.eventCode
		track["event_name"] = adEventData.eventName
		track["page_id"] = adEventData.pageId
		// AD_REQUEST separates this payload from the show, click and close payloads, which carry
		// the same keys.
		NiuPlusBuriedPointUtils.trackAd(BuriedAdType.AD_REQUEST, track)
	}


	/**
	 * 广告位请求结果埋点
	 */
	fun trackAdRequestResult(adEventData: AdEventData, adResult: String) {
		// Builds the same base payload as the other track methods, then extends it with the
		// result.
		val track: MutableMap<String, Any> = HashMap()
		track["ad_position_id"] = adEventData.eventCode
		track["event_name"] = adEventData.eventName
		track["page_id"] = adEventData.pageId
		// adResult is stored as given, with no check of its value, so whatever string the caller
		// passes is exactly what is reported under tag_id.
		track["tag_id"] = adResult
		// This is the only event type whose payload has four keys. Code that reads these events
		// should expect tag_id only alongside AD_REQUEST_RESULT.
		NiuPlusBuriedPointUtils.trackAd(BuriedAdType.AD_REQUEST_RESULT, track)
	}

	/**
	 * 埋点展示事件
	 */
	fun trackAdShow(adEventData: AdEventData) {
		val track: MutableMap<String, Any> = HashMap()
		track["ad_position_id"] = adEventData.eventCode
		track["event_name"] = adEventData.eventName
		track["page_id"] = adEventData.pageId
		// Reported with the same keys as a request, so a show can be matched to its earlier
		// request through ad_position_id and page_id.
		NiuPlusBuriedPointUtils.trackAd(BuriedAdType.AD_SHOW, track)
	}
}
