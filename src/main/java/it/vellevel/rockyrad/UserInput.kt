/*
 * Holds user choices; STARTMessage sends targetTime.
 */
package it.vellevel.rockyrad

class UserInput {
    var targetTime = 0u
    var name = "unnamed"
    var photoStringUri = ""
}
