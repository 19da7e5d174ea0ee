/*
 * Mutable holder of four nullable strings, each null until set.
 */
package com.zentadex.quatetix.model.bean

class WorkNoticeBean {

    var title: String? = null
    var create_at: String? = null
    var notice_id: String? = null
    var content: String? = null


}
