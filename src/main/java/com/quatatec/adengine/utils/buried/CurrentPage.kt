/*
 * Holds the fixed page identifiers that ad events are tagged with.
 * NiuPlusAdBuriedUtils.getEventDataByCode takes one of these constants as the pageId of every
 * AdEventData it builds, and that string value reaches the tracking payload under page_id.
 */
package com.quatatec.adengine.utils.buried

/**
 * 当前页面id
 */
class CurrentPage {
	/**
	 * Constants sit in the companion object so callers write CurrentPage.HOME_PAGE without an
	 * instance. Being const val, each string is inlined where it is used, so changing a value
	 * changes what is reported without touching call sites.
	 */
	companion object {
		/**
		 * 首页_home_page
		 */
		const val HOME_PAGE = "home_page"

		/**
		 * 15日天气页面_15day_page
		 */
		const val DAY15_PAGE = "15day_page"

		/**
		 * 锁屏页面_lockscreen_page
		 */
		const val LOCKSCREEN_PAGE = "lockscreen_page"

		/**
		 * 桌面页面_desk_page
		 */
		const val DESK_PAGE = "desk_page"

		/**
		 * 清理结果页面_clean_over_page
		 */
		const val CLEAN_OVER_PAGE = "clean_over_page"

		/**
		 * 清理页面_clean_page
		 */
		const val CLEAN_PAGE = "clean_page"

		/**
		 * 资讯页面_info_page
		 */
		const val INFO_PAGE = "info_page"

		/**
		 * 空气质量页面_airquality_page
		 */
		const val AIRQUALITY_PAGE = "airquality_page"

		/**
		 * 添加城市页面_addcity_page
		 */
		const val ADDCITY_PAGE = "addcity_page"

		/**
		 * 小视频页面_video_page
		 */
		const val VIDEO_PAGE = "video_page"

		/**
		 * 天气预报短视频_forecast_video
		 */
		const val FORECAST_VIDEO_PAGE = "forecast_video"

		/**
		 * 城市编辑页_redactcity_page
		 */
		const val REDACTCITY_PAGE = "redactcity_page"

		/**
		 * 开屏页面启动页_start_page
		 */
		const val START_PAGE = "start_page"

		/**
		 * 开屏页面双开屏_openad_again
		 */
		const val OPENAD_AGAIN_PAGE = "openad_again"

		/**
		 * 外部场景_external_page
		 */
		const val EXTERNAL_PAGE = "external_page"

		/**
		 * 页面插屏（清理 城市 15日 小视频 添加城市）_page_insertad
		 */
		const val INSERTAD_PAGE = "page_insertad"

		/**
		 * 清理结果页插屏_cleanend_insertad
		 */
		const val CLEANEND_INSERTAD_PAGE = "cleanend_insertad"

	}
}
