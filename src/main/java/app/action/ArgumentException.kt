/*
 * Defines an IllegalArgumentException subtype whose constructors forward the message, the cause,
 * or both, to the superclass.
 */
package app.action

open class ArgumentException : IllegalArgumentException {
    constructor(message: String) : super(message)

    constructor(message: String?, code: Int) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)
}
