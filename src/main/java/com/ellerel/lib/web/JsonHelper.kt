package com.ellerel.lib.web

import eb.w_2
import gb.b_2

internal object JsonHelper {

    /**
     * Malformed or mismatched text gives null instead of an exception. The Navi and Updation
     * readers follow the same rule.
     */
    fun convertInitializeJson2Object(json_string: String): InitializeSchema? {
        return runCatching {
                // The builder and adapter are rebuilt on every call, so JsonHelper keeps no state
                // between calls.
                w_2(w_2.a_2().apply {
                    a(b_2())
                }).a(InitializeSchema::class.java).b(json_string)
            }
            .getOrNull()
    }

    /**
     * An empty string means serialization threw, and the caller gets no error. The Log, Navi and
     * Updation writers follow the same rule.
     */
    fun convertInitializeObject2Json(schema_object: InitializeSchema): String {
        return runCatching {
                w_2(w_2.a_2().apply {
                    a(b_2())
                }).a(InitializeSchema::class.java).d(schema_object)
            }
            .getOrDefault("")
    }

    fun convertLogObject2Json(schema_object: LogSchema): String {
        return runCatching {
            w_2(w_2.a_2().apply {
                a(b_2())
            }).a(LogSchema::class.java).d(schema_object)
        }
            .getOrDefault("")
    }

    fun convertNaviJson2Object(json_string: String): NaviSchema? {
        return runCatching {
                w_2(w_2.a_2().apply {
                    a(b_2())
                }).a(NaviSchema::class.java).b(json_string)
            }
            .getOrNull()
    }

    fun convertNaviObject2Json(schema_object: NaviSchema): String {
        return runCatching {
                w_2(w_2.a_2().apply {
                    a(b_2())
                }).a(NaviSchema::class.java).d(schema_object)
            }
            .getOrDefault("")
    }

    fun convertUpdationJson2Object(json_string: String): UpdationSchema? {
        return runCatching {
                w_2(w_2.a_2().apply {
                    a(b_2())
                }).a(UpdationSchema::class.java).b(json_string)
            }
            .getOrNull()
    }

    fun convertUpdationObject2Json(schema_object: UpdationSchema): String {
        return runCatching {
                w_2(w_2.a_2().apply {
                    a(b_2())
                }).a(UpdationSchema::class.java).d(schema_object)
            }
            .getOrDefault("")
    }

}
