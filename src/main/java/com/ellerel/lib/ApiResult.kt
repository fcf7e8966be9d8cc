/*
 * Outcome codes: success, failure, or an origin or destination point that was not found.
 */
package com.ellerel.lib

enum class ApiResult {
    SUCCESS,
    FAILED,
    ORIGIN_POINT_NOT_FOUND,
    DESTINATION_POINT_NOT_FOUND
}
