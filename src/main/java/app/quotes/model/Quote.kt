/*
 * Mutable quote row, read and written by the DAO; an id of 0 makes a save insert a new row.
 */
package app.quotes.model

class Quote(@JvmField var content: String, @JvmField var type: String, @JvmField var favorite: Int) {
    @JvmField
    var id: Int = 0
}
