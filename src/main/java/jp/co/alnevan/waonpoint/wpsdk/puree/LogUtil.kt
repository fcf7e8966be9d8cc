/*
 * Shortens sensitive strings before they are logged, and holds a debug switch that stays off.
 */
package jp.co.alnevan.waonpoint.wpsdk.puree

class LogUtil {
    companion object {
        private const val TAG = "WPSDK"
        private const val MASK_LENGTH = 4
        /**
         * Always false, so PrintDebugLogFilter never prints.
         */
        val isDebug: Boolean
            get() {
                return false
            }

        /**
         * Keeps only the last four characters, e.g. "1234567890" gives "7890"; null gives "" and
         * short strings come back whole.
         */
        fun mask(message: String?): String {
            if(message == null) {
                return ""
            }

            if(message.length <= MASK_LENGTH) {
                return message
            }   
            val length = message.length
            val startIndex = length - MASK_LENGTH
            return message.substring(startIndex)
        }

        fun maskUrl(url: String?): String {
            if(url == null) {
                return ""
            }

            // split always returns at least one element, so first() cannot throw.
            val segments = url.split("?")
            val fixedPart = segments.first()

            return fixedPart
        }


        fun debug(message : String) {
            // Debug logging is disabled
        }
    }

}
