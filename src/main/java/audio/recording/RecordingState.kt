package audio.recording

/** The steps of one voice recording. */
enum class RecordingState { NONE, PREPARING, RECORDING, FINISHED }
