package it.vellevel.rockyrad

/**
 * It collects the list of commands that a fragment can receive
 */
enum class FragmentCommand {
    /**
     * Declaration order sets each ordinal, so reordering changes ordinal values.
     */
    CNN,    //connect command
    DIS,    //Disconnect command
    START,  //Start command
    STOP,   //Stop command
    TSYNC,  //Tsync command
}
