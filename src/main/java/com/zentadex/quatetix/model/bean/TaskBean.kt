/*
 * Mutable holder for one task record; its counters default to zero and its strings to null.
 */
package com.zentadex.quatetix.model.bean

class TaskBean {
    var collected: Int = 0
    var type: String? = null
    var date: String? = null
    var name: String? = null
    var description: String? = null
    var finished: Int = 0
    var task_id: Int = 0
}
