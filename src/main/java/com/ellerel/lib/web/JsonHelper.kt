/*
 * Converts the web layer's schema objects to and from JSON text with Moshi and its Kotlin
 * reflection adapters. Each call builds its own Moshi instance and adapter, so calls share no
 * state and need no set order. Failures are swallowed rather than thrown: decoders return null and
 * encoders return an empty string, so callers must check for those values.
 */
package com.ellerel.lib.web

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal object JsonHelper {

    /**
     * Returns null both for malformed text and for the JSON literal null; a missing non-null
     * property makes the reflective adapter throw, which also ends as null.
     */
    fun convertInitializeJson2Object(json_string: String): InitializeSchema? {
        return runCatching {
                // The reflection factory lets plain Kotlin data classes be mapped, respecting
                // their nullability and constructor defaults.
                Moshi.Builder().apply {
                    add(KotlinJsonAdapterFactory())
                }.build().adapter(InitializeSchema::class.java).fromJson(json_string)
            }
            .getOrNull()
    }

    /**
     * An empty result signals failure and is not itself valid JSON.
     */
    fun convertInitializeObject2Json(schema_object: InitializeSchema): String {
        return runCatching {
                Moshi.Builder().apply {
                    add(KotlinJsonAdapterFactory())
                }.build().adapter(InitializeSchema::class.java).toJson(schema_object)
            }
            .getOrDefault("")
    }

    fun convertLogObject2Json(schema_object: LogSchema): String {
        return runCatching {
            Moshi.Builder().apply {
                add(KotlinJsonAdapterFactory())
            }.build().adapter(LogSchema::class.java).toJson(schema_object)
        }
            .getOrDefault("")
    }

    fun convertNaviJson2Object(json_string: String): NaviSchema? {
        return runCatching {
                Moshi.Builder().apply {
                    add(KotlinJsonAdapterFactory())
                }.build().adapter(NaviSchema::class.java).fromJson(json_string)
            }
            .getOrNull()
    }

    fun convertNaviObject2Json(schema_object: NaviSchema): String {
        return runCatching {
                Moshi.Builder().apply {
                    add(KotlinJsonAdapterFactory())
                }.build().adapter(NaviSchema::class.java).toJson(schema_object)
            }
            .getOrDefault("")
    }

    fun convertUpdationJson2Object(json_string: String): UpdationSchema? {
        return runCatching {
                Moshi.Builder().apply {
                    add(KotlinJsonAdapterFactory())
                }.build().adapter(UpdationSchema::class.java).fromJson(json_string)
            }
            .getOrNull()
    }

    fun convertUpdationObject2Json(schema_object: UpdationSchema): String {
        return runCatching {
                Moshi.Builder().apply {
                    add(KotlinJsonAdapterFactory())
                }.build().adapter(UpdationSchema::class.java).toJson(schema_object)
            }
            .getOrDefault("")
    }

}
