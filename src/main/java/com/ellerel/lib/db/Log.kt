/*
 * A logs table row holding only an id, whose column is a plain INTEGER rather than a primary key.
 */
package com.ellerel.lib.db

class Log : TableInterface {
    override var id = 0

    override val TableName get() = "logs"
    override val columns get() = mapOf("id" to "INTEGER")
}
