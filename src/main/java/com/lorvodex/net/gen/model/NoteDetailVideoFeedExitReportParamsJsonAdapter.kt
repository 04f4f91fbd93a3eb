/*
 * Declares the Moshi adapter for NoteDetailVideoFeedExitReportParams. It lists four JSON keys and
 * takes a String delegate plus two array delegates from the Moshi instance. Types.arrayOf builds
 * the array types so that Moshi resolves array adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class NoteDetailVideoFeedExitReportParamsJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<NoteDetailVideoFeedExitReportParams>(moshi) {
    /**
     * There are four keys in property order; note_id maps to noteId and video_play_progress maps
     * to videoPlayProgress.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("source",
            "note_id", "unexposed_note_ids", "video_play_progress")


    /**
     * Typed as non-null String to match source and noteId, which have no defaults; the name passed
     * is used only in error messages.
     */
    private var stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "source")


    /**
     * Types.arrayOf(String) produces the String[] type, so Moshi returns an adapter for a JSON
     * array of strings.
     */
    private var nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> = moshi.adapter(Types.arrayOf(String::class.java),
            emptySet(), "unexposedNoteIds")


    /**
     * Moshi resolves the element adapter from the NoteDetailVideoFeedPlayState class.
     */
    private var nullableArrayOfNoteDetailVideoFeedPlayStateAdapter: JsonAdapter<Array<NoteDetailVideoFeedPlayState>?>
            = moshi.adapter(Types.arrayOf(NoteDetailVideoFeedPlayState::class.java),
            emptySet(), "videoPlayProgress")

    @Volatile
    private var constructorRef: Constructor<NoteDetailVideoFeedExitReportParams>? = null

    /**
     * 57 = 21 + 35 + 1, which is the exact length of the result.
     */
    override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("NoteDetailVideoFeedExitReportParams").append(')')
    }
}
